// Stand-in for Minecraft 1.21.1's ListTag: tags of one element type; a read out of range or of another type gives 0 or empty.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
    final List<Tag> tags = new ArrayList<>();
    byte type = TAG_END;

    @Override
    public byte getId() { return TAG_LIST; }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(type);
        out.writeInt(tags.size());
        for (Tag tag : tags) {
            tag.write(out);
        }
    }

    public int size() { return tags.size(); }

    private Tag at(int index) { return index >= 0 && index < tags.size() ? tags.get(index) : null; }

    public int getInt(int index) { return at(index) instanceof IntTag t ? t.value : 0; }
    public CompoundTag getCompound(int index) { return at(index) instanceof CompoundTag t ? t : new CompoundTag(); }
}
