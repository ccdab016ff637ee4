// Stand-in for Minecraft 1.21.1's Minecraft: the client; its world, player, screen, sounds, task queue, tick and frame.
package net.minecraft.client;

import java.nio.file.Path;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelBlocks;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class Minecraft extends BlockableEventLoop<Runnable> {
    private static Minecraft instance;
    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui = new Gui();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    private final SoundManager soundManager = new SoundManager();
    private final Window window = new Window();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private IntegratedServer singleplayerServer;
    private ClientPacketListener connection;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public static boolean hasResource(ResourceLocation location) {
        return Minecraft.class.getClassLoader().getResource("assets/" + location.getNamespace() + "/" + location.getPath()) != null;
    }

    public IntegratedServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public Window getWindow() {
        return window;
    }

    /**
     * The partial tick is always 1.0 here, while the real client's timer reports a fraction that
     * changes from frame to frame.
     */
    public DeltaTracker getTimer() {
        return DeltaTracker.ONE;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    /**
     * Always false here, while the real client pauses a singleplayer game whenever a pausing
     * screen is open.
     */
    public boolean isPaused() {
        return false;
    }

    /**
     * A null screen here simply leaves no screen open, while the real client falls back to the
     * title screen when no world is loaded. NeoForge's ScreenEvent.Opening and Closing events are
     * not posted either.
     */
    public void setScreen(Screen newScreen) {
        if (screen != null) {
            screen.removed();
            System.out.println("[screen] closed " + screen.getTitle().getString());
        }
        screen = newScreen;
        if (newScreen != null) {
            System.out.println("[screen] opened " + newScreen.getTitle().getString());
            newScreen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /** Opens or creates saves/NAME: the integrated server with its overworld, commands and player, then the client's copies. */
    public void loadWorld(Path worldDir) {
        singleplayerServer = new IntegratedServer();
        LevelBlocks blocks = new LevelBlocks();
        ServerLevel overworld = new ServerLevel(singleplayerServer, Level.OVERWORLD, blocks, worldDir.resolve("data"));
        singleplayerServer.addLevel(overworld);
        singleplayerServer.createCommands();
        ServerPlayer serverPlayer = new ServerPlayer(singleplayerServer, overworld, "Player");
        overworld.addFreshEntity(serverPlayer);
        singleplayerServer.getPlayerList().getPlayers().add(serverPlayer);
        level = new ClientLevel(this, Level.OVERWORLD, blocks);
        player = new LocalPlayer(level, "Player");
        player.setId(serverPlayer.getId());
        level.addEntity(player);
        connection = new ClientPacketListener(this);
        serverPlayer.connection = new ServerGamePacketListenerImpl(connection, this);
        mirror();
    }

    /** Saves the world, drops the client level (each client entity leaves it) and stops the server. */
    public void leaveWorld() {
        if (singleplayerServer == null) return;
        singleplayerServer.saveAll();
        for (ServerPlayer p : singleplayerServer.getPlayerList().getPlayers()) p.connection.disconnect();
        for (Entity entity : level.getAllEntities()) level.removeEntity(entity.getId(), Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        level = null;
        player = null;
        singleplayerServer = null;
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
    }

    /** What the network would carry each tick: the server's entities, their positions, rotations and synced data, and the day time. */
    public void mirror() {
        if (singleplayerServer == null || level == null) return;
        ServerLevel serverLevel = singleplayerServer.getLevel(level.dimension());
        level.setDayTime(serverLevel.getDayTime());
        for (Entity source : serverLevel.getAllEntities()) {
            Entity copy = level.getEntity(source.getId());
            if (copy == null) {
                copy = source.getType().create(level);
                copy.setId(source.getId());
                copy.setUUID(source.getUUID());
                level.addEntity(copy);
            }
            copy.moveTo(source.getX(), source.getY(), source.getZ(), source.getYRot(), source.getXRot());
            copy.setYHeadRot(source.getYHeadRot());
            if (source instanceof LivingEntity living) ((LivingEntity) copy).yBodyRot = living.yBodyRot;
            copy.setDeltaMovement(source.getDeltaMovement());
            copy.getEntityData().assignValues(source.getEntityData());
        }
        for (Entity copy : level.getAllEntities()) {
            if (serverLevel.getEntity(copy.getId()) == null) level.removeEntity(copy.getId(), Entity.RemovalReason.DISCARDED);
        }
    }

    /** The client's part of a tick: queued tasks, the mirror, entity ticks, tickable sounds, then the tick events. */
    public void tick() {
        enterOwnPart();
        try {
            mirror();
            if (level != null) {
                for (Entity entity : level.getAllEntities()) {
                    if (!entity.isRemoved()) entity.tick();
                }
            }
            soundManager.tick();
            // Only the Post events are posted, while NeoForge's client also posts
            // ClientTickEvent.Pre and LevelTickEvent.Pre before the tick.
            if (level != null) NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(level));
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        } finally {
            leaveOwnPart();
        }
    }

    /** One frame: the entities seen from the player's eyes, the HUD unless hidden, then the open screen. */
    public void renderFrame() {
        GuiGraphics guiGraphics = new GuiGraphics();
        if (level != null && player != null) {
            entityRenderDispatcher.camera.setup(player);
            MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
            for (Entity entity : level.entitiesForRendering()) {
                if (entity != player) entityRenderDispatcher.render(entity, 1.0F, buffers);
            }
            if (!options.hideGui) gui.render(guiGraphics, getTimer());
        }
        // The mouse is fixed at 0,0 and the partial tick at 1.0, while the real frame passes the
        // cursor position and the timer's value.
        if (screen != null) screen.render(guiGraphics, 0, 0, 1.0F);
    }
}
