// Stand-in for Minecraft 1.21.1's ClientboundPlayerPositionPacket: sets the local player's position and rotation.
package net.minecraft.network.protocol.game;

import java.util.Set;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.RelativeMovement;

public record ClientboundPlayerPositionPacket(double x, double y, double z, float yRot, float xRot,
        Set<RelativeMovement> relativeArguments, int id) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleMovePlayer(this);
    }
}
