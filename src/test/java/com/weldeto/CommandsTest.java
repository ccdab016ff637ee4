/*
 * Runs /weldeto commands in child client processes through Game.play and asserts on the lines they
 * print. Each test gets a fresh temporary dir, and two runs on the same dir and world continue one
 * save. HOME is the script prefix that gives world t a saved home at (10, 64, 10), and LobbyTest
 * uses it too; with() appends a test's own lines to it.
 */
package com.weldeto;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {
    /** A door placed and the time HomeFinder needs to save it as the home (10, 64, 10). */
    static final String[] HOME = {"use oak_door 10 63 10 up", "use oak_planks 11 63 10 up", "tick 12601"};

    @TempDir
    Path dir;

    /**
     * copyOf keeps first and pads it with nulls to the joint length, then arraycopy fills the
     * tail: HOME (3 lines) plus 2 more gives 5, with HOME's lines in front.
     */
    static String[] with(String[] first, String... more) {
        String[] all = java.util.Arrays.copyOf(first, first.length + more.length);
        System.arraycopy(more, 0, all, first.length, more.length);
        return all;
    }

    @Test
    void startFromScratchResetsTheSaveAndTheClientHandler() throws Exception {
        Game game = Game.play(dir, "t", with(HOME, "tick 800", "/weldeto startFromScratch", "tick 1", "frame", "tick 8398"));

        // Everything printed from the reset line on must look like a fresh start: the phase-one
        // lines come back, and HomeFinder is not enabled again in the 8399 ticks that follow.
        String reset = game.after("[chat] [WeldeTo] Сохранение стёрто! Всё сброшено.");
        assertTrue(reset.contains("[chat] mod made by Quillmaker :3"), game.out);
        assertTrue(reset.contains("[gui] text \"PLEASE TURN OFF THE LIGHTS\""), game.out);
        assertFalse(reset.contains("HomeFinder enabled"), "HomeFinder waits its countdown again: " + game.out);

        // A second process on the same save shows the reset was written to disk: phase one runs
        // again and no home is stored.
        Game again = Game.play(dir, "t", "tick 1", "/weldeto debugSign", "tick 1");
        assertTrue(again.has("[chat] mod made by Quillmaker :3"), "phase 1 again: " + again.out);
        assertTrue(again.has("[plotMovingHandler] No home coordinates saved yet."), again.out);
    }

    @Test
    void startTimerCountsDownThenTheBlackmanComes() throws Exception {
        // 0 and 3601 fall outside the argument's 1 to 3600 range and are refused with the parser's
        // red message, so only 5 starts the timer, which is drawn as 00:05.
        Game game = Game.play(dir, "t", "/weldeto startTimer 0", "/weldeto startTimer 3601", "/weldeto startTimer 5", "tick 1",
                "frame", "tick 99", "tick 1", "tick 1", "entities", "frame");

        assertTrue(game.has("[chat] Integer must not be less than 1, found 0 (red)"), game.out);
        assertTrue(game.has("[chat] Integer must not be more than 3600, found 3601 (red)"), game.out);
        assertTrue(game.has("[chat] [Debug] Таймер Блэкмана принудительно запущен на 5 сек!"), game.out);
        assertTrue(game.has("[sound] play weldeto:counter.timer at 0.5 64.5 0.5 volume 1.00 pitch 1.00"), game.out);
        assertTrue(game.has("[gui] text \"00:05\" x 198 y 40 colour ff0000 scale 1"), game.out);
        assertTrue(game.has("[Client] 59 seconds passed! Blackman is descending..."), game.out);
        assertTrue(game.out.contains("[entity] 1 minecraft:player Player at 0.50 64.00 0.50 facing 0 health 20.0 effects "
                + "[blindness x 1, Duration: 99, slowness x 3, Duration: 1199]"), game.out);
        // About 100 ticks after the 5-second start, the player is blinded and slowed and the
        // Blackman is listed 74.85 blocks above the player.
        assertTrue(game.out.contains("weldeto:blackman at 0.50 138.85 0.50"), game.out);
        assertTrue(game.has("[gui] text \"IT'S IN THE SKY. STOP HIDING\" x 3 y 50 colour ff0000 scale 2.50"), game.out);
    }

    @Test
    void spawnTolycByScriptSpawnsNearTheHomeAndFailsWithoutOne() throws Exception {
        Game game = Game.play(dir, "t", with(HOME, "/weldeto spawnTolycByScript", "entities"));

        assertTrue(game.out.contains("[Phase 4] Created Tolyc on: BlockPos{"), game.out);
        assertTrue(game.has("[Server] Phase 3 Hooked! Starting 5-minute pre-delay before the countdown..."), game.out);
        String tolyc = game.out.lines().filter(l -> l.contains("weldeto:tolyc at")).findFirst().orElseThrow();
        String[] at = tolyc.split(" ");
        // Tokens 4 and 6 of the entity line are x and z; the Tolyc must stand within 21 blocks of
        // the home horizontally.
        assertTrue(Math.hypot(Double.parseDouble(at[4]) - 10, Double.parseDouble(at[6]) - 10) <= 21, tolyc);

        // A fresh directory has no home, so the command fails with the generic error.
        Game noHome = Game.play(dir.resolve("other"), "t", "/weldeto spawnTolycByScript", "tick 1");
        assertTrue(noHome.has("[chat] An unexpected error occurred trying to execute that command (red)"), noHome.out);
    }

    @Test
    void debugSignPlacesASignByTheNearestLog() throws Exception {
        // The oak log is 10 blocks from the home and the birch about 28, so the oak wins and the
        // sign goes one block west and north of it, at (19, 64, 9).
        Game game = Game.play(dir, "t", with(HOME, "/setblock 20 64 10 oak_log", "/setblock 30 64 30 birch_log",
                "/weldeto debugSign", "tick 1", "block 19 64 9"));

        assertTrue(game.has("[plotMovingHandler] Nearest tree at: BlockPos{x=20, y=64, z=10}"), game.out);
        assertTrue(game.has("[block] 19 64 9 minecraft:oak_sign[rotation=0] text \"\" \"nice house!\" \"X: 10 Y: 64 Z: 10\" \"\""), game.out);
        assertTrue(game.has("[chat] [Debug] Табличка заспавнена у ближайшего дерева!"), game.out);
    }
}
