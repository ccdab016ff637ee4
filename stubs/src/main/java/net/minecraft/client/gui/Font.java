// Stand-in for Minecraft 1.21.1's Font: every character is 6 GUI pixels wide; formatting codes take none.
package net.minecraft.client.gui;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        // Every character counts as 6 here, but Minecraft measures each glyph, so an i is
        // narrower.
        return ChatFormatting.stripFormatting(text).length() * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }
}
