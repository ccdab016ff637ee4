// Stand-in for Minecraft 1.21.1's Player: a named living entity moved by its user, not by travel.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    private final String name;

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected Player(Level level, String name) {
        super((EntityType) EntityType.PLAYER, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1);
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    @Override
    public float getEyeHeight() {
        return 1.62F;
    }

    public abstract void displayClientMessage(Component message, boolean actionBar);

    /**
     * Does nothing here, so a player never moves by motion or gravity, unlike Minecraft, whose
     * Player.travel moves it.
     */
    @Override
    public void travel(Vec3 motion) {
    }
}
