/*
 * Covers two screen-side pieces of the mod: the warning screen that now stands between Select
 * World and Create New World, and the signs that labelSpawn places. The first test replays a
 * script of clicks and key presses through Game.play and reads the printed GUI log. The second
 * calls spawnLabel directly on the server and client levels, then reads each sign's front lines
 * back through the text helper.
 */
package com.weldeto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import com.weldeto.plotMovingHandler.labelSpawn;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.SignBlockEntity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScreensTest {
    @TempDir
    Path dir;

    @Test
    void createWorldGoesThroughTheWarningScreen() throws Exception {
        // The script opens the warning three times. It backs out once with "Назад" and once with
        // Escape, then proceeds with "Продолжить". Each visit is preceded by a fresh click on the
        // replaced Create World button.
        Game game = Game.play(dir, null, "screen select_world", "frame", "click Create World", "frame", "click Назад",
                "click Create World", "key ESCAPE", "frame", "click Create World", "click Продолжить");

        assertTrue(game.out.contains("[gui] button \"Back\" x 295 y 212 size 72x20\n[gui] button \"Create World\" x 217 y 188 size 150x20\n"),
                "the replaced button keeps its label and bounds: " + game.out);
        String warning = game.after("[screen] opened !!WARNING АХТУНГ!!");
        // The two buttons sit side by side at y 160, each 150 wide: 58 + 150 = 208, a 10-pixel
        // gap, then 218 to 368. They are centred on the 427-wide GUI, with the middle near 213.
        for (String line : new String[] {"[gui] button \"Продолжить\" x 58 y 160 size 150x20", "[gui] button \"Назад\" x 218 y 160 size 150x20",
                "[gui] text \"!!WARNING АХТУНГ!!\" x 159 y 75 colour ff5555 scale 1",
                "[gui] text \"Внимание! Этот мод !НЕ ДЛЯ КОЧУЮЩИХ ИГРОКОВ!\" x 81 y 100 colour ffffff scale 1"}) {
            assertTrue(warning.contains(line + "\n"), line + " in " + game.out);
        }
        // One closing for each way out of the warning: the back button, Escape and the continue
        // button.
        assertEquals(3, game.count("[screen] closed !!WARNING АХТУНГ!!"), game.out);
        // After backing out, Select World is drawn again with its Create World button in the same
        // place.
        assertTrue(game.after("[screen] closed !!WARNING АХТУНГ!!").contains("[gui] button \"Create World\" x 217 y 188"), game.out);
        // Only the continue button leads on, so the run ends with Select World closed and Create
        // New World open.
        assertTrue(game.out.endsWith("[screen] closed Select World\n[screen] opened Create New World\n"), game.out);
    }

    @Test
    void spawnLabelPlacesANorthFacingWallSignWithFourLinesOnTheServerOnly() throws Exception {
        Minecraft minecraft = Game.boot(dir);
        ServerLevel level = minecraft.getSingleplayerServer().overworld();
        // Three spots on the same row, two blocks apart; the third goes to the client level.
        BlockPos two = new BlockPos(3, 64, 3), five = new BlockPos(5, 64, 3), client = new BlockPos(7, 64, 3);

        labelSpawn.spawnLabel(level, two, new String[] {"a", "b"});
        // Five lines with a null third. The sign keeps four, the null one reads as empty, and "5"
        // is left out, giving "1|2||4".
        labelSpawn.spawnLabel(level, five, new String[] {"1", "2", null, "4", "5"});
        // Called with the client-side level, no sign is placed; the check below finds air at that
        // spot on the server level.
        labelSpawn.spawnLabel(minecraft.level, client, new String[] {"x"});

        assertEquals("minecraft:oak_wall_sign[facing=north]", level.getBlockState(two).toString());
        assertEquals("a|b||", text(level, two, false));
        assertEquals("a|b||", text(level, two, true), "a player who filters chat text sees the same lines");
        assertEquals("1|2||4", text(level, five, false));
        assertTrue(level.getBlockState(client).isAir());
    }

    /**
     * Joins the four front lines of the sign at pos with "|". filtered picks the filtered view, so
     * two given lines "a" and "b" read "a|b||".
     */
    private static String text(ServerLevel level, BlockPos pos, boolean filtered) {
        SignBlockEntity sign = (SignBlockEntity) level.getBlockEntity(pos);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 4; i++) b.append(i == 0 ? "" : "|").append(sign.getFrontText().getMessage(i, filtered).getString());
        return b.toString();
    }
}
