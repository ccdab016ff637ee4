/*
 * Gives GeckoLib's GeoEntityRenderer a new PolzunModel, from which it takes geometry, texture and
 * animations; nothing else is overridden.
 */
package com.weldeto.entity.client;

import com.weldeto.entity.polzun.PolzunEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer that draws PolzunEntity through PolzunModel.
 */
public class PolzunRenderer extends GeoEntityRenderer<PolzunEntity> {

    public PolzunRenderer(EntityRendererProvider.Context context) {
        super(context, new PolzunModel());
    }
}
