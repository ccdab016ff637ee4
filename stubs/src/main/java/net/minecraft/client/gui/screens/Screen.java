// Stand-in for Minecraft 1.21.1's Screen: a titled set of widgets; init posts NeoForge's ScreenEvent.Init.Post, Escape closes it.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class Screen implements Renderable, GuiEventListener {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }

    public List<GuiEventListener> children() {
        return children;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        renderables.clear();
        init();
        // Only Init.Post is posted, while NeoForge also posts ScreenEvent.Init.Pre before init()
        // runs.
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children, this::addWidget, this::removeWidget));
    }

    protected void init() {
    }

    protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    private void addWidget(GuiEventListener listener) {
        children.add(listener);
        if (listener instanceof Renderable renderable) renderables.add(renderable);
    }

    protected void removeWidget(GuiEventListener listener) {
        children.remove(listener);
        if (listener instanceof Renderable renderable) renderables.remove(renderable);
    }

    /**
     * The background is not drawn here, while the real Screen.render calls renderBackground before
     * drawing its renderables.
     */
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : renderables) renderable.render(guiGraphics, mouseX, mouseY, partialTick);
    }

    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.fill(0, 0, width, height, 0xC0101010);
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape always closes this screen, while the real screen first checks shouldCloseOnEsc.
        if (keyCode == 256) {
            onClose();
            return true;
        }
        return false;
    }

    public void onClose() {
        minecraft.setScreen(null);
    }

    public void removed() {
    }
}
