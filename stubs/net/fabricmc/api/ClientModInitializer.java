package net.fabricmc.api;

/** Stand-in for the Fabric loader: the client entrypoint a mod names in fabric.mod.json. */
public interface ClientModInitializer {
	void onInitializeClient();
}
