// Stand-in for NeoForge's mod loader: finds the mod of neoforge.mods.toml, constructs it with its mod bus, registers its subscribers and posts the start-up events.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";

    public static void load(Minecraft minecraft) throws Exception {
        // Vanilla's bootstrap: the blocks, their items and the vanilla sounds are registered before any mod.
        Class.forName(Blocks.class.getName());
        Class.forName(SoundEvents.class.getName());
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL toml = loader.getResource(MODS_TOML);
        if (toml == null) throw new IllegalStateException("No " + MODS_TOML + " on the classpath");
        String modId;
        try (InputStream in = toml.openStream()) {
            // Only the first modId in the file is used here; NeoForge loads every [[mods]] entry
            // the file lists.
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IllegalStateException("No modId in " + MODS_TOML);
            modId = m.group(1);
        }
        List<Class<?>> classes = new ArrayList<>();
        // Every class under the root is loaded here to read its annotations; NeoForge finds Mod
        // and EventBusSubscriber classes by scanning class files without loading them.
        for (String name : classNames(toml)) classes.add(Class.forName(name, false, loader));

        IEventBus modBus = BusBuilder.builder().build();
        ModLoadingContext.get().setActiveContainer(new ModContainer(modId));
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            // Only a constructor taking just an IEventBus is looked up here; NeoForge also accepts
            // constructors that take the ModContainer or Dist as well.
            if (mod != null && mod.value().equals(modId)) c.getConstructor(IEventBus.class).newInstance(modBus);
        }
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId))) continue;
            if (!Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
            (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }

        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            modBus.post(new RegisterEvent(registry));
            String added = registry.keySet().stream().filter(id -> id.getNamespace().equals(modId)).map(Object::toString).collect(Collectors.joining(" "));
            if (!added.isEmpty()) System.out.println("[registry] " + registry.key().location() + " " + added);
        }
        DefaultAttributes.put(EntityType.PLAYER, Player.createAttributes().build());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());
        // Posted whatever FMLEnvironment.dist is here; NeoForge posts FMLClientSetupEvent only on
        // the physical client.
        modBus.post(new FMLClientSetupEvent());
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        minecraft.getEntityRenderDispatcher().createRenderers(providers, layers);
    }

    /** The classes of the classpath root that holds the toml: a folder or a jar, sorted by name. */
    private static List<String> classNames(URL toml) throws IOException, URISyntaxException {
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                return jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class") && !n.contains("-"))
                        .map(n -> n.substring(0, n.length() - 6).replace('/', '.')).sorted().toList();
            }
        }
        Path root = Paths.get(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class") && !n.contains("-"))
                    .map(n -> n.substring(0, n.length() - 6).replace(java.io.File.separatorChar, '.')).sorted().toList();
        }
    }
}
