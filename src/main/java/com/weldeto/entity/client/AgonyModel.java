/*
 * Builds a 64 by 64 textured mesh whose root holds one part named body, and draws that part as it
 * is. The constructor looks the part up in the root that AgonyRenderer bakes from LAYER_LOCATION.
 * setupAnim leaves the part unposed, so it never moves, and renderToBuffer passes the render call
 * straight to it.
 */
package com.weldeto.entity.client;

import com.weldeto.WeldeTo;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * One body cube the size of the entity's box, 0.8 by 4 blocks (12.8 by 64 model pixels), standing
 * on the entity's feet.
 */
public class AgonyModel<T extends Entity> extends EntityModel<T> {
    /**
     * AgonyRenderer bakes its root from this key; BlackmanModel hides this field with a key of its
     * own.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath(WeldeTo.MODID, "agony"), "main");
    private final ModelPart body;

    public AgonyModel(ModelPart root) {
        // The name must match the child added in createBodyLayer, or the lookup fails.
        this.body = root.getChild("body");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.getRoot();
        // The x and z corners at -6.4 centre the 12.8-pixel width, and the offset moves the y
        // range from -64..0 to -40..24, so the base of the box sits at 24.
        partDefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0)
                .addBox(-6.4F, -64.0F, -6.4F, 12.8F, 64.0F, 12.8F), PartPose.offset(0.0F, 24.0F, 0.0F));
        return LayerDefinition.create(meshDefinition, 64, 64);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        body.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
