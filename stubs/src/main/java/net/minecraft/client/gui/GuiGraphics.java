// Stand-in for Minecraft 1.21.1's GuiGraphics: prints each GUI draw call with its position after the pose, colour and scale.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() {
        return pose;
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        Vector3f at = pose.last().pose().transformPosition(x, y, 0, new Vector3f());
        float scale = pose.last().pose().m00();
        System.out.printf("[gui] text \"%s\" x %s y %s colour %06x scale %s%n", text, num(at.x), num(at.y), color & 0xFFFFFF, num(scale));
        return x + font.width(text);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    /**
     * The corners print exactly as given, without the pose applied, while the real fill transforms
     * them by the current pose.
     */
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        System.out.printf("[gui] fill %d %d to %d %d colour %08x%n", minX, minY, maxX, maxY, color);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        Vector3f at = pose.last().pose().transformPosition(x, y, 0, new Vector3f());
        System.out.printf("[gui] blit %s%s x %s y %s size %dx%d%n", texture, Minecraft.hasResource(texture) ? "" : " (missing)",
                num(at.x), num(at.y), width, height);
    }

    private static String num(float value) {
        return value == Math.rint(value) ? Integer.toString((int) value) : String.format("%.2f", value);
    }
}
