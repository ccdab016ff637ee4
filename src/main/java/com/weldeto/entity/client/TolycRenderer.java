/*
 * Draws TolycEntity through GeckoLib using TolycModel. render adds nothing to the base pass, and
 * the texture location repeats the path that TolycModel returns.
 */
package com.weldeto.entity.client;

import com.weldeto.entity.tolyc.TolycEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TolycRenderer extends GeoEntityRenderer<TolycEntity> {

    public TolycRenderer(EntityRendererProvider.Context context) {
        super(context, new TolycModel());
    }

    @Override
    public ResourceLocation getTextureLocation(TolycEntity animatable) {
        return ResourceLocation.parse("weldeto:textures/entity/tolyc.png");
    }

    @Override
    public void render(TolycEntity entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {

        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    /**
     * The empty body skips the rotations the base renderer applies at this step, such as turning
     * the model to the body's yaw, so the model keeps its default orientation.
     */
    @Override
    protected void applyRotations(TolycEntity animatable, PoseStack poseStack,
                                  float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
    }
}
