// Stand-in for Minecraft 1.21.1's PlayerList: the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public ServerPlayer getPlayer(UUID uuid) {
        return players.stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    /** A dead player is replaced by a new one with the same id at the spawn, full health and no effects. */
    public ServerPlayer respawn(ServerPlayer dead) {
        for (ServerPlayer player : players) player.sendSystemMessage(Component.literal(dead.getName().getString() + " died"));
        // The new player gets a fresh UUID; Minecraft keeps the profile's UUID.
        ServerPlayer player = new ServerPlayer(dead.getServer(), dead.serverLevel(), dead.getName().getString());
        player.setId(dead.getId());
        player.connection = dead.connection;
        dead.setRemoved(Entity.RemovalReason.DISCARDED);
        players.set(players.indexOf(dead), player);
        dead.serverLevel().addFreshEntity(player);
        player.teleportTo(player.serverLevel(), ServerPlayer.SPAWN_X, ServerPlayer.SPAWN_Y, ServerPlayer.SPAWN_Z, 0.0F, 0.0F);
        return player;
    }
}
