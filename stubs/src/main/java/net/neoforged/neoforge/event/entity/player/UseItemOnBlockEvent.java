// Stand-in for NeoForge's UseItemOnBlockEvent: a player uses an item on a block face, posted once per phase of the use.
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
    private final UsePhase usePhase;

    public UseItemOnBlockEvent(Level level, Player player, BlockPos pos, Direction face, ItemStack itemStack, UsePhase usePhase) {
        this.level = level;
        this.player = player;
        this.pos = pos;
        this.face = face;
        this.itemStack = itemStack;
        this.usePhase = usePhase;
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

    public UsePhase getUsePhase() {
        return usePhase;
    }

    /** The steps of one use, in order: the item before the block, the block, then the item (a block item places here). */
    public enum UsePhase {
        ITEM_BEFORE_BLOCK,
        BLOCK,
        ITEM_AFTER_BLOCK
    }
}
