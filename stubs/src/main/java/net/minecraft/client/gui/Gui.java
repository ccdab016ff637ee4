// Stand-in for Minecraft 1.21.1's Gui: the chat and the HUD draw, with NeoForge's layer events around its one vanilla layer.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Gui {
    private static final ResourceLocation CHAT_LAYER = ResourceLocation.withDefaultNamespace("chat");
    private final ChatComponent chat = new ChatComponent();

    public ChatComponent getChat() {
        return chat;
    }

    /**
     * No RenderGuiEvent.Pre is posted and no vanilla layer draws anything, unlike NeoForge's Gui.
     */
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        if (!NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(guiGraphics, deltaTracker, CHAT_LAYER)).isCanceled()) {
            NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(guiGraphics, deltaTracker, CHAT_LAYER));
        }
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(guiGraphics, deltaTracker));
    }
}
