// Stand-in for Minecraft 1.21.1's SoundManager: checks sounds against each namespace's sounds.json and files, prints play and stop, ticks tickable sounds.
package net.minecraft.client.sounds;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundManager {
    private final Map<String, JsonObject> soundsJson = new HashMap<>();
    private final List<TickableSoundInstance> tickingSounds = new ArrayList<>();

    /**
     * Prints the sound rather than playing audio; an unknown event or absent file prints its
     * reason and nothing is ticked.
     */
    public void play(SoundInstance sound) {
        ResourceLocation id = sound.getLocation();
        String problem = findProblem(id);
        if (problem != null) {
            System.out.println("[sound] unknown " + id + " (" + problem + ")");
            return;
        }
        String where = sound.isRelative() ? "at listener" : String.format("at %.1f %.1f %.1f", sound.getX(), sound.getY(), sound.getZ());
        System.out.printf("[sound] play %s %s volume %.2f pitch %.2f%s%n", id, where, sound.getVolume(), sound.getPitch(), sound.isLooping() ? " looping" : "");
        if (sound instanceof TickableSoundInstance tickable && !tickable.isStopped()) tickingSounds.add(tickable);
    }

    public void stop(SoundInstance sound) {
        if (tickingSounds.remove(sound)) System.out.println("[sound] stop " + sound.getLocation());
    }

    public void tick() {
        for (TickableSoundInstance sound : new ArrayList<>(tickingSounds)) {
            sound.tick();
            if (sound.isStopped()) stop(sound);
        }
    }

    /** Vanilla events are known by registry; a mod's must be in its sounds.json with every file present. */
    private String findProblem(ResourceLocation id) {
        if (id.getNamespace().equals("minecraft")) return BuiltInRegistries.SOUND_EVENT.get(id) != null ? null : "not a vanilla sound";
        // Reads a namespace's sounds.json from the classpath on first use and caches it, unlike
        // Minecraft, which merges every resource pack's sounds.json at resource reload.
        JsonObject events = soundsJson.computeIfAbsent(id.getNamespace(), SoundManager::readSoundsJson);
        JsonElement event = events.get(id.getPath());
        if (event == null) return "not in sounds.json";
        for (JsonElement entry : event.getAsJsonObject().getAsJsonArray("sounds")) {
            ResourceLocation file = ResourceLocation.parse(entry.isJsonObject() ? entry.getAsJsonObject().get("name").getAsString() : entry.getAsString());
            if (!Minecraft.hasResource(ResourceLocation.fromNamespaceAndPath(file.getNamespace(), "sounds/" + file.getPath() + ".ogg"))) {
                return "file " + file + " is absent";
            }
        }
        return null;
    }

    private static JsonObject readSoundsJson(String namespace) {
        try (InputStream in = SoundManager.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/sounds.json")) {
            return in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
