// Stand-in for Minecraft 1.21.1's ChatComponent: prints each chat line, plain, with its colour if it has one.
package net.minecraft.client.gui.components;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class ChatComponent {
    public void addMessage(Component message) {
        ChatFormatting color = message.getColor();
        // Nothing is kept here. Minecraft stores the line in the chat history.
        System.out.println("[chat] " + ChatFormatting.stripFormatting(message.getString()) + (color == null ? "" : " (" + color.getName() + ")"));
    }
}
