/*
 * Mod entry point: the constructor wires registrations onto the mod event bus and, on the physical
 * client only, extra game-bus listeners. Entity and sound deferred registers, attribute maps,
 * model layers and renderers are handed to the loader during these events, before the game uses
 * the entity types. ClientGameEvents then feeds ClientState on every client tick and on each
 * outgoing chat message.
 */
package com.weldeto;

import com.weldeto.entity.AgonyEntity;
import com.weldeto.entity.BlackmanEntity;
import com.weldeto.entity.ModEntities;
import com.weldeto.entity.client.AgonyModel;
import com.weldeto.entity.client.AgonyRenderer;
import com.weldeto.entity.client.BlackmanModel;
import com.weldeto.entity.client.BlackmanRenderer;
import com.weldeto.entity.client.PolzunRenderer;
import com.weldeto.entity.client.TolycRenderer;
import com.weldeto.entity.polzun.PolzunEntity;
import com.weldeto.entity.tolyc.TolycEntity;
import com.weldeto.network.NetworkHandler;
import com.weldeto.phases.phase2.phase2Main;
import com.weldeto.sound.ModSounds;
import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientChatEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

import org.slf4j.Logger;

@Mod("weldeto")
public class WeldeTo {
    // Define mod id in a common place for everything to reference
    public static final String MODID = "weldeto";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();
    public Thread mainThread;

    /**
     * Receives the mod bus from the loader; the deferred registers are attached here so their
     * entries exist when the registries are filled.
     */
    public WeldeTo(IEventBus modEventBus) {
        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::onEntityAttributeCreation);
        ModEntities.ENTITIES.register(modEventBus);

        ModSounds.SOUNDS.register(modEventBus);


        // Guarded by the physical side so these client classes are not registered on a dedicated
        // server; registering a class subscribes its static handlers, an instance its own methods.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.register(ClientModEvents.class);
            NeoForge.EVENT_BUS.register(HomeFinder.INSTANCE);
            NeoForge.EVENT_BUS.register(phase2Main.class);
        }

        // Common config built from Config.SPEC, loaded on both sides.
        ModLoadingContext.get().getActiveContainer().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Network setup runs in common setup, which fires on client and server alike.
        NetworkHandler.register();

    }

    private void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // Each of the four mob types gets its attribute set here; TolycEntity.setAttributes is
        // passed as is, while the others call build() on their builder.
        event.put(ModEntities.AGONY.get(), AgonyEntity.createAttributes().build());
        event.put(ModEntities.BLACKMAN.get(), BlackmanEntity.createAttributes().build());
        event.put(ModEntities.TOLYC.get(), TolycEntity.setAttributes());
        event.put(ModEntities.POLZUN.get(), PolzunEntity.createAttributes().build());
    }

    // Registered on the mod event bus from the constructor on the client
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
        }


        @SubscribeEvent
        public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Layer definitions are registered for Agony and Blackman only; the Tolyc and Polzun
            // renderers take no layer from this method.
            event.registerLayerDefinition(AgonyModel.LAYER_LOCATION, AgonyModel::createBodyLayer);
            event.registerLayerDefinition(BlackmanModel.LAYER_LOCATION, BlackmanModel::createBodyLayer);
        }

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Binds each entity type to the renderer constructor the client calls when it builds
            // renderers.
            event.registerEntityRenderer(ModEntities.TOLYC.get(), TolycRenderer::new);
            event.registerEntityRenderer(ModEntities.AGONY.get(), AgonyRenderer::new);
            event.registerEntityRenderer(ModEntities.BLACKMAN.get(), BlackmanRenderer::new);
            event.registerEntityRenderer(ModEntities.POLZUN.get(), PolzunRenderer::new);
        }
    }

    /**
     * Attached to the game bus through the annotation, on the client only.
     */
    @EventBusSubscriber(modid = MODID, value = Dist.CLIENT)
    public static class ClientGameEvents {
        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();

            // playerAppeared is false with no player or level, such as on the title screen, and
            // then the greeting counter is cleared.
            if (ClientState.playerAppeared(mc)) {
                ClientState.tickAndMaybeSend(mc); // таймер до 15 сек
            } else {
                ClientState.reset();
            }
        }

        @SubscribeEvent
        public static void onClientChat(ClientChatEvent event) {
            // Lowercased and trimmed, so "  Hello " matches; the reply is armed only once the
            // greeting went out in this world.
            String message = event.getMessage().toLowerCase().trim();
            // Отвечаем, только если "hi dued" уже был отправлен в этом мире
            if (ClientState.hasSentHi() && (message.equals("hi") || message.equals("hello"))) {
                ClientState.triggerResponseDelay();
            }
        }
    }
}
