// Stand-in for Minecraft 1.21.1's ClientPacketListener: applies the server's packets on the client.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;

public class ClientPacketListener implements ClientGamePacketListener {
    private final Minecraft minecraft;

    public ClientPacketListener(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    @Override
    public void handleMovePlayer(ClientboundPlayerPositionPacket packet) {
        // Sets the position outright and sends no reply, unlike Minecraft, which applies relative
        // flags and confirms the teleport.
        if (minecraft.player != null) minecraft.player.moveTo(packet.x(), packet.y(), packet.z(), packet.yRot(), packet.xRot());
    }

    @Override
    public void handleSoundEvent(ClientboundSoundPacket packet) {
        minecraft.getSoundManager().play(new SimpleSoundInstance(packet.sound(), packet.source(), packet.volume(), packet.pitch(),
                minecraft.level.random, packet.x(), packet.y(), packet.z()));
    }

    @Override
    public void handleSystemChat(ClientboundSystemChatPacket packet) {
        minecraft.gui.getChat().addMessage(packet.content());
    }
}
