// Stand-in for Minecraft 1.21.1's CompoundTag: named tags in insertion order; a missing key reads as 0, false, "" or empty.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() { return TAG_COMPOUND; }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(TAG_END);
    }

    public Tag put(String key, Tag tag) { return tags.put(key, tag); }
    public void putInt(String key, int value) { put(key, IntTag.valueOf(value)); }
    public void putBoolean(String key, boolean value) { put(key, ByteTag.valueOf((byte) (value ? 1 : 0))); }

    // Byte and int tags are both numbers.
    public int getInt(String key) {
        Tag tag = tags.get(key);
        // Only int and byte tags are read here. Minecraft reads any numeric tag, such as a long or
        // double, and narrows it.
        return tag instanceof IntTag i ? i.value : tag instanceof ByteTag b ? b.value : 0;
    }

    public boolean getBoolean(String key) { return (byte) getInt(key) != 0; }
    public String getString(String key) { return tags.get(key) instanceof StringTag t ? t.data : ""; }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    public ListTag getList(String key, int type) {
        return tags.get(key) instanceof ListTag t && (t.tags.isEmpty() || t.type == type) ? t : new ListTag();
    }
}
