/*
 * Checks, in child clients, the P key's debug chain and the plot timer's sign. The chain covers
 * the heatmap particles, the attempt to move blocks 30 from the home, the teleport into the lobby
 * with a Polzun placed there, and, when there is no home, how long the player is held.
 */
package com.weldeto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LobbyTest {
    @TempDir
    Path dir;

    @Test
    void keyPDrawsTheHeatmapMovesBlocksNearTheHomeAndSendsThePlayerToTheLobby() throws Exception {
        // The door and plank give a home at (10, 64, 10); 20 ticks at spawn and 10 at (40, 40)
        // come before P, and the heatmap must show five full-red and three half-red dust
        // particles.
        Game game = Game.play(dir, "t", "use oak_door 10 63 10 up", "use oak_planks 11 63 10 up", "tick 20", "/tp 40 64 40",
                "tick 10", "key P", "tick 1", "entities");

        assertTrue(game.has("[chat] [DEV] heatmap!"), game.out);
        assertEquals(5, game.out.lines().filter(l -> l.startsWith("[particle] minecraft:dust colour 1.00 0.00 0.00 scale 1.5")).count(), game.out);
        assertEquals(3, game.out.lines().filter(l -> l.startsWith("[particle] minecraft:dust colour 0.50 0.50 0.00 scale 1.5")).count(), game.out);
        assertTrue(game.has("[Poltergeist Debug] Дом найден: BlockPos{x=10, y=64, z=10}. Пробуем подвинуть 30 блоков..."), game.out);
        assertTrue(game.has("[sound] play weldeto:ding at 42.5 -48.5 80.0 volume 1.00 pitch 1.00"), game.out);
        assertTrue(game.out.contains("[entity] 1 minecraft:player Player at 42.50 -48.50 80.00 facing 180"), game.out);
        assertTrue(game.out.contains("weldeto:polzun at 42.50 -49.08 50.70"), "10 blocks in, walking to the player: " + game.out);
    }

    @Test
    void withoutAHomeThePlayerIsHeldInTheLobbyFor800Ticks() throws Exception {
        List<String> lines = new ArrayList<>(List.of("key P"));
        // A wall across the box hides the player from the Polzun.
        for (int x = 0; x <= 4; x++) for (int y = -50; y <= -47; y++) lines.add("/setblock " + x + " " + y + " 20 stone");
        // After 100 ticks a turn to yaw 90 is undone and the player still faces 180 on the same
        // spot; after 800 ticks the same turn holds.
        lines.addAll(List.of("tick 100", "look 90 0", "tick 1", "entities", "tick 699", "look 90 0", "tick 1", "entities"));
        Game game = Game.play(dir, "t", lines.toArray(String[]::new));

        assertTrue(game.has("[Poltergeist Debug] Дом не найден"), game.out);
        assertFalse(game.out.contains("[particle]"), game.out);
        // Index 0 is the text before the first listing, so 1 and 2 are the two listings.
        String[] listings = game.out.split("\\[entity\\] 1 minecraft:player Player at ");
        assertTrue(listings[1].startsWith("2.50 -48.50 40.00 facing 180"), "held: " + game.out);
        assertTrue(listings[2].startsWith("2.50 -48.50 40.00 facing 90"), "free: " + game.out);
    }

    @Test
    void thePlotTimerPutsASignByTheTreeNearestTheSavedHome() throws Exception {
        // The first run saves the home into world t; the second continues that save with a log 4
        // blocks east of the home, and after 12001 ticks the sign lands one block west and north
        // of the log.
        Game.play(dir, "t", CommandsTest.HOME);
        Game game = Game.play(dir, "t", "/setblock 14 64 10 oak_log", "tick 12001", "block 13 64 9");

        assertTrue(game.has("[plotMovingHandler] Sign placed at BlockPos{x=13, y=64, z=9}"), game.out);
        assertTrue(game.has("[block] 13 64 9 minecraft:oak_sign[rotation=0] text \"\" \"nice house!\" \"X: 10 Y: 64 Z: 10\" \"\""), game.out);
    }
}
