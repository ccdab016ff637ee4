// Stand-in for Minecraft 1.21.1's ServerPlayer: the server's player, its connection, teleports, and death with respawn at the spawn.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

import java.util.Set;

public class ServerPlayer extends Player {
    public static final double SPAWN_X = 0.5, SPAWN_Y = 64.0, SPAWN_Z = 0.5;
    public ServerGamePacketListenerImpl connection;
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
        setPos(SPAWN_X, SPAWN_Y, SPAWN_Z);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public void sendSystemMessage(Component message) {
        connection.send(new ClientboundSystemChatPacket(message, false));
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        connection.send(new ClientboundSystemChatPacket(message, actionBar));
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        // The level argument is ignored, so no change of dimension happens, unlike Minecraft.
        moveTo(x, y, z, yRot, xRot);
        setYHeadRot(yRot);
        connection.send(new ClientboundPlayerPositionPacket(x, y, z, yRot, xRot, Set.of(), 0));
    }

    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
        connection.send(new ClientboundSoundPacket(sound, source, getX(), getY(), getZ(), volume, pitch));
    }

    @Override
    public void tick() {
        super.tick();
        // Respawns on the first tick after death, while Minecraft waits for the client's respawn
        // request.
        if (isDeadOrDying() && !isRemoved()) server.getPlayerList().respawn(this);
    }
}
