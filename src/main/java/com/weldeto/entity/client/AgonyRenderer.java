/*
 * Draws every AgonyEntity with one AgonyModel baked from its layer and one fixed texture, leaving
 * placement, lighting and the 0.5-block shadow radius to MobRenderer.
 */
package com.weldeto.entity.client;

import com.weldeto.entity.AgonyEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class AgonyRenderer extends MobRenderer<AgonyEntity, AgonyModel<AgonyEntity>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.parse("weldeto:textures/entity/agony.png");

    public AgonyRenderer(EntityRendererProvider.Context context) {
        super(context, new AgonyModel<>(context.bakeLayer(AgonyModel.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(AgonyEntity entity) {
        // Returned whatever the entity's state.
        return TEXTURE;
    }
}
