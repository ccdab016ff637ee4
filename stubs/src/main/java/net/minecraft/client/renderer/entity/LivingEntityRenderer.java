// Stand-in for Minecraft 1.21.1's LivingEntityRenderer: turns to the body rotation and draws the model with the render type of its texture.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public M getModel() {
        return model;
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - entity.yBodyRot));
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.translate(0.0F, -1.501F, 0.0F);
        // Limb swing is always zero and body yaw is not interpolated, unlike Minecraft, which
        // derives both each frame; render layers and the hurt overlay are also skipped.
        model.setupAnim(entity, 0.0F, 0.0F, entity.tickCount + partialTick, entity.getYHeadRot() - entity.yBodyRot, entity.getXRot());
        RenderType renderType = getRenderType(entity, true, false, false);
        if (renderType != null) {
            model.renderToBuffer(poseStack, bufferSource.getBuffer(renderType), packedLight, OverlayTexture.NO_OVERLAY, -1);
        }
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    public RenderType getRenderType(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        return model.renderType(getTextureLocation(entity));
    }
}
