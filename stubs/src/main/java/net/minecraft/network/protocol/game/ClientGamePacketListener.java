// Stand-in for Minecraft 1.21.1's ClientGamePacketListener: the client's handlers of the packets the server sends here.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
    void handleMovePlayer(ClientboundPlayerPositionPacket packet);

    void handleSoundEvent(ClientboundSoundPacket packet);

    void handleSystemChat(ClientboundSystemChatPacket packet);
}
