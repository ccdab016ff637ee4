// Stand-in for Minecraft 1.21.1's Tag: an NBT tag, the type ids in use and its payload writer.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    int TAG_END = 0;
    int TAG_BYTE = 1;
    int TAG_INT = 3;
    int TAG_STRING = 8;
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;

    byte getId();

    // The payload only; the enclosing tag writes the type byte and name.
    void write(DataOutput out) throws IOException;
}
