// Stand-in for NeoForge's UseItemOnBlockEvent: a player uses an item on a block face.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class UseItemOnBlockEvent extends Event implements ICancellableEvent {
    private final Level level;
    private final Player player;
    private final BlockPos pos;
    private final Direction face;
    private final ItemStack itemStack;

    public UseItemOnBlockEvent(Level level, Player player, BlockPos pos, Direction face, ItemStack itemStack) {
        this.level = level;
        this.player = player;
        this.pos = pos;
        this.face = face;
        this.itemStack = itemStack;
    }

    public Level getLevel() {
        return level;
    }

    public Player getPlayer() {
        return player;
    }

    public BlockPos getPos() {
        return pos;
    }

    public Direction getFace() {
        return face;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }
}
