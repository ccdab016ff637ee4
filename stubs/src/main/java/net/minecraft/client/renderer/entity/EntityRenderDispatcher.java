// Stand-in for Minecraft 1.21.1's EntityRenderDispatcher: the registered renderers and the camera; draws each entity of a frame.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    public Camera camera = new Camera();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    /** Builds every registered renderer, as resource reload does. */
    public void createRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers, Map<ModelLayerLocation, Supplier<LayerDefinition>> layers) {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, layers);
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.getType());
    }

    /** Draws one entity relative to the camera and prints what it drew. */
    public <T extends Entity> void render(T entity, float partialTick, MultiBufferSource.BufferSource buffers) {
        EntityRenderer<? super T> renderer = getRenderer(entity);
        System.out.printf("[render] %s at %.1f %.1f %.1f%s%n", entity.getType(), entity.getX(), entity.getY(), entity.getZ(),
                renderer == null ? " (no renderer)" : "");
        if (renderer == null) return;
        PoseStack poseStack = new PoseStack();
        double feet = entity.getY() - camera.getPosition().y;
        poseStack.translate(entity.getX() - camera.getPosition().x, feet, entity.getZ() - camera.getPosition().z);
        // Light is fixed full-bright and the position is not interpolated by partialTick, unlike
        // Minecraft, where both come from the level renderer each frame.
        renderer.render(entity, entity.getYRot(), partialTick, poseStack, buffers, 0xF000F0);
        buffers.endBatch(feet);
    }
}
