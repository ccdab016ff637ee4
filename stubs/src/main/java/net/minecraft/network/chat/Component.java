// Stand-in for Minecraft 1.21.1's Component: chat text, literal or translated (English names only).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public interface Component {
    String getString();

    ChatFormatting getColor();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key);
    }
}
