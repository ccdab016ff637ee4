/*
 * Client-only handlers for a full-screen scare image, per-entity sound cleanup, a debug key and
 * extra HUD text. showScreamerTexture arms the static screamerTicksVisible counter on the client
 * thread, onClientTick counts it down each tick, and onRenderGui draws the image while it is above
 * zero. The HUD pass also reads counters from HorrorGameplayHandler and ClientTimerManager, which
 * decide when the title line and the countdown show.
 */
package com.weldeto;

import com.weldeto.client.EntitySoundRegistry;
import com.weldeto.entity.AgonyEntity;
import com.weldeto.handlers.blockNewPoseFun;
import com.weldeto.phases.phase3.ClientTimerManager;
import com.weldeto.plotMovingHandler.playerInTheBox;
import com.weldeto.sound.ModSounds;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = WeldeTo.MODID, value = Dist.CLIENT)
public class ClientForgeEvents {
    private static final ResourceLocation SCREAMER_TEXTURE = ResourceLocation.fromNamespaceAndPath(
            WeldeTo.MODID, "textures/gui/screamer.png");

    /**
     * Client ticks the scare image has left on screen; zero means hidden.
     */
    private static int screamerTicksVisible = 0;

    /**
     * May be called off the client thread, because tell queues the work onto it. A new call
     * restarts the countdown at the given value rather than adding to it.
     */
    public static void showScreamerTexture(int ticks) {
        // Вызываем код внутри клиента
        Minecraft.getInstance().tell(() -> {
            screamerTicksVisible = ticks;
            try {
                SoundManager soundManager = Minecraft.getInstance().getSoundManager();
                
                // Played on the UI channel at full volume and pitch, so it is not placed in the
                // world; a Throwable is only printed, and the counter set above stays in effect.
                if (ModSounds.SCREAMER_SOUND.value() != null) {
                    soundManager.play(SimpleSoundInstance.forUI(
                            ModSounds.SCREAMER_SOUND.value(), 1.0F, 1.0F));
                    System.out.println("[ClientForgeEvents] Звук скримера успешно отправлен в OpenAL!");
                } else {
                    System.out.println("[ClientForgeEvents] КРИТИЧЕСКАЯ ОШИБКА: SCREAMER_SOUND отсутствует в реестре!");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    // ПРОСТЕЙШИЙ ТАЙМЕР ДЛЯ КАДРОВ (Без привязки к времени рендера)
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Stops at zero; ticks = 40 shows the image for 40 client ticks, about two seconds.
        if (screamerTicksVisible > 0) {
            screamerTicksVisible--;
        }
    }

    /**
     * Only client-side AgonyEntity removals count; the entity id is the key handed to
     * EntitySoundRegistry.
     */
    @SubscribeEvent
    public static void onEntityLeaveLevel(EntityLeaveLevelEvent event) {
        // Проверяем, что это происходит на клиентской стороне
        if (event.getEntity().level().isClientSide() && event.getEntity() instanceof AgonyEntity) {
            int id = event.getEntity().getId();
            // Останавливаем звук и удаляем его из нашего реестра, чтобы освободить память
            EntitySoundRegistry.stopAndUnregister(id);
        }
    }

    // ======================== ОТЛАДОЧНЫЕ КОМАНДЫ ========================
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.getInstance();
        // Skipped with no world loaded or while any screen such as chat is open, so typing P in a
        // text box does nothing.
        if (mc.player == null || mc.level == null) return;
        if (mc.screen != null) return;

        // Офисный блэкджек с Key API (код 80 - это клавиша P)
        if (event.getKey() == GLFW.GLFW_KEY_P && event.getAction() == GLFW.GLFW_PRESS) {
            mc.player.displayClientMessage(Component.literal("§c[DEV] heatmap!"), false);
            HomeFinder.INSTANCE.drawHeatmapParticles(mc.player);
            blockNewPoseFun.debugTrigger();
            // An integrated server exists only in singleplayer; there the server-side player is
            // found by UUID for teleportToLobby, otherwise this step is skipped.
            MinecraftServer server = mc.getSingleplayerServer();
            if (server != null) {
                ServerPlayer serverPlayer = server.getPlayerList().getPlayer(mc.player.getUUID());
                if (serverPlayer != null) {
                    playerInTheBox.teleportToLobby(serverPlayer);
                }
            }
        }
    }



    @SubscribeEvent
    public static void onRenderGui(RenderGuiLayerEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // No HUD is drawn over an open screen, without a player or with the GUI hidden.
        if (mc.player == null) return;
        if (mc.screen != null) return;
        if (mc.options.hideGui) return;
        GuiGraphics guiGraphics = event.getGuiGraphics();
        DeltaTracker deltaTracker = mc.getTimer();
        try {
            CustomHudOverlay.INSTANCE.render(guiGraphics, deltaTracker);
        } catch (Throwable ignored) {
        }

        // 1. РИСУЕМ НАДПИСЬ ВВЕРХУ (если они активны)
        int ticks = HorrorGameplayHandler.getWorldStartMessageTicks();
        if (ticks > 0) {
            String message = "PLEASE TURN OFF THE LIGHTS";
            int color = 0xFFFFFF; // Белый цвет
            Font font = mc.font;
            int screenW = mc.getWindow().getGuiScaledWidth();
            int textWidth = font.width(message);
            // Centering: a scaled width of 427 and a text width of 163 give x = (427 - 163) / 2 =
            // 132.
            int x = (screenW - textWidth) / 2;
            int y = 20;
            guiGraphics.drawString(font, message, x, y, color, true);
        }

        // 2. РИСУЕМ ТАЙМЕР ПО ЦЕНТРУ (если он запущен)
        int timerTicksLeft = ClientTimerManager.getTicksLeft();
        // Shown while ticks remain, but the digits come from getSecondsLeft: 7 renders as 00:07,
        // 20 pixels under the title.
        if (timerTicksLeft > 0) {
            Font font = mc.font;

            // Берем готовые секунды из менеджера
            int seconds = ClientTimerManager.getSecondsLeft();

            // Форматируем строку в виде 00:SS
            String timeText = String.format("00:%02d", seconds);

            int color = 0xFF0000; // Красный цвет

            int screenW = mc.getWindow().getGuiScaledWidth();
            int textWidth = font.width(timeText);

            // Центр по горизонтали
            int x = (screenW - textWidth) / 2;
            int y = 40; // Под надписью

            guiGraphics.drawString(font, timeText, x, y, color, true);
        }


        // Drawn last so it covers the text; the whole texture is mapped onto a w by h rectangle
        // from the top-left, filling the screen.
        if (screamerTicksVisible > 0) {
            int w = mc.getWindow().getGuiScaledWidth();
            int h = mc.getWindow().getGuiScaledHeight();
            guiGraphics.blit(SCREAMER_TEXTURE, 0, 0, 0.0F, 0.0F, w, h, w, h);
        }
    }
}
