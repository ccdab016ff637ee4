/*
 * Plays each creature in its own child client and follows its behaviour through the printed
 * render, sound, chat and entity lines. One test instead boots the game in this JVM to round-trip
 * lifetimes through NBT. animation() builds the exact render line a GeckoLib model prints for a
 * named animation. The tests cut the output at successive markers with after() and substring, so
 * the states must appear in order.
 */
package com.weldeto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import com.weldeto.entity.BlackmanEntity;
import com.weldeto.entity.ModEntities;
import com.weldeto.entity.tolyc.TolycEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CreaturesTest {
    @TempDir
    Path dir;

    private static String animation(String model, String name) {
        return "[render]   geckolib model weldeto:geo/" + model + ".geo.json cubes 1 animation " + name;
    }

    @Test
    void aTolycLookedAtStaresPreparesThenRunsAndKills() throws Exception {
        // The Tolyc stands 10 blocks ahead while the player looks up 30 degrees; frames after 1,
        // 82, 142 and 153 ticks give the render lines that the order checks below run through.
        Game game = Game.play(dir, "t", "/summon weldeto:tolyc 0.5 64 10.5", "look 0 -30", "tick 1", "frame", "tick 81",
                "frame", "tick 60", "frame", "tick 10", "tick 1", "frame");

        String staring = game.after(animation("tolyc", "animation.tolyc.idle"));
        // Each slice starts at the previous marker, so the crack sound, prepare, the agony.loop
        // sound right after PREPARE FINISHED, run, and the death must come in that order.
        String preparing = staring.substring(staring.indexOf("[sound] play weldeto:crack at 0.5 64.0 10.5 volume 8.00"));
        assertTrue(preparing.contains(animation("tolyc", "animation.tolyc.prepare")), game.out);
        String running = preparing.substring(preparing.indexOf("PREPARE FINISHED\n[sound] play weldeto:agony.loop"));
        assertTrue(running.contains(animation("tolyc", "animation.tolyc.run") + "\n"), game.out);
        assertTrue(running.contains("[chat] Player died"), game.out);
        assertTrue(game.after("[chat] Player died").contains(animation("tolyc", "animation.tolyc.idle")), "idle once its target is dead: " + game.out);
    }

    @Test
    void aTolycBehindStoneStaysIdle() throws Exception {
        // At y 40 the player is 24 blocks under the Tolyc with stone between them, so 100 ticks of
        // looking up never start the crack.
        Game game = Game.play(dir, "t", "/summon weldeto:tolyc 0.5 64 10.5", "/tp 0.5 40 0.5", "look 0 -60", "tick 100", "frame");

        assertTrue(game.has(animation("tolyc", "animation.tolyc.idle")), game.out);
        assertFalse(game.out.contains("[sound] play weldeto:crack"), game.out);
    }

    @Test
    void agonyHopsFiveAtATimeKillsUpCloseAndHopsAgainOnceLeftBehind() throws Exception {
        // Summoned 12 blocks away, the Agony is listed at z 7.5 after one tick and at 2.5 after 41
        // more, five blocks per hop; after the kill, with the player moved to z 20.5, it hops once
        // more to 7.5.
        Game game = Game.play(dir, "t", "/summon weldeto:agony 0.5 64 12.5", "tick 1", "entities", "tick 41", "entities",
                "tick 82", "/tp 0.5 64 20.5", "tick 41", "entities", "quit");

        assertTrue(game.out.contains("weldeto:agony at 0.50 64.00 7.50"), game.out);
        assertTrue(game.after("[chat] Summoned new agony").contains("weldeto:agony at 0.50 64.00 2.50"), game.out);
        assertTrue(game.after("[chat] Player died").contains("weldeto:agony at 0.50 64.00 7.50"), "it hops again: " + game.out);
        // Only one agony.loop play in the whole run: neither the kill nor the later hop starts
        // another loop, and quitting ends it with a stop line.
        assertEquals(1, game.out.lines().filter(l -> l.startsWith("[sound] play weldeto:agony.loop")).count(), game.out);
        assertTrue(game.out.endsWith("[sound] stop weldeto:agony.loop\n"), "stopped when it leaves the client level: " + game.out);
    }

    @Test
    void blackmanJumpsAfterFortyTicksOfBeingSeenAndEndsTheGame() throws Exception {
        // Looking at the Blackman 20 blocks ahead for 20 ticks and then away for one tick cancels
        // the jump; looking back for 60 ticks lets it jump and crash the game with a report, so
        // the child exits non-zero.
        Game game = Game.play(dir, "t", "/summon weldeto:blackman 0.5 64 20.5", "look 0 -8", "tick 20", "look 180 0", "tick 1",
                "look 0 -8", "tick 60");

        assertTrue(game.has("[sound] play weldeto:blackman.loop at 0.5 64.0 20.5 volume 1.00 pitch 1.00 looping"), game.out);
        String again = game.after("[Blackman] Player looked away. Jump cancelled.");
        assertTrue(again.contains("[Blackman] JUMP!\n"), game.out);
        assertTrue(again.contains("---- Minecraft Crash Report ----\n\nDescription: Blackman caught the player via visual contact."), game.out);
        assertTrue(again.contains("-- Agony Mod Event --"), game.out);
        assertNotEquals(0, game.status);

        // In a second world the Blackman is 5 blocks behind the player, who faces away, and ends
        // the game within 40 ticks with the other description.
        Game unseen = Game.play(dir, "t2", "/summon weldeto:blackman 0.5 64 5.5", "look 180 0", "tick 40");
        assertTrue(unseen.out.contains("Description: Blackman reached the player in the dark."), unseen.out);
        assertNotEquals(0, unseen.status);
    }

    @Test
    void aBlackmanThatDespawnsStopsItsSound() throws Exception {
        // After startTimer 1 and 22 ticks the player moves about 1400 blocks away; within 1200
        // ticks the loop's stop line must come before the final listing, which shows the player
        // but no Blackman.
        Game game = Game.play(dir, "t", "/weldeto startTimer 1", "tick 22", "/tp 1000 64 1000", "tick 1200", "entities");

        String gone = game.after("[sound] stop weldeto:blackman.loop");
        assertTrue(gone.contains("[entity] 1 minecraft:player"), "stopped before the end: " + game.out);
        assertFalse(gone.contains("weldeto:blackman at"), game.out);
    }

    @Test
    void aTolycAndABlackmanKeepTheirLifetimeThroughASaveAndLoad() throws Exception {
        Minecraft minecraft = Game.boot(dir);
        ServerLevel level = minecraft.getSingleplayerServer().overworld();
        TolycEntity tolyc = new TolycEntity(ModEntities.TOLYC.get(), level);
        BlackmanEntity blackman = new BlackmanEntity(ModEntities.BLACKMAN.get(), level);
        // A lifetime of 5 is written to a tag and read into fresh instances placed 1000 blocks out
        // on either side; their removal within 6 ticks shows the value came back from the tag.
        tolyc.setLifetimeTicks(5);
        blackman.setLifetimeTicks(5);
        CompoundTag tolycTag = new CompoundTag(), blackmanTag = new CompoundTag();
        tolyc.addAdditionalSaveData(tolycTag);
        blackman.addAdditionalSaveData(blackmanTag);

        TolycEntity tolycLoaded = new TolycEntity(ModEntities.TOLYC.get(), level);
        BlackmanEntity blackmanLoaded = new BlackmanEntity(ModEntities.BLACKMAN.get(), level);
        tolycLoaded.readAdditionalSaveData(tolycTag);
        blackmanLoaded.readAdditionalSaveData(blackmanTag);
        tolycLoaded.moveTo(1000, 64, 1000, 0, 0);
        blackmanLoaded.moveTo(-1000, 64, -1000, 0, 0);
        level.addFreshEntity(tolycLoaded);
        level.addFreshEntity(blackmanLoaded);
        Game.tick(minecraft, 6);

        assertTrue(tolycLoaded.isRemoved() && blackmanLoaded.isRemoved(), "both despawn 5 ticks after loading");
    }

    @Test
    void polzunChasesTheNearestPlayerAndKills() throws Exception {
        // Summoned 8 blocks away, the Polzun must be drawn running and kill within 61 ticks.
        Game game = Game.play(dir, "t", "/summon weldeto:polzun 0.5 64 8.5", "tick 1", "frame", "tick 60");

        assertTrue(game.has(animation("polzun", "run")), game.out);
        assertTrue(game.has("[chat] Player died"), game.out);
    }

    @Test
    void oneFrameDrawsEveryCreature() throws Exception {
        // With all four creatures between about 30 and 58 blocks from the player, who is at y 20,
        // two frames 4 ticks apart must draw each one's texture.
        Game game = Game.play(dir, "t", "/summon weldeto:blackman 0.5 64 -40.5", "/summon weldeto:agony 40.5 64 0.5",
                "/summon weldeto:tolyc -20.5 64 -20.5", "/summon weldeto:polzun -40.5 64 40.5", "/tp 0.5 20 0.5", "tick 1", "frame",
                "tick 4", "frame");

        // The long/1.png buffer must span 0 to 4 blocks of height and long/2.png must also draw;
        // each cube texture's 24 vertices are one cube's six faces, and no texture may print as
        // missing.
        assertTrue(game.out.contains("[render]   buffer entity_cutout_no_cull texture weldeto:textures/entity/long/1.png vertices 28\n"
                + "[render]   height 0.00 to 4.00\n"), "the quad stands on the ground over the 4-block box: " + game.out);
        assertTrue(game.has("[render]   buffer entity_cutout_no_cull texture weldeto:textures/entity/long/2.png vertices 28"), game.out);
        assertTrue(game.has("[render]   buffer entity_cutout_no_cull texture weldeto:textures/entity/agony.png vertices 24"), game.out);
        assertTrue(game.has("[render]   buffer entity_cutout_no_cull texture weldeto:textures/entity/tolyc.png vertices 24"), game.out);
        assertTrue(game.has("[render]   buffer entity_cutout_no_cull texture weldeto:textures/entity/polzun.png vertices 24"), game.out);
        assertFalse(game.out.contains("missing"), game.out);
    }
}
