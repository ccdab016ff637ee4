// Stand-in for Mojang's RenderSystem: there is no GL here, so texture and blend calls change nothing.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }
}
