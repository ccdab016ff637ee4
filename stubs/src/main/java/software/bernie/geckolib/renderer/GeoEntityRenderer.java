// Stand-in for GeckoLib 4's GeoEntityRenderer: runs controllers, draws geo cubes as boxes.
package software.bernie.geckolib.renderer;

import java.io.*;
import java.util.StringJoiner;
import com.google.gson.*;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.*;
import software.bernie.geckolib.model.GeoModel;

/**
 * Unlike GeckoLib's renderer, this one draws each cube of the first geometry's bones as a plain
 * box with UV 0,0, ignoring bone pivots, rotations and keyframes, and prints the model, cube count
 * and playing animations to standard output on every render.
 */
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    protected final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public ResourceLocation getTextureLocation(T animatable) {
        return model.getTextureResource(animatable);
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        var controllers = entity.getAnimatableInstanceCache().<T>getManagerForId(entity.getId()).getAnimationControllers().values();
        var state = new AnimationState<T>();
        controllers.forEach(controller -> controller.process(state));
        model.setCustomAnimations(entity, entity.getId(), state);
        var modelId = model.getModelResource(entity);
        JsonObject geo = load(modelId), file = load(model.getAnimationResource(entity));
        JsonArray geometries = array(geo, "minecraft:geometry"), cubes = new JsonArray();
        for (var bone : array(geometries.isEmpty() ? null : geometries.get(0), "bones")) cubes.addAll(array(bone, "cubes"));
        var playing = new StringJoiner(", ").setEmptyValue("none");
        for (var controller : controllers) {
            var animation = controller.getCurrentRawAnimation();
            if (animation == null || animation.getAnimationStages().isEmpty()) continue;
            var name = animation.getAnimationStages().get(0).animationName();
            playing.add(at(at(file, "animations"), name) != null ? name : name + " (missing)");
        }
        System.out.println("[render]   geckolib model " + modelId + (geo != null ? "" : " (missing)") + " cubes " + cubes.size() + " animation " + playing);
        poseStack.pushPose();
        applyRotations(entity, poseStack, entity.tickCount + partialTick, entityYaw, partialTick, 1.0F);
        var buffer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity)));
        var pose = poseStack.last();
        for (var cube : cubes) {
            // Corner bits (x, y, z) of faces -x, +x, -y, +y, -z, +z, counter-clockwise from outside.
            for (int v = 0; v < 24; v++) {
                int corner = "046213750154267302314576".charAt(v) - '0';
                float[] p = new float[3], n = new float[3];
                for (int i = 0; i < 3; i++) p[i] = (get(cube, "origin", i) + (corner >> i & 1) * get(cube, "size", i)) / 16;
                n[v / 8] = v / 4 % 2 * 2 - 1;
                buffer.addVertex(pose.pose(), p[0], p[1], p[2]).setColor(-1).setUv(0, 0)
                        .setOverlay(OverlayTexture.NO_OVERLAY).setLight(packedLight).setNormal(pose, n[0], n[1], n[2]);
            }
        }
        poseStack.popPose();
    }

    protected void applyRotations(T animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
        // Only the yaw turn is applied here, while GeckoLib's version also handles death, sleeping
        // and other pose rotations.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - rotationYaw));
    }

    private static JsonElement at(JsonElement object, String key) {
        return object instanceof JsonObject o ? o.get(key) : null;
    }

    private static JsonArray array(JsonElement object, String key) {
        return at(object, key) instanceof JsonArray array ? array : new JsonArray();
    }

    private static float get(JsonElement cube, String key, int i) {
        return array(cube, key).size() > i ? array(cube, key).get(i).getAsFloat() : 0;
    }

    /** null if not among the resources */
    private static JsonObject load(ResourceLocation id) {
        // This reads from the classpath rather than the resource manager, and a missing file gives
        // null here.
        try (var in = GeoEntityRenderer.class.getResourceAsStream("/assets/" + id.getNamespace() + "/" + id.getPath())) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
