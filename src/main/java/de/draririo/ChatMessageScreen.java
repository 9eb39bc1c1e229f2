/*
 * A screen for sending direct messages to online players and reading the stored conversation from
 * DirectMessageSession. The player list is built from the server's player entries, minus the local
 * player, sorted by name. The arrow buttons cycle selectedIndex, and refreshPlayers keeps the same
 * name selected when it is still present. Both rendering and sending use the typed target when the
 * field is not blank, and fall back to the list selection otherwise. Sending issues a "msg"
 * command and records the text as outgoing, so the history panel shows it.
 */
package de.draririo;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_640;
import org.lwjgl.glfw.GLFW;

public class ChatMessageScreen extends class_437 {

	private class_342 messageField;
	private class_342 targetField;
	private List<String> onlinePlayers = new ArrayList<>();
	private int selectedIndex = 0;

	public ChatMessageScreen() {
		super(class_2561.method_43470("Core Client - Direktnachrichten"));
	}

	@Override
	protected void method_25426() {
		int centerX = this.field_22789 / 2;
		int centerY = this.field_22790 / 2;

		// Players are loaded before the target field is built, so the field can be prefilled with
		// the selected name.
		refreshPlayers();

		targetField = new class_342(this.field_22793, centerX - 140, centerY - 118, 280, 20,
			class_2561.method_43470("Target"));
		targetField.method_1880(32);
		targetField.method_47404(class_2561.method_43470("Spielername (optional aus Liste)..."));
		if (!onlinePlayers.isEmpty()) {
			targetField.method_1852(onlinePlayers.get(selectedIndex));
		}
		this.method_25429(targetField);

		messageField = new class_342(this.field_22793, centerX - 140, centerY + 72, 280, 20,
			class_2561.method_43470("Message"));
		messageField.method_1880(256);
		messageField.method_47404(class_2561.method_43470("Nachricht eingeben..."));
		this.method_25429(messageField);
		// The message field gets initial focus, so typing goes straight into it.
		this.method_48265(messageField);

		this.method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> {
			if (onlinePlayers.isEmpty()) {
				return;
			}
			// Adding the size before the modulo keeps the index non-negative. For example, index 0
			// of 3 becomes (0 - 1 + 3) % 3 = 2.
			selectedIndex = (selectedIndex - 1 + onlinePlayers.size()) % onlinePlayers.size();
			targetField.method_1852(onlinePlayers.get(selectedIndex));
		}).method_46434(centerX - 140, centerY - 92, 20, 20).method_46431());

		this.method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> {
			if (onlinePlayers.isEmpty()) {
				return;
			}
			selectedIndex = (selectedIndex + 1) % onlinePlayers.size();
			targetField.method_1852(onlinePlayers.get(selectedIndex));
		}).method_46434(centerX + 120, centerY - 92, 20, 20).method_46431());

		// Refresh rebuilds only the list and the index; text already in the target field is left
		// as it is.
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Refresh"), button -> refreshPlayers())
			.method_46434(centerX - 50, centerY - 92, 100, 20)
			.method_46431());

		this.method_37063(class_4185.method_46430(class_2561.method_43470("Senden"), button -> sendMessage())
			.method_46434(centerX - 140, centerY + 96, 138, 20)
			.method_46431());

		this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), button -> this.method_25419())
			.method_46434(centerX + 2, centerY + 96, 138, 20)
			.method_46431());
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		this.method_25420(context, mouseX, mouseY, delta);

		int centerX = this.field_22789 / 2;
		int centerY = this.field_22790 / 2;

		context.method_27534(this.field_22793, this.field_22785, centerX, centerY - 118, 0xFFFFFF);

		String selected = getSelectedPlayerName();
		context.method_27534(this.field_22793, class_2561.method_43470("Liste: " + selected), centerX, centerY - 66, 0x9FD8FF);

		// Chat-like history panel
		int boxX1 = centerX - 140;
		int boxY1 = centerY - 70;
		int boxX2 = centerX + 140;
		int boxY2 = centerY + 64;
		context.method_25294(boxX1, boxY1, boxX2, boxY2, 0x88000000);
		context.method_49601(boxX1, boxY1, boxX2 - boxX1, boxY2 - boxY1, 0xFF5A5A5A);

		// A typed name takes precedence; with an empty field the list selection is used, which is
		// "-" when nobody is listed.
		String target = targetField.method_1882().trim();
		if (target.isEmpty()) {
			target = selected;
		}

		renderConversation(context, target, boxX1 + 6, boxY1 + 6, boxY2 - 6);

		targetField.method_25394(context, mouseX, mouseY, delta);
		messageField.method_25394(context, mouseX, mouseY, delta);

		super.method_25394(context, mouseX, mouseY, delta);
	}

	private void renderConversation(class_332 context, String selectedPlayer, int x, int startY, int maxY) {
		// "-" is the placeholder getSelectedPlayerName returns for an empty list.
		if ("-".equals(selectedPlayer)) {
			context.method_25303(this.field_22793, "Kein Spieler online.", x, startY, 0xAAAAAA);
			return;
		}

		List<DirectMessageSession.Entry> entries = DirectMessageSession.getConversation(selectedPlayer);
		// Each line is 10 pixels tall, and only the newest lines that fit are drawn. The panel
		// spans centerY-64 to centerY+58, so 122 / 10 = 12 lines; with 30 entries, entries 18 to
		// 29 are shown.
		int maxLines = Math.max(1, (maxY - startY) / 10);
		int from = Math.max(0, entries.size() - maxLines);

		int y = startY;
		for (int i = from; i < entries.size(); i++) {
			DirectMessageSession.Entry e = entries.get(i);
			String prefix = e.outgoing() ? "Du: " : selectedPlayer + ": ";
			int color = e.outgoing() ? 0xA8E6A2 : 0xA7C8FF;
			context.method_25303(this.field_22793, prefix + e.text(), x, y, color);
			y += 10;
			if (y > maxY) {
				break;
			}
		}
	}

	private void refreshPlayers() {
		class_310 client = class_310.method_1551();
		if (client.method_1562() == null || client.field_1724 == null) {
			onlinePlayers = new ArrayList<>();
			selectedIndex = 0;
			return;
		}

		// The current name is captured before the list is replaced, so its position can be looked
		// up in the new list.
		String current = getSelectedPlayerName();
		// The local player is filtered out case-insensitively. Stream.toList returns an
		// unmodifiable list, so the list is always replaced rather than edited.
		onlinePlayers = client.method_1562().method_2880().stream()
			.map(class_640::method_2966)
			.map(GameProfile::getName)
			.filter(name -> !name.equalsIgnoreCase(client.field_1724.method_7334().getName()))
			.sorted(Comparator.naturalOrder())
			.toList();

		if (onlinePlayers.isEmpty()) {
			selectedIndex = 0;
			return;
		}

		int existing = onlinePlayers.indexOf(current);
		// The previous name keeps its selection when it is still listed. Otherwise the old index
		// is clamped to the new end; for example, index 5 with 3 names becomes 2.
		selectedIndex = existing >= 0 ? existing : Math.min(selectedIndex, onlinePlayers.size() - 1);
	}

	private String getSelectedPlayerName() {
		if (onlinePlayers.isEmpty()) {
			return "-";
		}
		// This repairs an index left out of range, so the get below cannot throw.
		if (selectedIndex < 0 || selectedIndex >= onlinePlayers.size()) {
			selectedIndex = 0;
		}
		return onlinePlayers.get(selectedIndex);
	}

	private void sendMessage() {
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null || client.method_1562() == null) {
			return;
		}

		String target = targetField.method_1882().trim();
		if (target.isEmpty()) {
			target = getSelectedPlayerName();
		}
		String message = messageField.method_1882().trim();
		// An empty message, or the "-" placeholder as target, sends nothing.
		if (message.isEmpty() || "-".equals(target)) {
			return;
		}

		client.method_1562().method_45730("msg " + target + " " + message);
		DirectMessageSession.addOutgoing(target, message);
		// Clearing the field means a second Enter finds an empty message and sends nothing again.
		messageField.method_1852("");
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Enter sends from either text field. Returning true consumes the key before the focused
		// field can handle it.
		if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
			sendMessage();
			return true;
		}
		return super.method_25404(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
