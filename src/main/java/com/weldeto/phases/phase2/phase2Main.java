/*
 * Runs a client-tick sequence that ends by queueing a door knock and phase4Main.hook4phase on the
 * integrated server. While enabled, the first tick with a player and level starts a 6000-tick
 * failsafe; separately, once night comes and the player stands within 10 blocks of the saved home,
 * a 300-tick wait begins. Whichever countdown reaches zero first does the handoff and sets
 * phaseAdvanced, which blocks the other. All state is static and shared by every tick call.
 */
package com.weldeto.phases.phase2;

import com.weldeto.HorrorGameplayHandler;
import com.weldeto.phases.phase4.phase4Main;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = "weldeto", value = Dist.CLIENT)
public class phase2Main {

    // Таймер ожидания после возврата игрока (300 тиков = 15 секунд)
    private static int waitBeforeKnock = -1;

    /**
     * While false, hook2phase and onClientTick return at once and both countdowns stay where they
     * are.
     */
    public static volatile boolean enabled = false;
    /**
     * Set once the player is seen near home at night; after that the homecoming check is skipped,
     * so the 300-tick wait is armed only once.
     */
    private static boolean messageSent = false;

    // Фейлсейф на 5 минут (6000 тиков)
    private static int failsafeTimer = -1;
    private static boolean failsafeStarted = false;

    // Флаг, чтобы понимать, что фаза 4 уже запущена и мы больше не крутимся в Фазе 2
    private static boolean phaseAdvanced = false;

    /**
     * Only logs: prints the saved home's X if one exists, and sets no state or timer.
     */
    public static void hook2phase() {
        if (!enabled) return;
        System.out.println("- Hooked second phase!");

        BlockPos homeCoordinates = HorrorGameplayHandler.getSavedHomePos();

        if (homeCoordinates != null) {
            int x = homeCoordinates.getX();
            System.out.println("[Phase 2] Coordinates has successfully received! X: " + x);
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        if (!enabled) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;

        // --- ФЕЙЛСЕЙФ (Принудительный запуск Фазы 4 через 5 минут) ---
        if (!failsafeStarted) {
            // At 20 ticks per second this is five minutes, counted from the first enabled tick
            // that has a player and level.
            failsafeTimer = 6000; // 5 минут = 6000 тиков
            failsafeStarted = true;
            System.out.println("[Phase 2] Failsafe 5-minute timer started.");
        }

        if (failsafeTimer > 0 && !phaseAdvanced) {
            failsafeTimer--;
            // The timer reaches zero here only once; afterwards the failsafeTimer > 0 test fails,
            // so this branch never runs again.
            if (failsafeTimer == 0) {
                System.out.println("[Phase 2] Failsafe timer expired! Forcing phase advance.");
                BlockPos homePos = HorrorGameplayHandler.getSavedHomePos();

                if (homePos != null && mc.getSingleplayerServer() != null) {
                    IntegratedServer srv = mc.getSingleplayerServer();
                    // The client's dimension is read here, since mc.level may be null by the time
                    // the server thread runs the task.
                    ResourceKey<Level> dimension = mc.level.dimension();
                    // Runs on the server thread, where the ServerLevel is looked up by key; if
                    // that dimension is not loaded, the knock and phase 4 are skipped.
                    srv.execute(() -> {
                        ServerLevel serverLevel = srv.getLevel(dimension);
                        if (serverLevel != null) {
                            playDoorKnock(serverLevel, homePos);
                            phase4Main.hook4phase(serverLevel, homePos);
                        }
                    });
                }
                // Set even when no home or integrated server was found, so neither countdown tries
                // the handoff again.
                phaseAdvanced = true;
            }
        }

        // --- СЧЕТЧИК ОЖИДАНИЯ (15 секунд в доме) ---
        if (waitBeforeKnock > 0) {
            waitBeforeKnock--;
        } else if (waitBeforeKnock == 0 && !phaseAdvanced) {
            waitBeforeKnock = -1; // Сбрасываем, чтобы не спамило в каждом тике
            System.out.println("Time is Out! Knocking...");

            BlockPos homePos = HorrorGameplayHandler.getSavedHomePos();

            if (homePos != null && mc.getSingleplayerServer() != null) {
                IntegratedServer srv = mc.getSingleplayerServer();
                ResourceKey<Level> dimension = mc.level.dimension();
                srv.execute(() -> {
                    ServerLevel serverLevel = srv.getLevel(dimension);
                    if (serverLevel != null) {
                        playDoorKnock(serverLevel, homePos);
                        phase4Main.hook4phase(serverLevel,homePos);
                    }
                });
            }
            phaseAdvanced = true; // Отмечаем, что мы начали переход на Фазу 4
        }

        // --- ЛОГИКА ВОЗВРАЩЕНИЯ ДОМОЙ ---
        if (messageSent) {
            return;
        }

        // Проверяем ночь (с 12000 по 24000). Если ещё день - просто выходим, ничего не делаем.
        long gameTime = mc.level.getDayTime() % 24000;
        // Day time modulo 24000 is the time of day: 36500 becomes 12500 and counts as night, while
        // 30000 becomes 6000 and returns.
        if (gameTime < 12000) {
            return;
        }

        // Если дошли сюда, значит наступила ночь! Начинаем отслеживать возвращение игрока
        BlockPos homePos = HorrorGameplayHandler.getSavedHomePos();
        if (homePos != null) {
            Player player = mc.player;

            double dx = player.getX() - (homePos.getX() + 0.5);
            double dz = player.getZ() - (homePos.getZ() + 0.5);
            // Horizontal squared distance from the block centre, ignoring Y; 100 is a 10-block
            // radius, so dx 6 and dz 8 give exactly 100 and count.
            double distSq = (dx * dx) + (dz * dz);

            if (distSq <= 100.0) {
                System.out.println("[Phase 2] player came back! Start 15s countdown..");
                waitBeforeKnock = 300;
                messageSent = true;
            }
        } else {
            // With no saved home, this logs on every nighttime tick until one exists.
            System.out.println("[Phase 2] Failed to get Coord's! waiting..");
        }
    }

    /**
     * Plays the wooden-door attack sound one block above the home block's centre; the null player
     * means no player is left out of hearing it.
     */
    public static void playDoorKnock(ServerLevel serverLevel, BlockPos homePos){
        double x = homePos.getX() + 0.5;
        double y = homePos.getY() + 1.0;
        double z = homePos.getZ() + 0.5;

        // Стандартный звук удара в дверь
        serverLevel.playSound(
                null,
                x, y, z,
                SoundEvents.ZOMBIE_ATTACK_WOODEN_DOOR,
                SoundSource.AMBIENT,
                1.5F,
                1.0F
        );
    }
}
