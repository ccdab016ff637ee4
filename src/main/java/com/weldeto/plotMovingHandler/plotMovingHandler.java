/*
 * Runs a story timer on the server tick and fires one-off events at fixed tick counts. It starts
 * once startToAssociate sets the counter to 0. From there it shows two HUD messages while the
 * saved phase is below 2, places one sign at tick 12000 and sends every online player to the lobby
 * at tick 24000. The timer and the sign flag are static and shared by all callers. The sign path
 * loads the saved home coordinates, finds the nearest log around home and picks a free spot on
 * solid ground under or beside it. It then writes a standing oak sign that shows those
 * coordinates.
 */
package com.weldeto.plotMovingHandler;

import com.weldeto.HorrorGameplayHandler;
import com.weldeto.ModSavedData;
import com.weldeto.RenderHudMessage;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "weldeto")
public class plotMovingHandler {

    /**
     * A value of -1 means the timer is stopped. Starting sets it to 0 and the first tick makes it
     * 1, so an event at N fires on the Nth tick after start. Calling startToAssociate again
     * restarts the count, so the messages and the teleport can repeat.
     */
    private static int plotMoveTimer = -1;
    private static boolean signSpawnedForPhase1 = false;  // флаг для одноразовой знака

    public static void startToAssociate() {
        plotMoveTimer = 0;
        System.out.println("[plotMovingHandler] Сюжетный таймер запущен!");
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // While the timer is stopped this return keeps the counter from moving, so no event can
        // fire.
        if (plotMoveTimer == -1) return;
        plotMoveTimer++;

        MinecraftServer server = event.getServer();

        // At 20 ticks per second, 2400 ticks is two minutes and 4800 is four; both messages are
        // shown only while the saved phase is below 2.
        if (plotMoveTimer == 2400 && HorrorGameplayHandler.getCurrentPhaseFromFile() < 2) {
            RenderHudMessage.addMessage("What are you always running away from?", 0xFFFF00, 1.0F, 10, 10, 10.0F);
        }
        if (plotMoveTimer == 4800 && HorrorGameplayHandler.getCurrentPhaseFromFile() < 2) {
            RenderHudMessage.addMessage("They are machines, created by instruction. They do not have a mechanism to think", 0x2FFF00, 1.0F, 10, 10, 10.0F);
        }

        // 24000 ticks is twenty minutes at 20 ticks per second. The list holds the players online
        // at this exact tick.
        if (plotMoveTimer == 24000) {
            for (ServerPlayer serverPlayer : server.getPlayerList().getPlayers()) {
                if (serverPlayer != null) {
                    playerInTheBox.teleportToLobby(serverPlayer);
                }
            }
        }

        // Одноразовый спавн знака на 12000 тике (если ещё не спавнили)
        if (plotMoveTimer == 12000 && !signSpawnedForPhase1) {
            // The flag is set before spawning, so a spawn that gives up (no home, no tree, no
            // spot) is never retried by the timer. A restarted timer reaching 12000 again places
            // no second sign.
            signSpawnedForPhase1 = true;
            spawnSignNearHomeTree(server);
        }
    }

    private static void spawnSignNearHomeTree(MinecraftServer server) {
        ServerLevel level = server.getLevel(Level.OVERWORLD);
        if (level == null) return;

        // Returns the stored data under the key "weldeto_data", or builds it through the factory.
        // Load is used when saved data exists, otherwise a new empty instance is created.
        ModSavedData data = level.getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(ModSavedData::new, ModSavedData::load, DataFixTypes.LEVEL),
                "weldeto_data"
        );

        if (!data.hasHome) {
            System.out.println("[plotMovingHandler] No home coordinates saved yet.");
            return;
        }

        BlockPos homePos = new BlockPos(data.homeX, data.homeY, data.homeZ);
        System.out.println("[plotMovingHandler] Home pos: " + homePos);

        // A radius of 30 scans a 61×61×61 cube, which is 226,981 block lookups within one tick.
        BlockPos treePos = findNearestTree(level, homePos, 30);
        if (treePos == null) {
            System.out.println("[plotMovingHandler] No tree found near home.");
            return;
        }
        System.out.println("[plotMovingHandler] Nearest tree at: " + treePos);

        BlockPos signPos = findSignPlacementPos(level, treePos);
        if (signPos == null) {
            System.out.println("[plotMovingHandler] Cannot place sign under/next to tree.");
            return;
        }

        placeStandingSign(level, signPos, homePos);
    }

    /**
     * Keeps the log with the smallest squared distance. The strict < means that on ties the first
     * one found wins, in order of dx, then dy, then dz. Returns null when no log is in the cube.
     */
    private static BlockPos findNearestTree(ServerLevel level, BlockPos center, int radius) {
        BlockPos nearest = null;
        double nearestDistSq = Double.MAX_VALUE;

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockPos pos = center.offset(dx, dy, dz);
                    if (level.getBlockState(pos).is(BlockTags.LOGS)) {
                        double distSq = center.distSqr(pos);
                        if (distSq < nearestDistSq) {
                            nearestDistSq = distSq;
                            nearest = pos;
                        }
                    }
                }
            }
        }
        return nearest;
    }

    /**
     * First tests the block under treePos. It then tests the 3×3 square at that height, with dx
     * outer and dz inner starting at (-1,-1). It returns the position above the first block that
     * is solid and has air on top, or null if none qualifies.
     */
    private static BlockPos findSignPlacementPos(ServerLevel level, BlockPos treePos) {
        BlockPos below = treePos.below();

        if (level.getBlockState(below).isSolid() &&
                !level.getBlockState(below).is(BlockTags.LOGS) &&
                level.getBlockState(below.above()).isAir()) {
            return below.above();
        }

        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                BlockPos candidate = below.offset(dx, 0, dz);
                if (level.getBlockState(candidate).isSolid() &&
                        level.getBlockState(candidate.above()).isAir()) {
                    return candidate.above();
                }
            }
        }
        return null;
    }

    private static void placeStandingSign(ServerLevel level, BlockPos pos, BlockPos homePos) {
        // ROTATION_16 takes values 0 to 15, and 0 fixes one facing for every placed sign.
        BlockState signState = Blocks.OAK_SIGN.defaultBlockState()
                .setValue(BlockStateProperties.ROTATION_16, 0);

        // Block.UPDATE_ALL both notifies neighbours and sends the change to clients.
        level.setBlock(pos, signState, Block.UPDATE_ALL);

        // The text is written only if the new block created a sign block entity at pos.
        if (level.getBlockEntity(pos) instanceof SignBlockEntity signEntity) {
            // Blank first and last lines keep the text on lines two and three. For example, a home
            // at (100, 64, -20) gives "X: 100 Y: 64 Z: -20".
            Component[] messages = new Component[] {
                    Component.literal(""),
                    Component.literal("nice house!"),
                    Component.literal(String.format("X: %d Y: %d Z: %d",
                            homePos.getX(), homePos.getY(), homePos.getZ())),
                    Component.literal("")
            };

            // The filtered lines are the messages themselves, so players who filter chat text see
            // them too; false is the glow flag.
            SignText signText = new SignText(messages, messages, DyeColor.BLACK, false);
            // Passing true writes the text to the sign's front side.
            signEntity.setText(signText, true);
            // setChanged marks the block entity to be saved. sendBlockUpdated then pushes the new
            // text to clients.
            signEntity.setChanged();

            level.sendBlockUpdated(pos, signState, signState, Block.UPDATE_ALL);
            System.out.println("[plotMovingHandler] Sign placed at " + pos);
        }
    }

    /**
     * Calls the spawn path directly, skipping both the timer and the one-time flag, so every call
     * can place another sign.
     */
    public static void debugSpawnSign(MinecraftServer server) {
        spawnSignNearHomeTree(server);
    }
}
