/*
 * Plays the start of a fresh world in child clients: the lights message and its hiding by F1, the
 * fake player's chat, the door home and the phase-two save, and the plot timer's two story lines.
 */
package com.weldeto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PhaseOneTest {
    private static final String LIGHTS = "[gui] text \"PLEASE TURN OFF THE LIGHTS\" x 135 y 20 colour ffffff scale 1";

    @TempDir
    Path dir;

    @Test
    void theWorldStartMessageShowsFor160TicksUnlessF1HidesIt() throws Exception {
        // Frames come at tick 1, right after F1 hides the GUI, and at ticks 159 and 160 once it is
        // shown again; only the first frame and the one at tick 159 carry the message, hence the
        // count of 2.
        Game game = Game.play(dir, "t", "tick 1", "frame", "key F1", "frame", "key F1", "tick 158", "frame", "tick 1", "frame");

        assertEquals(2, game.count(LIGHTS), game.out);
        assertTrue(game.after("[gui] text \"\" x 10 y 10 colour ffffff scale 1").contains(LIGHTS), game.out);
    }

    @Test
    void theFakePlayerGreetsOnceAndAnswersOneGreeting() throws Exception {
        // The fake player greets once, answers HELLO with one reply and then leaves, so the later
        // padded Hi gets no second answer.
        Game game = Game.play(dir, "t", "tick 1", "chat hi", "tick 299", "chat hi", "tick 1", "chat HELLO", "tick 30",
                "chat  Hi ", "tick 40");

        assertEquals(1, game.count("[chat] <CoolPlayer93> hi dued"), game.out);
        assertTrue(game.after("[chat] <Player> hi").contains("<CoolPlayer93> hi dued"), "the early greeting is not answered");
        assertEquals(1, game.count("[chat] <CoolPlayer93> bro, stfu"), game.out);
        assertTrue(game.after("[chat] <Player> HELLO").startsWith("[chat] <Player> HELLO\n[chat] <CoolPlayer93> bro, stfu\n"
                + "[chat] CoolPlayer93 left the game (yellow)\n"), game.out);
    }

    @Test
    void aPlacedDoorBecomesTheHomeAndPhaseTwoIsSaved() throws Exception {
        // The iron door with two planks is ignored, so the oak door at (10, 63, 10) with its plank
        // gives the home at y 64 once HomeFinder is enabled after 12000 ticks; 1401 more ticks
        // reach the phase-two hook and its save.
        Game first = Game.play(dir, "t", "use iron_door 30 63 30 up", "use oak_planks 31 63 30 up", "use oak_planks 32 63 30 up",
                "use oak_door 10 63 10 up", "use oak_planks 11 63 10 up", "tick 11999", "tick 1", "tick 600", "tick 800", "tick 1");

        assertTrue(first.after("[WeldeTo] HomeFinder enabled after 5 minutes").contains("[SYSTEM] Найден дом Player: 10, 64, 10"), first.out);
        assertTrue(first.has("[sound] play minecraft:ambient.cave at 10.5 64.5 10.5 volume 1.00 pitch 0.50"), first.out);
        assertTrue(first.has("[Server] House found! Coordinates saved to disk: BlockPos{x=10, y=64, z=10}"), first.out);
        assertTrue(first.after("end of first phase, starting next").startsWith("end of first phase, starting next\n"
                + "- Hooked second phase!\n[Phase 2] Coordinates has successfully received! X: 10\n"), first.out);
        assertTrue(first.has("[Server] Phase 2 successfully saved to disk!"), first.out);

        // A second run on the same save starts in phase two and prints none of the phase-one chat.
        Game again = Game.play(dir, "t", "tick 20");
        assertFalse(again.out.contains("mod made by Quillmaker"), "phase 2 skips the phase-1 handler: " + again.out);
    }

    @Test
    void thePlotTimerShowsItsTwoStoryMessagesInPhaseOne() throws Exception {
        // Frames at ticks 2401 and 4801 draw the two messages at the same spot, the yellow one
        // first and the green one after.
        Game game = Game.play(dir, "t", "tick 2401", "frame", "tick 2400", "frame");

        String yellow = "[gui] text \"What are you always running away from?\" x 10 y 10 colour ffff00 scale 1";
        assertTrue(game.after(yellow).contains("[gui] text \"They are machines, created by instruction. They do not have a "
                + "mechanism to think\" x 10 y 10 colour 2fff00 scale 1"), game.out);
    }
}
