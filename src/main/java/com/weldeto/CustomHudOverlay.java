/*
 * A single shared HUD layer, called through INSTANCE from ClientForgeEvents.onRenderGui, that
 * draws a white string at (10, 10) unless the GUI is hidden or there is no player.
 */
package com.weldeto;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;

public class CustomHudOverlay implements LayeredDraw.Layer {

    public static final CustomHudOverlay INSTANCE = new CustomHudOverlay();

    @Override
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.options.hideGui || minecraft.player == null) return;

        guiGraphics.drawString(minecraft.font, "", 10, 10, 0xFFFFFF);
    }
}
