// Stand-in for Minecraft 1.21.1's SelectWorldScreen: the world list's Create World and Back buttons; no world list.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SelectWorldScreen extends Screen {
    protected final Screen lastScreen;

    public SelectWorldScreen(Screen lastScreen) {
        super(Component.translatable("selectWorld.title"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void init() {
        // Only two of the buttons are here. Minecraft's screen also has play, edit, delete and
        // re-create buttons and a search box.
        addRenderableWidget(Button.builder(Component.translatable("selectWorld.create"), b -> minecraft.setScreen(new CreateWorldScreen(this)))
                .bounds(width / 2 + 4, height - 52, 150, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.back"), b -> onClose())
                .bounds(width / 2 + 82, height - 28, 72, 20).build());
    }

    @Override
    public void onClose() {
        minecraft.setScreen(lastScreen);
    }
}
