/*
 * Runs a client-side countdown that startTimer begins and that drops by one on each client tick
 * while the game is not paused. When the countdown runs out in singleplayer, it hands a task to
 * the integrated server. That task sets midnight, blinds and slows the player, and spawns a
 * BlackmanEntity 75 blocks above them. The two static fields are the shared state: isActive gates
 * the ticking, and guiTimerTicks holds the ticks left, with -1 meaning idle. Without an integrated
 * server, the timer just stops at expiry.
 */
package com.weldeto.phases.phase3;

import com.weldeto.RenderHudMessage;
import com.weldeto.entity.BlackmanEntity;
import com.weldeto.entity.ModEntities;
import com.weldeto.sound.ModSounds;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = "weldeto", value = Dist.CLIENT)
public class ClientTimerManager {

    private static int guiTimerTicks = -1;
    private static boolean isActive = false;

    public static void startTimer(int seconds) {
        // Converts seconds to ticks at 20 per second, so startTimer(59) gives 1180. A second call
        // restarts the countdown and overwrites whatever was left.
        guiTimerTicks = seconds * 20;
        isActive = true;

        Minecraft mc = Minecraft.getInstance();
        if (mc.level != null && mc.player != null) {
            try {
                mc.level.playSound(mc.player, mc.player.blockPosition(), ModSounds.TIMER_SOUND.value(), SoundSource.AMBIENT, 1f, 1f);
            } catch (Throwable ignored) {
                // sound playback failures are ignored
            }
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Both checks are needed because expiry sets isActive to false and guiTimerTicks to -1
        // together. Either one alone keeps the tick idle.
        if (!isActive || guiTimerTicks < 0) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) return;

        // Pause the logic if the game is paused
        if (mc.isPaused()) return;

        // Expiry comes one tick after the count reaches zero: 1180 ticks of decrementing, then the
        // firing branch on tick 1181.
        if (guiTimerTicks > 0) {
            guiTimerTicks--;

        } else {
            // The state is reset before the server work is scheduled, so the expiry branch runs
            // only once per startTimer call.
            isActive = false;
            guiTimerTicks = -1;

            System.out.println("[Client] 59 seconds passed! Blackman is descending...");

            // --- Triggered after 59 seconds passed ---

            if (mc.getSingleplayerServer() != null) {
                // Capture values for use on the server thread
                IntegratedServer srv = mc.getSingleplayerServer();
                // The UUID and dimension are copied on the client thread because the lambda runs
                // later on the server thread. There, the player must be looked up as a
                // ServerPlayer by UUID.
                UUID playerUUID = mc.player.getUUID();
                ResourceKey<Level> dimension = mc.level.dimension();

                srv.execute(() -> {
                    ServerLevel serverLevel = srv.getLevel(dimension);
                    ServerPlayer serverPlayer = srv.getPlayerList().getPlayer(playerUUID);

                    // If the player has left or the dimension is not loaded by the time the task
                    // runs, nothing is applied and no message is shown.
                    if (serverLevel != null && serverPlayer != null) {

                        // 1. Set the time to midnight (18000 ticks)
                        serverLevel.setDayTime(18000L);

                        // 2. Apply Blindness for 5 seconds (100 ticks)
                        serverPlayer.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 100, 0, false, false, true));

                        // 3. Apply Slowness 3 for 1 minute (1200 ticks)
                        // Amplifier 2 = Slowness III
                        serverPlayer.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 1200, 2, false, false, true));

                        // 4. Spawn Blackman 75 blocks above the player in the stratosphere
                        double pX = serverPlayer.getX();
                        double pY = serverPlayer.getY();
                        double pZ = serverPlayer.getZ();

                        BlackmanEntity blackman = new BlackmanEntity(ModEntities.BLACKMAN.get(), serverLevel);
                        // Position above player Y + 75.0
                        blackman.moveTo(pX, pY + 75.0, pZ, serverPlayer.getYRot(), serverPlayer.getXRot());
                        blackman.setDeltaMovement(0.0, 0.0, 0.0); // No downward velocity yet; it waits in stratosphere
                        // 1180 ticks at 20 per second is 59 seconds, the same length as the
                        // countdown started by startTimer(59).
                        blackman.setLifetimeTicks(1180);          // Despawn in 59 seconds

                        serverLevel.addFreshEntity(blackman);

                        System.out.println("[Server] Night set, effects applied and Blackman spawned in the stratosphere at Y: " + (pY + 75.0));

                        RenderHudMessage.addMessage(
                                "IT'S IN THE SKY. STOP HIDING", 0xFF0000, 2.5f,
                                -1, 50,
                                5.5f
                        );
                    }
                });
            }
        }
    }

    // Getters for the remaining countdown time
    public static int getTicksLeft() { return guiTimerTicks; }
    /**
     * Rounds up, so 21 ticks shows as 2 seconds. Both 0 and the idle value -1 show as 0.
     */
    public static int getSecondsLeft() { return guiTimerTicks <= 0 ? 0 : (int) Math.ceil(guiTimerTicks / 20.0); }
}
