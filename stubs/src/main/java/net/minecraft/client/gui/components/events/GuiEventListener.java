// Stand-in for Minecraft 1.21.1's GuiEventListener: something on a screen that takes input.
package net.minecraft.client.gui.components.events;

/**
 * This is empty here. Minecraft's version declares mouse, key and focus handlers as defaults.
 */
public interface GuiEventListener {
}
