// Stand-in for Minecraft 1.21.1's SignText: four lines, their filtered form, colour and glow.
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DyeColor;

public class SignText {
    private static final Component[] EMPTY = {Component.literal(""), Component.literal(""), Component.literal(""), Component.literal("")};
    private final Component[] messages;
    private final Component[] filteredMessages;
    private final DyeColor color;
    private final boolean hasGlowingText;

    public SignText(Component[] messages, Component[] filteredMessages, DyeColor color, boolean hasGlowingText) {
        this.messages = messages;
        this.filteredMessages = filteredMessages;
        this.color = color;
        this.hasGlowingText = hasGlowingText;
    }

    public SignText() {
        this(EMPTY, EMPTY, DyeColor.BLACK, false);
    }

    public Component getMessage(int index, boolean filtered) {
        return (filtered ? filteredMessages : messages)[index];
    }

    public DyeColor getColor() {
        return color;
    }

    public boolean hasGlowingText() {
        return hasGlowingText;
    }
}
