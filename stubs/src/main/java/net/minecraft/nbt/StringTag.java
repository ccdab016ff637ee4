// Stand-in for Minecraft 1.21.1's StringTag: one string, in modified UTF-8.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class StringTag implements Tag {
    final String data;

    private StringTag(String data) { this.data = data; }
    public static StringTag valueOf(String data) { return new StringTag(data); }

    @Override
    public byte getId() { return TAG_STRING; }
    @Override
    public void write(DataOutput out) throws IOException { out.writeUTF(data); }
}
