package com.weldeto.handlers;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/**
 * Runs on the common bus, but only client levels pass the check below.
 */
@EventBusSubscriber(modid = "weldeto")
public class CaveTracker {

    // Глобальная статическая переменная, к которой мы будем обращаться
    public static boolean IS_IN_CAVE = false;

    /**
     * Shared across all client levels ticking; with one client level this is one check per 200
     * level ticks.
     */
    private static int tickCounter = 0;
    // Проверяем "подземелье" раз в 10 секунд (200 тиков)
    private static final int CHECK_INTERVAL_TICKS = 200;

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        Level level = event.getLevel();
        // Server levels also fire this event; without the check they would advance the counter
        // too.
        if (!level.isClientSide()) return;

        tickCounter++;
        if (tickCounter >= CHECK_INTERVAL_TICKS) {
            tickCounter = 0;
            updateCaveStatus();
        }
    }

    private static void updateCaveStatus() {
        Minecraft mc = Minecraft.getInstance();
        // No player or level, for example on the title screen, clears the flag.
        if (mc.player == null || mc.level == null) {
            IS_IN_CAVE = false;
            return;
        }

        Player player = mc.player;
        Level level = mc.level;
        BlockPos playerPos = player.blockPosition();

        // В Аду мы не считаем себя "в пещере" для целей Ambient Cave
        if (level.dimension().location().getPath().contains("nether")) {
            IS_IN_CAVE = false;
            return;
        }

        // Проверка 1: Видим ли мы небо?
        if (level.canSeeSky(playerPos)) {
            IS_IN_CAVE = false;
            return;
        }

        // Проверка 2: Мы ниже, чем поверхность земли?
        // Получаем высоту самого верхнего блока, который блокирует движение, без учета листвы
        int surfaceY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, playerPos.getX(), playerPos.getZ());

        // Если наш Y на 5 блоков меньше, чем высота поверхности, значит мы находимся в пещерах
        IS_IN_CAVE = playerPos.getY() < (surfaceY - 5);
    }
}
