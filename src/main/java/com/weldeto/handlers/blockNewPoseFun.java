package com.weldeto.handlers;

import com.weldeto.HomeFinder;

import java.util.Optional;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Client-driven "poltergeist" that nudges random blocks near the player's home through the
 * integrated server.
 */
@EventBusSubscriber(modid = "weldeto", value = Dist.CLIENT)
public class blockNewPoseFun {

    private static final int INTERVAL_TICKS = 4800;                    // 4 минуты
    /**
     * Checked as nextDouble() >= 0.90 meaning skip, so 90% of intervals proceed.
     */
    private static final double ACTIVATION_CHANCE = 0.90;              // 90% шанс при каждом срабатывании
    private static final int RADIUS = 10;                              // радиус 10 блоков вокруг дома
    private static final int MAX_ATTEMPTS_PER_CALL = 30;               // 30 блоков за раз

    private static int tickCounter = 0;
    /**
     * Volatile so a change from another thread is seen by the client tick.
     */
    public static volatile boolean enabled = false;

    private static final Random random = new Random();

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        if (!enabled) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;

        tickCounter++;
        // 4800 client ticks is 4 minutes at 20 ticks per second.
        if (tickCounter < INTERVAL_TICKS) return;
        tickCounter = 0;

        // 90% шанс сработать
        if (random.nextDouble() >= ACTIVATION_CHANCE) return;

        Optional<BlockPos> homeOpt = HomeFinder.INSTANCE.findHomeForPlayer(mc.player);
        if (homeOpt.isEmpty()) return;

        BlockPos home = homeOpt.get();

        // Only works in singleplayer; multiplayer clients have no server level to edit.
        if (mc.getSingleplayerServer() == null) return;

        // Обычный вызов — 1 попытка
        moveRandomBlocks(mc, home, 1);
    }

    // Дебаг-метод: принудительно пытается подвинуть 30 блоков вокруг дома
    public static void debugTrigger() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;

        Optional<BlockPos> homeOpt = HomeFinder.INSTANCE.findHomeForPlayer(mc.player);
        if (homeOpt.isEmpty()) {
            System.out.println("[Poltergeist Debug] Дом не найден");
            return;
        }

        BlockPos home = homeOpt.get();
        System.out.println("[Poltergeist Debug] Дом найден: " + home + ". Пробуем подвинуть 30 блоков...");

        // Вызываем 30 раз — максимум 30 блоков
        moveRandomBlocks(mc, home, MAX_ATTEMPTS_PER_CALL);
    }

    /**
     * Block edits are posted to the server thread, so the client thread never touches ServerLevel.
     */
    private static void moveRandomBlocks(Minecraft mc, BlockPos home, int attempts) {
        if (mc.getSingleplayerServer() == null) return;

        // The server and dimension are taken here, since the player may leave before the task runs.
        IntegratedServer srv = mc.getSingleplayerServer();
        ResourceKey<Level> dimension = mc.level.dimension();
        srv.execute(() -> {
            ServerLevel serverLevel = srv.getLevel(dimension);
            if (serverLevel == null) return;

            for (int i = 0; i < attempts; i++) {
                // Offsets range -10 to 10 inclusive on each axis, a 21x21x21 cube around home.
                BlockPos targetPos = home.offset(
                        random.nextInt(-RADIUS, RADIUS + 1),
                        random.nextInt(-RADIUS, RADIUS + 1),
                        random.nextInt(-RADIUS, RADIUS + 1)
                );
                moveBlockRandomly(serverLevel, targetPos);
            }
        });
    }

    private static void moveBlockRandomly(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);

        // Air, blocks that keep data such as chests and signs (only the state would move), and
        // blocks with negative destroy speed, such as bedrock, are never moved.
        if (state.isAir() || state.hasBlockEntity() || state.getDestroySpeed(level, pos) < 0) return;

        Direction direction = Direction.getRandom(level.random);
        BlockPos newPos = pos.relative(direction);
        BlockState targetState = level.getBlockState(newPos);

        // Разрешаем двигать только если цель — воздух, заменяемый блок (вода, лава) или неразрушимый блок
        if (!targetState.isAir() &&
                targetState.getDestroySpeed(level, newPos) >= 0 &&
                !targetState.canBeReplaced()) {
            return;
        }

        // Clear source before placing so the moved state is not duplicated; Block.UPDATE_ALL
        // updates neighbours and clients.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(newPos, state, Block.UPDATE_ALL);
    }
}
