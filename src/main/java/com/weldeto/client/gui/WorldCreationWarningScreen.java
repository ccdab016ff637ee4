/*
 * Shows a warning screen that sits between a previous screen and one of its buttons. The left
 * button returns to the previous screen and then fires the stored button's press action, while the
 * right button and closing the screen only return. init lays out the two buttons side by side
 * below the centre, and render draws the title and four text lines above them. The previous screen
 * and the button are held from construction and used by every way out.
 */
package com.weldeto.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class WorldCreationWarningScreen extends Screen {
    private final Screen lastScreen;
    private final Button vanillaButton;

    public WorldCreationWarningScreen(Screen lastScreen, Button vanillaButton) {
        super(Component.literal("!!WARNING АХТУНГ!!"));
        this.lastScreen = lastScreen;
        this.vanillaButton = vanillaButton;
    }

    @Override
    protected void init() {
        super.init();
        int buttonWidth = 150;
        int buttonHeight = 20;
        int spacing = 10;

        // With width 150 and spacing 10, xPos is centre minus 155, so the pair spans centre −155
        // to centre +155 with a 10-pixel gap around the centre; a 400-wide screen puts the buttons
        // at x 45 and 205.
        int xPos = this.width / 2 - buttonWidth - spacing / 2;
        int yPos = this.height / 2 + 40;

        this.addRenderableWidget(Button.builder(Component.literal("Продолжить"), button -> {
            if (this.minecraft != null) {
                // The previous screen is restored before the stored button is pressed, so any
                // screen that press opens replaces it instead of being overwritten by it.
                this.minecraft.setScreen(lastScreen);
                vanillaButton.onPress();
            }
        }).bounds(xPos, yPos, buttonWidth, buttonHeight).build());

        this.addRenderableWidget(Button.builder(Component.literal("Назад"), button -> {
            if (this.minecraft != null) {
                this.minecraft.setScreen(lastScreen);
            }
        }).bounds(xPos + buttonWidth + spacing, yPos, buttonWidth, buttonHeight).build());
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        guiGraphics.pose().pushPose();
        // Moving 100 along z draws the text in front of the background and widgets rendered just
        // before it; the push/pop pair keeps the offset from reaching later drawing.
        guiGraphics.pose().translate(0.0F, 0.0F, 100.0F);

        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, this.height / 2 - 45, 0xFF5555);

        String line1 = "Внимание! Этот мод !НЕ ДЛЯ КОЧУЮЩИХ ИГРОКОВ!";
        String line2 = "Ваша задача построить дом, И жить в нем ВСЕ прохождение!";
        String line3 = "Извините за такую архитектуру, это мой первый мод :(";
        String line4 = "Note: This mod can crash minecraft, by pressing 'Продолжить' you agree to take all the risks!";

        guiGraphics.drawCenteredString(this.font, Component.literal(line1), this.width / 2, this.height / 2 - 20, 0xFFFFFF);
        guiGraphics.drawCenteredString(this.font, Component.literal(line2), this.width / 2, this.height / 2 - 5, 0xAAAAAA);
        guiGraphics.drawCenteredString(this.font, Component.literal(line3), this.width / 2, this.height / 2 + 10, 0x55FF55);
        guiGraphics.drawCenteredString(this.font, Component.literal(line4), this.width / 2, this.height / 2 + 25, 0xFF0000);

        guiGraphics.pose().popPose();
    }

    /**
     * Escape or any other close goes back without pressing the stored button, just like the right
     * button.
     */
    @Override
    public void onClose() {
        if (this.minecraft != null) {
            this.minecraft.setScreen(lastScreen);
        }
    }
}
