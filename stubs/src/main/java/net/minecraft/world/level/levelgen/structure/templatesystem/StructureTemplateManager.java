// Stand-in for Minecraft 1.21.1's StructureTemplateManager: loads data/<ns>/structure/<path>.nbt from the classpath, once.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    private final Map<ResourceLocation, Optional<StructureTemplate>> structureRepository = new HashMap<>();

    public Optional<StructureTemplate> get(ResourceLocation id) {
        return structureRepository.computeIfAbsent(id, this::load);
    }

    private Optional<StructureTemplate> load(ResourceLocation id) {
        String path = "data/" + id.getNamespace() + "/structure/" + id.getPath() + ".nbt";
        try (InputStream in = StructureTemplateManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return Optional.empty();
            StructureTemplate template = new StructureTemplate();
            template.load(NbtIo.readCompressed(in, NbtAccounter.unlimitedHeap()));
            return Optional.of(template);
        } catch (IOException e) {
            // Throws here; Minecraft's manager logs a failed read and caches an empty Optional
            // instead.
            throw new UncheckedIOException("Couldn't load structure " + id, e);
        }
    }
}
