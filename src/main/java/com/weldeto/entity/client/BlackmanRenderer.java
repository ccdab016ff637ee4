/*
 * Draws the entity as a flat 4-by-4-block picture that turns to face the camera and cycles through
 * three textures. getTextureLocation picks the frame from the entity's tick count. getRenderType
 * wraps that frame in a cutout, no-cull render type. render builds the camera-facing quad from
 * both, then hands off to the base mob renderer, which draws the baked model as well. The
 * constructor passes a shadow radius of zero.
 */
package com.weldeto.entity.client;

import com.weldeto.entity.BlackmanEntity;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class BlackmanRenderer extends MobRenderer<BlackmanEntity, BlackmanModel<BlackmanEntity>> {

    /**
     * Frames play in array order. Adding an entry lengthens the cycle with no other change,
     * because the index is taken modulo the array length.
     */
    private static final ResourceLocation[] ANIMATION_FRAMES = {
            ResourceLocation.parse("weldeto:textures/entity/long/1.png"),
            ResourceLocation.parse("weldeto:textures/entity/long/2.png"),
            ResourceLocation.parse("weldeto:textures/entity/long/3.png")
    };

    public BlackmanRenderer(EntityRendererProvider.Context context) {
        super(context, new BlackmanModel<>(context.bakeLayer(BlackmanModel.LAYER_LOCATION)), 0f);
    }

    @Override
    public ResourceLocation getTextureLocation(BlackmanEntity entity) {
        // Each frame lasts 4 ticks, so a full cycle takes 12 ticks. Example: tickCount 9 gives 9 /
        // 4 = 2, the third frame; tickCount 13 gives 3 % 3 = 0, back to the first frame.
        int ticksPerFrame = 4;
        int index = (entity.tickCount / ticksPerFrame) % ANIMATION_FRAMES.length;
        return ANIMATION_FRAMES[index];
    }

    @Override
    public RenderType getRenderType(BlackmanEntity entity, boolean invisible, boolean translucent, boolean glowing) {
        // The three flags are ignored, so the quad looks the same when invisible or glowing.
        // No-cull keeps the quad visible from behind, and cutout discards pixels below the alpha
        // cutoff instead of blending them.
        return RenderType.entityCutoutNoCull(getTextureLocation(entity));
    }

    @Override
    public void render(BlackmanEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The push here and the pop before super.render keep the billboard transforms out of the
        // base renderer's drawing.
        poseStack.pushPose();

        // Raises the quad's centre to half its height, so it stands on the ground like the 4-block
        // hitbox.
        poseStack.translate(0.0D, 2.0D, 0.0D);

        float camYaw = this.entityRenderDispatcher.camera.getYRot();
        float camPitch = this.entityRenderDispatcher.camera.getXRot();

        // Turning by 180 minus the camera yaw and then tilting by the negative pitch points the
        // quad's +Z face toward the camera, whichever way the camera looks.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - camYaw));
        poseStack.mulPose(Axis.XP.rotationDegrees(-camPitch));

        // A scale of 1 leaves the size as set by w and h. Changing it scales the whole quad about
        // its raised centre.
        float scale = 1.0f;
        poseStack.scale(scale, scale, scale);

        ResourceLocation currentTexture = getTextureLocation(entity);

        RenderSystem.setShaderTexture(0, currentTexture);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        RenderType renderType = getRenderType(entity, false, false, false);
        VertexConsumer consumer = buffer.getBuffer(renderType);

        PoseStack.Pose pose = poseStack.last();
        Matrix4f mat = pose.pose();

        // The quad is 4 by 4 blocks (half-size 2) centered 2 blocks above the entity origin, with
        // the full texture mapped onto it.
        float u0 = 0, u1 = 1, v0 = 0, v1 = 1;
        float w = 2.0f;
        float h = 2.0f;
        // Maximum packed block and sky light, so the quad is drawn at full brightness whatever the
        // surroundings.
        int fullbright = 0xF000F0;

        // Vertices run top-left, bottom-left, bottom-right, top-right, with v0 at the top so the
        // image is upright. Opaque white colour leaves the texture untinted.
        consumer.addVertex(mat, -w,  h, 0).setColor(0xFFFFFFFF).setUv(u0, v0).setOverlay(OverlayTexture.NO_OVERLAY).setLight(fullbright).setNormal(pose, 0, 0, 1);
        consumer.addVertex(mat, -w, -h, 0).setColor(0xFFFFFFFF).setUv(u0, v1).setOverlay(OverlayTexture.NO_OVERLAY).setLight(fullbright).setNormal(pose, 0, 0, 1);
        consumer.addVertex(mat,  w, -h, 0).setColor(0xFFFFFFFF).setUv(u1, v1).setOverlay(OverlayTexture.NO_OVERLAY).setLight(fullbright).setNormal(pose, 0, 0, 1);
        consumer.addVertex(mat,  w,  h, 0).setColor(0xFFFFFFFF).setUv(u1, v0).setOverlay(OverlayTexture.NO_OVERLAY).setLight(fullbright).setNormal(pose, 0, 0, 1);

        RenderSystem.disableBlend();

        poseStack.popPose();
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
