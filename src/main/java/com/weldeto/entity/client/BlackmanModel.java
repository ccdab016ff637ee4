package com.weldeto.entity.client;

import com.weldeto.WeldeTo;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Same body as AgonyModel, since both entities share the 0.8 by 4 box, under its own layer.
 */
public class BlackmanModel<T extends Entity> extends AgonyModel<T> {
    /**
     * A separate layer name. The mesh is AgonyModel's body, since BlackmanModel defines no
     * createBodyLayer of its own.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath(WeldeTo.MODID, "blackman"), "main");

    public BlackmanModel(ModelPart root) {
        super(root);
    }
}
