// Stand-in for Minecraft 1.21.1's MultiBufferSource: one vertex buffer per render type; the frame prints what each received.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, CountingConsumer> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            return buffers.computeIfAbsent(type, t -> new CountingConsumer());
        }

        /** Prints each buffer drawn since the last batch: render type, texture (or that it is missing) and vertex count. */
        public void endBatch() {
            buffers.forEach((type, buffer) -> System.out.println("[render]   buffer " + type.name() + " texture " + type.texture()
                    + (Minecraft.hasResource(type.texture()) ? "" : " (missing)") + " vertices " + buffer.vertices));
            buffers.clear();
        }
    }

    class CountingConsumer implements VertexConsumer {
        int vertices;

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            vertices++;
            return this;
        }

        @Override
        public VertexConsumer setColor(int color) {
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            return this;
        }

        @Override
        public VertexConsumer setOverlay(int overlay) {
            return this;
        }

        @Override
        public VertexConsumer setLight(int light) {
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            return this;
        }
    }
}
