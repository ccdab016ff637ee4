/*
 * Checks that the screamer image started by showScreamerTexture covers the whole GUI on top of the
 * running timer and the lights warning, that its sound plays, and that the image is gone once its
 * ten ticks have passed.
 */
package com.weldeto;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import com.weldeto.phases.phase3.ClientTimerManager;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScreamerTest {
    @TempDir
    Path dir;

    @Test
    void theScreamerCoversTheScreenForItsTicksWithItsSound() throws Exception {
        Minecraft minecraft = Game.boot(dir);
        Game.tick(minecraft, 1);
        // A running 5-second timer puts the "00:05" text into the frame, so the test can show that
        // the image is drawn after it.
        ClientTimerManager.startTimer(5);

        String shown = Game.printed(() -> {
            ClientForgeEvents.showScreamerTexture(10);
            Game.tick(minecraft, 1);
            minecraft.renderFrame();
        });
        assertTrue(shown.contains("[sound] play weldeto:screamer.snd at listener volume 1.00 pitch 1.00"), shown);
        // 427x240 is the GUI-scaled window: 854 / 2 = 427 and 480 / 2 = 240. Drawn from 0,0, the
        // image fills the whole screen.
        String blit = "[gui] blit weldeto:textures/gui/screamer.png x 0 y 0 size 427x240";
        // A later position in the printed log means a later draw call, so the image lands on top
        // of the text.
        assertTrue(shown.indexOf(blit) > shown.indexOf("[gui] text \"00:05\""), "drawn over the timer: " + shown);
        assertTrue(shown.indexOf(blit) > shown.indexOf("[gui] text \"PLEASE TURN OFF THE LIGHTS\""), shown);

        String after = Game.printed(() -> {
            // One tick has already run in the block above, and 1 + 9 = 10, the duration passed to
            // showScreamerTexture.
            Game.tick(minecraft, 9);
            minecraft.renderFrame();
        });
        assertFalse(after.contains("screamer.png"), after);
    }
}
