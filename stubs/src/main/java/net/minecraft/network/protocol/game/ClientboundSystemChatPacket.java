// Stand-in for Minecraft 1.21.1's ClientboundSystemChatPacket: a system message for the chat or the action bar.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public record ClientboundSystemChatPacket(Component content, boolean overlay) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleSystemChat(this);
    }
}
