/*
 * Keeps a locked list of timed text messages on the client and draws them over the HUD after each
 * GUI render, each with its own colour, scale and position. Expired entries are dropped only when
 * a frame is drawn.
 */
package com.weldeto;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = "weldeto", value = Dist.CLIENT)
public class RenderHudMessage {

    private static class HudMessage {
        String text;
        int color;
        float scale;
        int targetX; // -1 = центр
        int targetY;
        long expirationTime;

        public HudMessage(String text, int color, float scale, int targetX, int targetY, long durationMs) {
            this.text = text;
            this.color = color;
            this.scale = scale;
            this.targetX = targetX;
            this.targetY = targetY;
            this.expirationTime = System.currentTimeMillis() + durationMs;
        }
    }

    private static final List<HudMessage> activeMessages = new ArrayList<>();

    public static void addMessage(String text, int color, float scale, int targetX, int targetY, float durationSeconds) {
        // For example, 2.5 seconds becomes 2500 ms, and the cast drops any fraction of a
        // millisecond.
        long durationMs = (long) (durationSeconds * 1000);

        synchronized (activeMessages) {
            activeMessages.add(new HudMessage(text, color, scale, targetX, targetY, durationMs));
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // While there is no player, the HUD is hidden or a screen is open, nothing is drawn, and
        // expired messages stay in the list until the next visible frame.
        if (mc.player == null || mc.options.hideGui || mc.screen != null) return;
        long currentTime = System.currentTimeMillis();
        GuiGraphics gui = event.getGuiGraphics();
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        synchronized (activeMessages) {
            activeMessages.removeIf(message -> currentTime > message.expirationTime);
            for (HudMessage msg : activeMessages) {
                gui.pose().pushPose();
                int textWidth = mc.font.width(msg.text);
                int renderX;
                if (msg.targetX == -1) {
                    // Centering uses the scaled width. With a 320-wide screen, text 100 wide and
                    // scale 2, renderX is (320 - 200) / 2 = 60.
                    renderX = (int) ((screenWidth - (textWidth * msg.scale)) / 2.0f);
                } else {
                    renderX = msg.targetX;
                }
                int renderY = msg.targetY;
                // Translating before scaling keeps renderX and renderY in unscaled screen units
                // and scales the text around its own top-left corner, so it is drawn at 0, 0.
                gui.pose().translate(renderX, renderY, 0);
                gui.pose().scale(msg.scale, msg.scale, 1.0f);

                gui.drawString(mc.font, msg.text, 0, 0, msg.color, true);
                gui.pose().popPose();
            }
        }
    }
}
