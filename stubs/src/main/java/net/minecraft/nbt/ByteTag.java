// Stand-in for Minecraft 1.21.1's ByteTag: one byte; booleans are 0 and 1.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class ByteTag implements Tag {
    final byte value;

    private ByteTag(byte value) { this.value = value; }
    public static ByteTag valueOf(byte value) { return new ByteTag(value); }

    @Override
    public byte getId() { return TAG_BYTE; }
    @Override
    public void write(DataOutput out) throws IOException { out.writeByte(value); }
}
