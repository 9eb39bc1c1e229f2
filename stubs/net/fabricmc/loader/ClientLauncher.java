package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;

/**
 * Stand-in for the Fabric loader: creates each client entrypoint that fabric.mod.json names and
 * calls onInitializeClient.
 */
public final class ClientLauncher {
	private ClientLauncher() {
	}

	public static void start() throws Exception {
		// Reads only the first fabric.mod.json found; the Fabric loader starts the client
		// entrypoints of every loaded mod.
		try (InputStream in = ClientLauncher.class.getResourceAsStream("/fabric.mod.json")) {
			var entrypoints = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
				.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client");
			for (JsonElement name : entrypoints) {
				ClientModInitializer mod = (ClientModInitializer) Class.forName(name.getAsString())
					.getDeclaredConstructor().newInstance();
				mod.onInitializeClient();
			}
		}
	}
}
