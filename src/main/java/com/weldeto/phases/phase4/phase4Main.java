package com.weldeto.phases.phase4;

import com.weldeto.entity.ModEntities;
import com.weldeto.entity.tolyc.TolycEntity;
import com.weldeto.handlers.CaveTracker;
import com.weldeto.phases.phase3.phase3Main;
import com.weldeto.sound.RandSound;

import java.util.Random;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Server-side subscriber with static state, so only one pending night spawn exists at a time.
 */
@EventBusSubscriber(modid = "weldeto")
public class phase4Main {

    private static boolean isWaitingForNight = false;
    private static ServerLevel waitingLevel;
    private static BlockPos waitingHomePos;
    private static long targetTime = -1;


    /**
     * Ignored while a spawn is already pending, so the first call's level and home position win.
     */
    public static void hook4phase(ServerLevel serverLevel, BlockPos homePos) {
        if (isWaitingForNight) {
            return;
        }
        long currentTime = serverLevel.getDayTime();
        // Day time is absolute; the modulo gives the position within a 24000-tick day.
        long currentDayTime = currentTime % 24000L;

        // Calculate the start of the NEXT night (13000 is the beginning of the night)
        if (currentDayTime >= 12000L) {
            // it's already night, so wait until next night (avoid spawning right away)
            targetTime = (currentTime / 24000L + 1L) * 24000L + 13000L;
        } else {
            // wait for the upcoming night
            targetTime = (currentTime / 24000L) * 24000L + 13000L;
        }

        System.out.println("- Hooked fourth phase! Waiting for the next night at global time: " + targetTime);

        RandSound.tryPlayRandomSoundServer(serverLevel, homePos, 600);

        isWaitingForNight = true;
        waitingLevel = serverLevel;
        waitingHomePos = homePos;
    }

    @SubscribeEvent
    public static void onTick(ServerTickEvent.Post event) {
        if (!isWaitingForNight) return;

        // This guard stays in place in case the state is only partly set.
        if (waitingLevel == null || waitingHomePos == null || targetTime == -1) return;

        long currentTime = waitingLevel.getDayTime();

        // Using >= means a time command that jumps past the target still triggers the spawn.
        if (currentTime >= targetTime) {
            // If the night has come and the player is NOT in a cave -> Spawn Tolyc
            if (!CaveTracker.IS_IN_CAVE) {
                System.out.println("[Phase 4] Night has arrived! Summoning the Tolyc...");
                spawnTolycNearHome(waitingLevel, waitingHomePos);

                // Reset the waiting state
                isWaitingForNight = false;
                targetTime = -1;
                waitingLevel = null;
                waitingHomePos = null;
            }
        }
    }

    /**
     * A pending spawn ends with its server, so a world opened later neither gets it nor keeps the
     * closed level.
     */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        isWaitingForNight = false;
        targetTime = -1;
        waitingLevel = null;
        waitingHomePos = null;
    }

    /**
     * Tries up to 60 random spots within 20 blocks of home. If none qualifies, nothing spawns and
     * phase 3 is not hooked, even though the waiting state is already cleared.
     */
    public static void spawnTolycNearHome(ServerLevel serverLevel, BlockPos homePos) {
        Random rand = new Random();
        int radius = 20;
        int attempts = 60;

        for (int i = 0; i < attempts; i++) {
            double angle = rand.nextDouble() * Math.PI * 2.0;
            double dist = rand.nextDouble() * radius;
            // The angle and distance are uniform, so the samples cluster near the centre.
            int x = homePos.getX() + (int) Math.round(Math.cos(angle) * dist);
            int z = homePos.getZ() + (int) Math.round(Math.sin(angle) * dist);

            // Get the top land block height
            int y = serverLevel.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);
            // A heightmap value of 0 or less is skipped, treating that column as having no usable
            // ground.
            if (y <= 0) continue;

            BlockPos tryPos = new BlockPos(x, y, z);
            // Ensure the block under the entity is not air (it must stand on something)
            if (serverLevel.getBlockState(tryPos.below()).isAir()) continue;

            // Check for 5x12x5 empty space above
            boolean ok = true;
            // This requires a clear 5x5 footprint that is 12 blocks tall, starting at ground
            // level; the first solid block stops the scan.
            for (int xOff = -2; xOff <= 2 && ok; xOff++) {
                for (int zOff = -2; zOff <= 2 && ok; zOff++) {
                    for (int yOff = 0; yOff < 12 && ok; yOff++) {
                        BlockPos check = tryPos.offset(xOff, yOff, zOff);
                        // Empty space needed above
                        if (!serverLevel.isEmptyBlock(check)) ok = false;
                    }
                }
            }
            if (!ok) continue;

            // >>> Spawning Tolyc <<<
            TolycEntity entity = new TolycEntity(ModEntities.TOLYC.get(), serverLevel);
            // The +0.5 offsets put the entity at the centre of the block.
            entity.setPos(x + 0.5, y + 0.1, z + 0.5); // Slight lift so it doesn't clip into the floor

            // Orient the entity towards the nearest player
            Player nearest =
                    serverLevel.getNearestPlayer(entity, 64.0);

            // With no player within 64 blocks, the entity keeps its default facing.
            if (nearest != null) {
                entity.lookAt(EntityAnchorArgument.Anchor.EYES, nearest.getEyePosition());
                // Body and head are matched to the new yaw so the entity does not turn visibly on
                // its first tick.
                entity.setYBodyRot(entity.getYRot());
                entity.setYHeadRot(entity.getYRot());
            }

            // Set lifetime (2 minutes). After this period it will despawn
            entity.setLifetimeTicks(20 * 120);

            serverLevel.addFreshEntity(entity);
            System.out.println("[Phase 4] Created Tolyc on: " + tryPos);

            // Start phase 3
            phase3Main.hook3phase(serverLevel, homePos);
            return;
        }
    }
}
