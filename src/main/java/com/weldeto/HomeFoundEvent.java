/*
 * Carries the player and home position that HomeFinder posts on the NeoForge event bus when a
 * search finds a home; HorrorGameplayHandler stores and saves it.
 */
package com.weldeto;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public class HomeFoundEvent extends Event {

    private final Player player;
    private final BlockPos homePos;

    public HomeFoundEvent(Player player, BlockPos homePos) {
        this.player = player;
        this.homePos = homePos;
    }

    public Player getPlayer() {
        return player;
    }

    public BlockPos getHomePos() {
        return homePos;
    }
}
