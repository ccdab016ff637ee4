// Stand-in for Minecraft 1.21.1's MutableComponent: text with one colour; translation keys read from the English names this host knows.
package net.minecraft.network.chat;

import java.util.Map;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, String> EN_US = Map.of(
            "selectWorld.create", "Create World",
            "selectWorld.title", "Select World",
            "createWorld.title", "Create New World",
            "gui.back", "Back");
    private final String text;
    private final String key;
    private ChatFormatting color;

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    public MutableComponent withStyle(ChatFormatting formatting) {
        this.color = formatting;
        return this;
    }

    @Override
    public ChatFormatting getColor() {
        return color;
    }

    @Override
    public String getString() {
        // Only these four keys resolve here; any other key prints as itself. Minecraft looks keys
        // up in the full language table.
        return text != null ? text : EN_US.getOrDefault(key, key);
    }

    @Override
    public String toString() {
        return getString();
    }
}
