// Stand-in for Minecraft 1.21.1's ModelPart: boxes and children; each box is drawn as six quads.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Quaternionf;

public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        if (!visible) return;
        poseStack.pushPose();
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        for (Cube cube : cubes) cube.compile(poseStack.last(), buffer, packedLight, packedOverlay, color);
        for (ModelPart child : children.values()) child.render(poseStack, buffer, packedLight, packedOverlay, color);
        poseStack.popPose();
    }

    /** A box in model pixels (1/16 block). */
    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        private static final int[][] FACES = {
                {0, 1, 5, 4}, {3, 2, 6, 7}, {0, 3, 7, 4}, {1, 2, 6, 5}, {0, 1, 2, 3}, {4, 5, 6, 7}};

        public void compile(PoseStack.Pose pose, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
            float[][] corners = new float[8][];
            for (int i = 0; i < 8; i++) {
                corners[i] = new float[]{(i & 1) == 0 ? minX : maxX, (i & 2) == 0 ? minY : maxY, (i & 4) == 0 ? minZ : maxZ};
            }
            for (int[] face : FACES) {
                for (int corner : face) {
                    float[] c = corners[corner];
                    // Every vertex gets texture UV 0,0 and the same upward normal, unlike
                    // Minecraft, whose cubes map each face onto the texture from its offsets and
                    // give it an outward normal.
                    buffer.addVertex(pose.pose(), c[0] / 16.0F, c[1] / 16.0F, c[2] / 16.0F)
                            .setColor(color).setUv(0, 0).setOverlay(packedOverlay).setLight(packedLight).setNormal(pose, 0, 1, 0);
                }
            }
        }
    }
}
