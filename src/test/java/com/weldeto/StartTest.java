/*
 * Boots the mod into a fresh world through a scripted run (20 ticks, an entity dump, quit) and
 * checks the printed log. The checks cover the registered entity types and sound events, the two
 * greeting chat lines, a single start of the plot timer and the player spawned at the block
 * centre. The run must also print no exception and exit with status 0.
 */
package com.weldeto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    Path dir;

    @Test
    void theModLoadsAndAWorldRuns() throws Exception {
        Game game = Game.play(dir, "t1", "tick 20", "entities", "quit");

        assertTrue(game.has("[registry] minecraft:entity_type weldeto:tolyc weldeto:agony weldeto:blackman weldeto:polzun"), game.out);
        assertTrue(game.has("[registry] minecraft:sound_event weldeto:agony.loop weldeto:blackman.loop weldeto:counter.timer"
                + " weldeto:lonleycheater.eth weldeto:screamer.snd weldeto:crack weldeto:timeisrunning weldeto:ding"), game.out);
        assertTrue(game.has("[chat] mod made by Quillmaker :3"), game.out);
        assertTrue(game.has("[chat] in particular fo Harlowen"), game.out);
        // Exactly once: the plot timer must not be started again on later ticks.
        assertEquals(1, game.count("[plotMovingHandler] Сюжетный таймер запущен!"), game.out);
        // 0.50 64.00 0.50 is the centre of block 0,64,0, with full health of 20.
        assertTrue(game.has("[entity] 1 minecraft:player Player at 0.50 64.00 0.50 facing 0 health 20.0"), game.out);
        // The log is scanned as a whole, so any printed stack trace fails the test even if the run
        // goes on.
        assertFalse(game.out.contains("Exception"), game.out);
        assertEquals(0, game.status);
    }
}
