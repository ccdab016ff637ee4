// Stand-in for Minecraft 1.21.1's IntTag: one int.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class IntTag implements Tag {
    final int value;

    private IntTag(int value) { this.value = value; }
    /**
     * Always makes a new tag, where Minecraft caches small values.
     */
    public static IntTag valueOf(int value) { return new IntTag(value); }

    @Override
    public byte getId() { return TAG_INT; }
    @Override
    public void write(DataOutput out) throws IOException { out.writeInt(value); }
}
