/*
 * Plays scripted runs past phase 1 and follows the later story phases through the log. The first
 * test returns the player by day and then at night; only the night return starts the countdown,
 * the door knock and the hook of phase 4. The second test lets phase 2's failsafe hook phase 4,
 * keeps the player in a cave when night falls, and then follows phase 3's pre-delay into the
 * client's 59-second timer and the Blackman's descent.
 */
package com.weldeto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Phase 1 hands over to phase 2 after its home (10, 64, 10) is saved; the player looks down so the Tolyc stays idle. */
class StoryTest {
    /**
     * Built from CommandsTest.HOME with a downward look and 801 ticks. Both tests start from this
     * script and append their own steps.
     */
    static final String[] PHASE_TWO = CommandsTest.with(CommandsTest.HOME, "look 0 90", "tick 801");

    @TempDir
    Path dir;

    @Test
    void theComeBackAtNightKnocksAndHooksPhaseFourForTheNextNight() throws Exception {
        // The teleport puts the player two blocks from the home at 10,64,10. 300 ticks at 20 per
        // second is the 15-second countdown, and 2 more ticks let the knock follow.
        Game game = Game.play(dir, "t", CommandsTest.with(PHASE_TWO, "/time set 1000", "/tp 10 64 12", "tick 50",
                "/time set 13000", "tick 1", "tick 300", "tick 2"));

        String night = game.after("[chat] Set the time to 13000");
        // The daytime part of the log is what follows "Set the time to 1000" with the night part
        // cut out; no return may be reported there.
        assertFalse(game.after("[chat] Set the time to 1000").replace(night, "").contains("player came back"), "nothing by day");
        assertTrue(night.contains("[Phase 2] player came back! Start 15s countdown..\nTime is Out! Knocking..."), game.out);
        // 10.5 65.0 10.5 is the centre of home block 10,64,10 raised by one block.
        assertTrue(night.contains("[sound] play minecraft:entity.zombie.attack_wooden_door at 10.5 65.0 10.5 volume 1.50 pitch 1.00"), game.out);
        // 37000 = 24000 + 13000: the next night's start counted in global time from day 0.
        assertTrue(night.contains("- Hooked fourth phase! Waiting for the next night at global time: 37000"), game.out);
        assertFalse(game.out.contains("Failsafe timer expired"), game.out);
    }

    @Test
    void theFailsafeHooksPhaseFourWhichWaitsOutCavesThenPhaseThreeEndsInTheTimer() throws Exception {
        // The player is sent down to y 30 before the night at 37000 and brought back up after 5
        // ticks. The later 6000 ticks match the 5-minute pre-delay (5 × 60 × 20), and 1181 + 1
        // ticks cover the 59-second client timer (59 × 20 = 1180).
        Game game = Game.play(dir, "t", CommandsTest.with(PHASE_TWO, "/time set 24000", "tick 5999", "tick 2",
                "/tp 0 30 0", "tick 200", "/time set 37000", "tick 5", "/tp 0.5 64 0.5", "tick 200",
                "tick 6000", "tick 1181", "tick 1", "entities"));

        String failsafe = game.after("[Phase 2] Failsafe timer expired! Forcing phase advance.");
        assertTrue(failsafe.contains("- Hooked fourth phase! Waiting for the next night at global time: 37000"), game.out);
        String cave = game.after("[chat] Set the time to 37000");
        // Phase 4's night message has to come after the teleport back to the surface, so it waits
        // out the cave.
        assertTrue(cave.indexOf("[Phase 4] Night has arrived!") > cave.indexOf("[chat] Teleported Player to 0.500000, 64.000000"),
                "no Tolyc while the player is in a cave: " + game.out);
        assertTrue(cave.contains("[Phase 4] Created Tolyc on: "), game.out);
        String phase3 = game.after("[Server] Phase 3 Hooked! Starting 5-minute pre-delay before the countdown...");
        // Counts down from 4 to 1, and each minute's message must be followed directly by the
        // timeisrunning sound.
        for (int minutes = 4; minutes >= 1; minutes--) {
            assertTrue(phase3.contains("[Server] Phase 3 pre-delay: " + minutes + " minutes remaining.\n[sound] play weldeto:timeisrunning"), game.out);
        }
        assertTrue(phase3.contains("[Server] 5 minutes pre-delay finished! Triggering client 59-second timer..."), game.out);
        assertTrue(phase3.contains("[Client] 59 seconds passed! Blackman is descending..."), game.out);
        // The Blackman's position is printed with x 0.50 and a y beginning with 13, well above the
        // player at 64.
        assertTrue(phase3.contains("weldeto:blackman at 0.50 13"), "the Blackman is in the sky: " + game.out);
        assertEquals(0, game.status);
    }
}
