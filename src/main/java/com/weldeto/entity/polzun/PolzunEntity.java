/*
 * Defines a hostile melee mob animated through GeckoLib. Its AI stays afloat in water first, then
 * walks to the nearest player it can see and strikes it. A single animation controller loops the
 * run clip whether the mob is moving or not.
 */
package com.weldeto.entity.polzun;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PolzunEntity extends Monster implements GeoEntity {

    /**
     * Per-instance animation state, which GeckoLib reads through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation RUN_ANIM = RawAnimation.begin().thenLoop("run");

    public PolzunEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Sets health 900, movement speed 0.4 and attack damage 999 on top of the standard monster
     * defaults. A follow range of 100 lets target search and pathing reach 100 blocks.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 900.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.4D)
                .add(Attributes.ATTACK_DAMAGE, 999.0D)
                .add(Attributes.FOLLOW_RANGE, 100.0D);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take priority, so staying afloat wins over attacking when both need the
        // same controls.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // The 0.5 multiplies movement speed while chasing, so the approach runs at half the base
        // 0.4.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 0.5D, false));
        // The true flag requires line of sight before a player can be picked as the target.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The predicate ignores all state and always asks for the looping run clip. The 5 is the
        // transition length in ticks when clips switch.
        AnimationController<PolzunEntity> walkController = new AnimationController<>(this, "walk_controller", 5, event -> {
            return event.setAndContinue(RUN_ANIM);
        });

        // The loop plays at 0.35 speed to match the movement pace.
        walkController.setAnimationSpeed(0.35D);
        controllers.add(walkController);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
