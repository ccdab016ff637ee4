/*
 * Places the "weldeto:lobby" structure template at Y -50 under the player's X and Z, spawns a
 * Polzun inside it, and teleports the player into it. For 800 ticks after that, the player's
 * position and view are pinned by resending an absolute position packet on each of their ticks.
 * Only one player can be locked at a time. teleportToLobby writes the lock coordinates and
 * rotation, and sendLockPacket and onPlayerTick read them. A later teleportToLobby call replaces
 * the earlier lock. The lock ends when the countdown runs out, which also removes Nausea, or
 * earlier if the player is removed or disconnected.
 */
package com.weldeto.plotMovingHandler;

import com.weldeto.entity.ModEntities;
import com.weldeto.sound.ModSounds;

import java.util.Collections;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "weldeto")
public class playerInTheBox {

    /**
     * Null means no lock is active. Any non-null value is cleared again when the lock ends.
     */
    private static ServerPlayer lockedPlayer = null;
    private static int lockTicksRemaining = 0;

    /**
     * Set from the template's size in teleportToLobby. These values are resent unchanged on every
     * locked tick.
     */
    private static double lockX, lockY, lockZ;
    private static float targetYaw = 180f;
    private static float targetPitch = 0f;

    public static void teleportToLobby(ServerPlayer player) {
        // Returns silently on a client-side level, so structures, entities and the lock are only
        // ever set up on the server.
        if (!(player.level() instanceof ServerLevel level)) return;

        ResourceLocation structureLocation = ResourceLocation.fromNamespaceAndPath("weldeto", "lobby");
        StructureTemplateManager templateManager = level.getStructureManager();
        // An empty Optional skips everything, including the teleport and the lock, and only logs
        // the error below.
        Optional<StructureTemplate> templateOpt = templateManager.get(structureLocation);

        if (templateOpt.isPresent()) {
            StructureTemplate template = templateOpt.get();

            BlockPos playerPos = player.blockPosition();

            // The height is always -50, whatever the player's own Y. With Rotation.NONE, the
            // template spreads from this corner toward +X, +Y and +Z.
            BlockPos spawnPos = new BlockPos(playerPos.getX(), -50, playerPos.getZ());

            StructurePlaceSettings settings = new StructurePlaceSettings()
                    .setRotation(Rotation.NONE)
                    .setMirror(Mirror.NONE)
                    .setIgnoreEntities(false);

            template.placeInWorld(level, spawnPos, spawnPos, settings, level.getRandom(), Block.UPDATE_ALL);

            Vec3i size = template.getSize();

            // Centres the player on the template's X width, so a width of 9 puts lockX at spawn X
            // + 4.5. The player stands 1.5 above the origin and 40 blocks in along Z.
            lockX = spawnPos.getX() + size.getX() / 2.0;
            lockY = spawnPos.getY() + 1.5;
            lockZ = spawnPos.getZ() + 40;

            targetYaw = 180f;
            targetPitch = 0f;


            // --- Spawn Polzun ---
            double entityX = spawnPos.getX() + (size.getX() / 2.0);
            double entityY = spawnPos.getY() + 1.0;
            double entityZ = spawnPos.getZ() + 10;

            // containing floors each coordinate. For example, X + 4.5 becomes block X + 4, so the
            // Polzun stands 10 blocks in along Z and faces the player from 30 blocks away.
            BlockPos entitySpawnPos = BlockPos.containing(entityX, entityY, entityZ);
            EntityType<?> polzunType = ModEntities.POLZUN.get();

            polzunType.spawn(level, entitySpawnPos, MobSpawnType.TRIGGERED);
            // ------------------------

            lockedPlayer = player;
            // 800 ticks at 20 per second is 40 seconds, counted down once per locked player tick.
            lockTicksRemaining = 800; // 40 seconds

            player.teleportTo(level, lockX, lockY, lockZ, targetYaw, targetPitch);
            // Sent straight after the teleport so the client gets the exact yaw 180 and pitch 0
            // before the first locked tick.
            sendLockPacket();

            level.playSound(
                    null,
                    player.getX(),
                    player.getY(),
                    player.getZ(),
                    ModSounds.DING.get(),
                    SoundSource.MASTER,
                    1.0f,
                    1.0f
            );

        } else {
            System.err.println("cant find structure " + structureLocation);
        }
    }

    private static void sendLockPacket() {
        if (lockedPlayer != null) {
            // An empty relative-flags set makes every coordinate and angle absolute, so the client
            // snaps to the lock spot each time.
            lockedPlayer.connection.send(new ClientboundPlayerPositionPacket(
                    lockX, lockY, lockZ,
                    targetYaw, targetPitch,
                    Collections.emptySet(),
                    0
            ));
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (lockedPlayer == null || lockTicksRemaining <= 0) return;
        // Player ticks also fire for client-side players, and only the server copy is acted on.
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) return;

        // Matching the locked player's UUID means the countdown drops once per server tick, not
        // once per online player.
        if (!serverPlayer.getUUID().equals(lockedPlayer.getUUID())) return;

        // A removed or disconnected player clears the lock at once. Without this, packets would
        // keep going to a dead connection.
        if (lockedPlayer.isRemoved() || !lockedPlayer.connection.isAcceptingMessages()) {
            lockedPlayer = null;
            lockTicksRemaining = 0;
            return;
        }

        // Forcefully lock rotation and position every tick
        sendLockPacket();

        // Sets rotation and motion on the server side as well as in the packet, so server-side
        // movement does not drift away from the lock.
        lockedPlayer.setXRot(targetPitch);
        lockedPlayer.setYRot(targetYaw);
        lockedPlayer.setYHeadRot(targetYaw);
        lockedPlayer.setDeltaMovement(Vec3.ZERO);

        lockTicksRemaining--;

        // lockTicksRemaining is left at 0 here, so later ticks stop at the first check until
        // teleportToLobby sets a new lock.
        if (lockTicksRemaining <= 0) {
            lockedPlayer.removeEffect(MobEffects.CONFUSION);
            lockedPlayer = null;
        }
    }
}
