/*
 * Supplies GeckoLib with fixed geometry, texture and animation locations for TolycEntity, the same
 * for every instance. The animation file is named model.animation.json rather than after the
 * entity. The custom-animation hook has an empty body, so only keyframed clips move the bones.
 */
package com.weldeto.entity.client;

import com.weldeto.entity.tolyc.TolycEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class TolycModel extends GeoModel<TolycEntity> {

    @Override
    public ResourceLocation getModelResource(TolycEntity animatable) {
        return ResourceLocation.parse("weldeto:geo/tolyc.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TolycEntity animatable) {
        return ResourceLocation.parse("weldeto:textures/entity/tolyc.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TolycEntity animatable) {
        return ResourceLocation.parse("weldeto:animations/model.animation.json");
    }

    @Override
    public void setCustomAnimations(TolycEntity animatable, long instanceId, AnimationState<TolycEntity> animationState) {

    }
}
