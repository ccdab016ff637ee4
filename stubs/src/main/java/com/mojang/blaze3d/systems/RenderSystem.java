// Stand-in for Mojang's RenderSystem: keeps the shader texture and blend state; there is no GL here.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    private static boolean blend;

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        shaderTextures[unit] = texture;
    }

    public static ResourceLocation getShaderTexture(int unit) {
        return shaderTextures[unit];
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void defaultBlendFunc() {
    }

    public static boolean isBlendEnabled() {
        return blend;
    }
}
