// Stand-in for NeoForge's ModConfigSpec: a spec built from a builder; this mod defines no values.
package net.neoforged.neoforge.common;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    public static class Builder {
        public ModConfigSpec build() {
            return new ModConfigSpec();
        }
    }
}
