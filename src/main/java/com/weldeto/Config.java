package com.weldeto;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The mod's COMMON config; it defines no values yet.
 */
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Built from a builder given no entries, so the spec holds no values to read.
     */
    static final ModConfigSpec SPEC = BUILDER.build();
}
