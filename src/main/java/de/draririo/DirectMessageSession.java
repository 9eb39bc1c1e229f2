/*
 * Keeps in-memory message histories keyed by exact player name; only outgoing entries are added
 * here, each stamped with the current wall-clock time.
 */
package de.draririo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DirectMessageSession {
    public record Entry(long timeMs, boolean outgoing, String text) {}
    private static final Map<String, List<Entry>> CONVERSATIONS = new HashMap<>();

    private DirectMessageSession() {
    }

    public static void addOutgoing(String playerName, String message) {
        CONVERSATIONS.computeIfAbsent(playerName, k -> new ArrayList<>())
                .add(new Entry(System.currentTimeMillis(), true, message));
    }

    /**
     * Returns the stored list itself for known names and an immutable empty list for unknown ones.
     */
    public static List<Entry> getConversation(String playerName) {
        return CONVERSATIONS.getOrDefault(playerName, List.of());
    }

    public static void clearAll() {
        CONVERSATIONS.clear();
    }
}
