// Stand-in for Minecraft 1.21.1's CreateWorldScreen: only its title; Escape goes back.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreateWorldScreen extends Screen {
    private final Screen lastScreen;

    public CreateWorldScreen(Screen lastScreen) {
        super(Component.translatable("createWorld.title"));
        this.lastScreen = lastScreen;
    }

    @Override
    public void onClose() {
        minecraft.setScreen(lastScreen);
    }
}
