/*
 * Keeps the mod's per-level persistent state, which is the current phase and an optional home
 * block position, and writes it to and reads it from NBT for DimensionDataStorage.
 */
package com.weldeto;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class ModSavedData extends SavedData {
    public int currentPhase = 1;
    public int homeX = 0;
    public int homeY = 0;
    public int homeZ = 0;
    /**
     * hasHome separates a home actually set at 0, 0, 0 from having no home at all.
     */
    public boolean hasHome = false;

    @Override
    public CompoundTag save(CompoundTag nbt, HolderLookup.Provider provider) {
        nbt.putInt("phase_number", currentPhase);
        nbt.putInt("home_x", homeX);
        nbt.putInt("home_y", homeY);
        nbt.putInt("home_z", homeZ);
        nbt.putBoolean("has_home", hasHome);
        return nbt;
    }

    public static ModSavedData load(CompoundTag nbt, HolderLookup.Provider provider) {
        ModSavedData data = new ModSavedData();
        // A missing key reads as 0, so data saved without phase_number loads as phase 0, not the
        // field default of 1.
        data.currentPhase = nbt.getInt("phase_number");
        data.homeX = nbt.getInt("home_x");
        data.homeY = nbt.getInt("home_y");
        data.homeZ = nbt.getInt("home_z");
        data.hasHome = nbt.getBoolean("has_home");
        return data;
    }
}
