/*
 * Points GeckoLib at the geometry, texture and animation files for PolzunEntity, and each lookup
 * returns the same fixed location for every instance. The custom-animation hook has an empty body,
 * so bones move only by the keyframed animations from the animation file.
 */
package com.weldeto.entity.client;

import com.weldeto.entity.polzun.PolzunEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class PolzunModel extends GeoModel<PolzunEntity> {
    @Override
    public ResourceLocation getModelResource(PolzunEntity animatable) {
        return ResourceLocation.parse("weldeto:geo/polzun.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PolzunEntity animatable) {
        return ResourceLocation.parse("weldeto:textures/entity/polzun.png");
    }

    @Override
    public ResourceLocation getAnimationResource(PolzunEntity animatable) {
        return ResourceLocation.parse("weldeto:animations/polzun.animation.json");
    }

    @Override
    public void setCustomAnimations(PolzunEntity animatable, long instanceId, AnimationState<PolzunEntity> animationState) {

    }
}
