/*
 * At the end of each client tick, stops and unregisters every registered entity sound whose entity
 * is missing from the client level, has been removed, or is a living entity with no health left.
 */
package com.weldeto.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = "weldeto", value = Dist.CLIENT)
public class ClientSoundCleanup {

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // With no level loaded, such as on the title screen, registered sounds are left untouched.
        if (mc.level == null) return;

        // Looping over a copy lets stopAndUnregister remove entries during the loop.
        for (Integer id : EntitySoundRegistry.getIdsSnapshot()) {
            Entity e = mc.level.getEntity(id);
            boolean shouldStop = false;
            if (e == null) shouldStop = true;
            else if (e.isRemoved()) shouldStop = true;
            else if (e instanceof LivingEntity le && le.getHealth() <= 0.0F) shouldStop = true;

            if (shouldStop) EntitySoundRegistry.stopAndUnregister(id);
        }
    }
}
