// Stand-in for Minecraft 1.21.1's LocalPlayer: the client's copy of the player; its messages go to the chat.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        // Action-bar messages also go to chat here, unlike Minecraft.
        Minecraft.getInstance().gui.getChat().addMessage(message);
    }
}
