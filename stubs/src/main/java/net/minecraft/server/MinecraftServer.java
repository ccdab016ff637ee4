// Stand-in for Minecraft 1.21.1's MinecraftServer: its levels, players, commands, task queue and tick.
package net.minecraft.server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public abstract class MinecraftServer extends BlockableEventLoop<Runnable> {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private Commands commands;

    public void addLevel(ServerLevel level) {
        levels.put(level.dimension(), level);
    }

    /** Builds the command tree; NeoForge's RegisterCommandsEvent is posted from it. */
    public void createCommands() {
        commands = new Commands();
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public Collection<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    public abstract boolean isDedicatedServer();

    /** The server's part of a tick: queued tasks, the levels, player tick events, then the server tick event. */
    public void tickServer() {
        enterOwnPart();
        try {
            for (ServerLevel level : levels.values()) level.tick();
            // Only Post events are posted here, while NeoForge also posts ServerTickEvent.Pre and
            // fires each PlayerTickEvent from the player's own tick.
            for (ServerPlayer player : playerList.getPlayers()) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
        } finally {
            leaveOwnPart();
        }
    }

    public void saveAll() {
        // Saves only each level's data storage, while Minecraft's saveAll also saves chunks and
        // players.
        for (ServerLevel level : levels.values()) level.getDataStorage().save();
    }
}
