package com.weldeto;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.neoforged.fml.ModLoader;

/**
 * Runs the game through its own start, net.minecraft.client.main.Main, in a child JVM (the mod
 * keeps its state in statics), or boots it once in this JVM for the calls no input line reaches.
 */
final class Game {
    final String out;
    final int status;

    private Game(String out, int status) {
        this.out = out;
        this.status = status;
    }

    /** Plays the lines in world NAME of gameDir (the title screen when world is null). */
    static Game play(Path gameDir, String world, String... lines) throws Exception {
        // The same java binary and classpath as the test, so the child loads the mod and test
        // classes.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", "--gameDir", gameDir.toString()));
        if (world != null) command.addAll(List.of("--quickPlaySingleplayer", world));
        // stderr is merged into stdout, so crash reports land in out.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Closing stdin after the last line ends the child's input.
        try (OutputStream in = process.getOutputStream()) {
            in.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        // Everything is read before waitFor, so a full output pipe cannot stall the child.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new Game(out, process.waitFor());
    }

    boolean has(String line) {
        return out.lines().anyMatch(l -> l.equals(line));
    }

    long count(String line) {
        return out.lines().filter(l -> l.equals(line)).count();
    }

    /** The output from the first line that equals marker on. */
    String after(String marker) {
        // The marker must end a line. Only the first match counts, and when it is absent the
        // result is empty, so later contains checks fail.
        int at = out.indexOf(marker + "\n");
        return at < 0 ? "" : out.substring(at);
    }

    static Minecraft boot(Path gameDir) throws Exception {
        Minecraft minecraft = new Minecraft();
        ModLoader.load(minecraft);
        minecraft.loadWorld(gameDir.resolve("saves").resolve("t"));
        return minecraft;
    }

    static void tick(Minecraft minecraft, int n) {
        for (int i = 0; i < n; i++) {
            minecraft.getSingleplayerServer().tickServer();
            minecraft.tick();
        }
    }

    /** What the action printed to standard output. */
    static String printed(Runnable action) {
        // System.out is restored even if the action throws.
        PrintStream old = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(old);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
