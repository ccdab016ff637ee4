// Stand-in for Minecraft 1.21.1's MultiBufferSource: one vertex buffer per render type; the frame prints what each received and how high it reaches.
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

        /**
         * Prints each buffer drawn since the last batch: render type, texture (or that it is missing) and vertex count,
         * then how high their vertices reach above originY, the entity's feet.
         */
        public void endBatch(double originY) {
            // Prints buffer statistics instead of drawing, unlike Minecraft, whose endBatch
            // uploads and draws each buffer.
            buffers.forEach((type, buffer) -> System.out.println("[render]   buffer " + type.name() + " texture " + type.texture()
                    + (Minecraft.hasResource(type.texture()) ? "" : " (missing)") + " vertices " + buffer.vertices));
            if (!buffers.isEmpty()) System.out.printf("[render]   height %.2f to %.2f%n",
                    Math.round((buffers.values().stream().mapToDouble(b -> b.minY).min().getAsDouble() - originY) * 100) / 100.0,
                    Math.round((buffers.values().stream().mapToDouble(b -> b.maxY).max().getAsDouble() - originY) * 100) / 100.0);
            buffers.clear();
        }
    }

    class CountingConsumer implements VertexConsumer {
        int vertices;
        float minY = Float.POSITIVE_INFINITY, maxY = Float.NEGATIVE_INFINITY;

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            vertices++;
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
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
