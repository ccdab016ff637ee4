/*
 * Declares the mod's custom sound events in a deferred register under the "weldeto" namespace.
 * Each holder is bound only after register attaches SOUNDS to an event bus and registration runs,
 * so reading a holder's value must wait until then. Every entry uses the same string for its
 * registry name and its sound location, so "agony.loop" becomes weldeto:agony.loop. That id is the
 * key the sound definitions have to match.
 */
package com.weldeto.sound;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    /**
     * One register collects every entry below. Adding a sound means adding a holder here with
     * matching names.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "weldeto");

    /**
     * A variable-range event hears farther the louder it is played, rather than using a fixed
     * distance.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> AGONY_LOOP = SOUNDS.register("agony.loop",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("weldeto", "agony.loop")));

    public static final DeferredHolder<SoundEvent, SoundEvent> BLACKMAN_LOOP = SOUNDS.register("blackman.loop",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("weldeto", "blackman.loop")));

    public static final DeferredHolder<SoundEvent, SoundEvent> TIMER_SOUND = SOUNDS.register("counter.timer",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("weldeto", "counter.timer")));

    public static final DeferredHolder<SoundEvent, SoundEvent> ANTI_CHEAT_SOUND = SOUNDS.register("lonleycheater.eth",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("weldeto", "lonleycheater.eth")));

    public static final DeferredHolder<SoundEvent, SoundEvent> SCREAMER_SOUND = SOUNDS.register("screamer.snd",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("weldeto", "screamer.snd")));

    public static final DeferredHolder<SoundEvent, SoundEvent> CRACK = SOUNDS.register("crack",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("weldeto", "crack")));

    public static final DeferredHolder<SoundEvent, SoundEvent> TIMEISRUNNING = SOUNDS.register("timeisrunning",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("weldeto", "timeisrunning")));

    public static final DeferredHolder<SoundEvent, SoundEvent> DING = SOUNDS.register("ding",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("weldeto", "ding")));

    /**
     * Should run once with the bus that fires registry events. Only after that can the holders
     * above be resolved.
     */
    public static void register(IEventBus bus) {
        SOUNDS.register(bus);
    }
}
