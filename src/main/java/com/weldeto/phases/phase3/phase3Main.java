package com.weldeto.phases.phase3;

import com.weldeto.sound.ModSounds;
import com.weldeto.sound.RandSound;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Server-side subscriber; all state is static, so one pre-delay runs per server process across all
 * levels.
 */
@EventBusSubscriber(modid = "weldeto")
public class phase3Main {

    /**
     * Once set, it is never cleared here, so after the first countdown later hook3phase calls do
     * nothing.
     */
    public static volatile boolean enabled = false;
    private static BlockPos savedHomePos = null;

    // Pre-delay variables (runs on Server)
    private static boolean isWaiting = false;
    private static int preDelayTicks = -1;
    private static ServerLevel savedLevel = null;

    // Starts a 5-minute pre-delay; the countdown begins once it has elapsed
    public static void hook3phase(ServerLevel serverLevel, BlockPos homePos) {
        // A second hook during the pre-delay or after the countdown has started is ignored.
        if (enabled || isWaiting) return;

        isWaiting = true;
        savedHomePos = homePos;
        savedLevel = serverLevel;

        // 5 minutes = 300 seconds = 6000 ticks
        preDelayTicks = 6000;

        System.out.println("[Server] Phase 3 Hooked! Starting 5-minute pre-delay before the countdown...");

        // Called with the value 2 at this point; phase 4 calls the same method with 600.
        RandSound.tryPlayRandomSoundServer(serverLevel, homePos, 2);
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // preDelayTicks of -1 marks the idle state.
        if (!isWaiting || preDelayTicks < 0) return;

        // The decrement happens before the check, so the notices fire at 4, 3, 2 and 1 minutes
        // remaining and not at 0.
        if (preDelayTicks > 0) {
            preDelayTicks--;

            // Debug info and a sound every minute
            if (preDelayTicks % 1200 == 0 && preDelayTicks > 0) {
                // The exact division 1200 ticks = 1 minute holds because this branch only runs on
                // multiples of 1200.
                System.out.println("[Server] Phase 3 pre-delay: " + (preDelayTicks / 1200) + " minutes remaining.");

                if (savedLevel != null) {
                    // Only players in the hooked level hear the notice.
                    for (ServerPlayer player : savedLevel.players()) {
                        player.playNotifySound(ModSounds.TIMEISRUNNING.get(), SoundSource.AMBIENT, 1.0f, 1.0f);
                    }
                }
            }
        } else {
            // 5 minutes passed! Now start the 59-second timer
            isWaiting = false;
            enabled = true;
            preDelayTicks = -1;

            System.out.println("[Server] 5 minutes pre-delay finished! Triggering client 59-second timer...");

            if (savedLevel != null && !savedLevel.getServer().isDedicatedServer()) {
                // Hands the start to the client thread, as /weldeto startTimer does. It only works
                // where client and server share a JVM, as in singleplayer.
                Minecraft.getInstance().execute(() -> ClientTimerManager.startTimer(59));
            }
        }
    }

    /**
     * A pre-delay ends with its server, so a world opened later neither gets its countdown nor
     * keeps the closed level.
     */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        isWaiting = false;
        preDelayTicks = -1;
        savedLevel = null;
    }

    public static BlockPos getSavedHomePos() {
        return savedHomePos;
    }
}
