// Stand-in for Minecraft 1.21.1's DimensionDataStorage: saved data read from and written to data/<name>.dat as gzipped NBT.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() { };
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Path dataFolder;

    public DimensionDataStorage(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        SavedData cached = cache.get(name);
        if (cached != null) return (T) cached;
        Path file = dataFolder.resolve(name + ".dat");
        T data;
        try {
            // factory.type() is unused here, so no DataFixer upgrade is applied as in Minecraft.
            data = Files.exists(file)
                    ? factory.deserializer().apply(NbtIo.readCompressed(file, NbtAccounter.unlimitedHeap()).getCompound("data"), REGISTRIES)
                    : factory.constructor().get();
        } catch (IOException e) {
            // Throws here; Minecraft's logs the failure and builds a new instance with the
            // factory's constructor.
            throw new UncheckedIOException("Error loading saved data: " + name, e);
        }
        cache.put(name, data);
        return data;
    }

    public void save() {
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            if (!entry.getValue().isDirty()) continue;
            CompoundTag root = new CompoundTag();
            root.put("data", entry.getValue().save(new CompoundTag(), REGISTRIES));
            root.putInt("DataVersion", 3955);
            try {
                Files.createDirectories(dataFolder);
                NbtIo.writeCompressed(root, dataFolder.resolve(entry.getKey() + ".dat"));
            } catch (IOException e) {
                throw new UncheckedIOException("Could not save data " + entry.getKey(), e);
            }
            entry.getValue().setDirty(false);
        }
    }
}
