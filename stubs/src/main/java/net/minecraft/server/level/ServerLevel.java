// Stand-in for Minecraft 1.21.1's ServerLevel: the server's world, its entity tick, saved data and structures.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelBlocks;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final StructureTemplateManager structureManager = new StructureTemplateManager();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, LevelBlocks blocks, Path dataFolder) {
        super(dimension, blocks, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder);
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public StructureTemplateManager getStructureManager() {
        return structureManager;
    }

    public void setDayTime(long time) {
        this.dayTime = time;
    }

    /**
     * Always adds the entity and returns true, while Minecraft also posts NeoForge's cancellable
     * EntityJoinLevelEvent first.
     */
    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        entities.put(entity.getId(), entity);
        return true;
    }

    @Override
    public List<ServerPlayer> players() {
        return entities.values().stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }

    /** Sent to every player but the one excepted, within 16 blocks (times the volume above 1). */
    @Override
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        double range = 16.0 * Math.max(1.0F, volume);
        for (ServerPlayer player : players()) {
            if (player != except && player.distanceToSqr(x, y, z) < range * range) {
                player.connection.send(new ClientboundSoundPacket(sound, source, x, y, z, volume, pitch));
            }
        }
    }

    public void tick() {
        // Day time advances every tick here, whatever the daylight-cycle game rule says.
        dayTime++;
        for (Entity entity : getAllEntities()) {
            if (!entity.isRemoved()) entity.tick();
        }
        for (Entity entity : getAllEntities()) {
            if (entity.isRemoved() && !(entity instanceof ServerPlayer)) {
                entities.remove(entity.getId());
                NeoForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
            }
        }
        // Only the Post event is posted, while NeoForge also posts LevelTickEvent.Pre before the
        // level ticks.
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
    }
}
