/*
 * Boots one game in this JVM for the whole class and reaches HomeFinder by posting
 * UseItemOnBlockEvent on the NeoForge bus, then reads the player's home from HomeFinder.INSTANCE.
 * Most tests create their own named LocalPlayer. The heatmap test uses minecraft.player, and the
 * phase test runs a child process instead.
 */
package com.weldeto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** HomeFinder's rules, each for its own player so their placements do not mix. */
class HomeFinderTest {
    @TempDir
    static Path dir;
    static Minecraft minecraft;

    @BeforeAll
    static void boot() throws Exception {
        minecraft = Game.boot(dir);
    }

    private static LocalPlayer player(String name) {
        LocalPlayer player = new LocalPlayer(minecraft.level, name);
        minecraft.level.addEntity(player);
        return player;
    }

    /** Places block on top of the block under (x, z), as the placing phase of a right-click on its up face. */
    private static void place(LocalPlayer player, Block block, int x, int z) {
        // The clicked block is at y 63 and the face is up, so the placement counts at y 64, the
        // height in every expected home; only the ITEM_AFTER_BLOCK phase is posted.
        NeoForge.EVENT_BUS.post(new UseItemOnBlockEvent(minecraft.level, player, new BlockPos(x, 63, z), Direction.UP, new ItemStack(block.asItem(), 1),
                UseItemOnBlockEvent.UsePhase.ITEM_AFTER_BLOCK));
    }

    private static Optional<BlockPos> home(LocalPlayer player) {
        return HomeFinder.INSTANCE.findHomeForPlayer(player);
    }

    @Test
    void theDoorWithMostPlacementsNearItWinsAndIronDoorsAreIgnored() {
        LocalPlayer p = player("Doors");
        // The door at x 20 has one plank beside it and the lone door at 0 has none; the iron
        // door's three planks do not count for it, and the table is passed over while an oak door
        // wins.
        place(p, Blocks.OAK_DOOR, 0, 0);
        place(p, Blocks.OAK_DOOR, 20, 0);
        place(p, Blocks.OAK_PLANKS, 21, 0);
        place(p, Blocks.IRON_DOOR, 40, 0);
        for (int i = 1; i <= 3; i++) place(p, Blocks.OAK_PLANKS, 40 + i, 0);
        place(p, Blocks.CRAFTING_TABLE, 60, 0);

        assertEquals(Optional.of(new BlockPos(20, 64, 0)), home(p));
    }

    @Test
    void withoutADoorTheCraftingTableWinsWithinSix() {
        LocalPlayer p = player("Tables");
        // The plank is 5 blocks from the table, inside the six-block reach.
        place(p, Blocks.IRON_DOOR, 0, 0);
        place(p, Blocks.CRAFTING_TABLE, 30, 0);
        place(p, Blocks.OAK_PLANKS, 30, 5);

        assertEquals(Optional.of(new BlockPos(30, 64, 0)), home(p));
    }

    @Test
    void fivePlacementsInOneCellGiveTheirAverage() {
        LocalPlayer p = player("Cluster");
        // Five planks at x 10 to 14 fall in one five-wide cell, and their mean x is 12; the lone
        // stone at (100, 100) is not chosen.
        for (int x : new int[] {10, 11, 12, 13, 14}) place(p, Blocks.OAK_PLANKS, x, 7);
        place(p, Blocks.STONE, 100, 100);

        assertEquals(Optional.of(new BlockPos(12, 64, 7)), home(p));
    }

    @Test
    void cellsAcrossZeroAreFiveWideToo() {
        LocalPlayer p = player("Origin");
        for (int x : new int[] {-3, -2, -1, 1, 2, 3}) place(p, Blocks.OAK_PLANKS, x, 1);

        assertEquals(Optional.empty(), home(p).filter(h -> h.getZ() == 1), "three on each side of 0 are two cells");
    }

    @Test
    void onlyTheBlockItemPhaseOfAUseCountsAsAPlacement() throws Exception {
        // Two planks and three empty-hand clicks in one cell would be five placements if any other phase or item counted.
        Game game = Game.play(dir, "hands", "use oak_planks 20 63 20 up", "use oak_planks 21 63 20 up",
                "use air 22 63 20 up", "use air 22 63 20 up", "use air 22 63 20 up", "tick 12600");

        assertTrue(game.out.contains("[SYSTEM] Найден дом Player: 8, 64, 8\n"), "the spawn chunk's centre, not the planks: " + game.out);
    }

    @Test
    void withFewPlacementsTheMostVisitedChunkCentreIsUsed() {
        // The heatmap follows the local player, who takes the server player's position each tick.
        LocalPlayer p = minecraft.player;
        // Four planks in one cell are one short of the five the cluster rule needs, which leaves
        // the heatmap to decide.
        for (int x : new int[] {10, 11, 12, 13}) place(p, Blocks.OAK_PLANKS, x, 7);
        ServerPlayer walker = minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        // Five ticks at (50, -20), chunk (3, -2), against one at (5, 5), chunk (0, 0): the busier
        // chunk's centre, 48 + 8 and -32 + 8, is (56, -24).
        walker.setPos(50, 64, -20);
        Game.tick(minecraft, 5);
        walker.setPos(5, 64, 5);
        Game.tick(minecraft, 1);

        // A player with no placements gets no home.
        assertEquals(Optional.empty(), home(player("Nobody")));
        assertEquals(Optional.of(new BlockPos(56, 64, -24)), home(p));
    }
}
