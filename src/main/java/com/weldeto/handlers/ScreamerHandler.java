/*
 * On server-side Overworld ticks, counts down a cooldown and then rolls a 1-in-24 chance; on
 * success it logs each player in that level and, unless the server is dedicated, calls
 * ClientForgeEvents.showScreamerTexture(10) once per player.
 */
package com.weldeto.handlers;

import com.weldeto.ClientForgeEvents;

import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = "weldeto")
public class ScreamerHandler {

    private static final Random RAND = new Random();
    /**
     * Static and decremented only by Overworld ticks while the zone flag is on; a roll happens
     * every 10001 such ticks, since the tick that brings it to zero still returns.
     */
    private static int checkCooldown = 10000;

    public static boolean isScreamerZoneActive = true;

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        Level level = event.getLevel();

        if (level.isClientSide()) {
            return;
        }

        if (level.dimension() != Level.OVERWORLD || !isScreamerZoneActive) {
            return;
        }

        ServerLevel serverLevel = (ServerLevel) level;

        if (checkCooldown > 0) {
            checkCooldown--;
            return;
        }
        checkCooldown = 10000;

        // nextInt(24) gives 0 to 23, so about one roll in 24 triggers; a miss waits a full
        // cooldown again.
        if (RAND.nextInt(24) != 0) return;

        for (ServerPlayer player : serverLevel.players()) {
            triggerScreamer(player, serverLevel);
        }
    }

    private static void triggerScreamer(ServerPlayer player, ServerLevel level) {
        System.out.println("[ScreamerHandler] Triggered for: " + player.getName().getString());
        // Called from the server tick; the player argument is logged but not used for the display
        // call. A dedicated server has no client of its own to show it on.
        if (level.getServer().isDedicatedServer()) return;
        ClientForgeEvents.showScreamerTexture(10);
    }
}
