// Stand-in for Minecraft 1.21.1's NbtIo: gzipped NBT holding one root compound with an empty name.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class NbtIo {
    private NbtIo() {}

    public static CompoundTag readCompressed(Path path, NbtAccounter accounter) throws IOException {
        try (InputStream in = Files.newInputStream(path)) {
            return readCompressed(in, accounter);
        }
    }

    public static CompoundTag readCompressed(InputStream in, NbtAccounter accounter) throws IOException {
        DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
        if (data.readByte() != Tag.TAG_COMPOUND) {
            throw new IOException("Root tag must be a named compound tag");
        }
        data.readUTF();
        return (CompoundTag) read(Tag.TAG_COMPOUND, data);
    }

    public static void writeCompressed(CompoundTag tag, Path path) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(Files.newOutputStream(path))))) {
            out.writeByte(Tag.TAG_COMPOUND);
            out.writeUTF("");
            tag.write(out);
        }
    }

    // One payload of the tag type id.
    private static Tag read(int id, DataInput in) throws IOException {
        // Only byte, int, string, list and compound payloads are read. Minecraft also reads short,
        // long, float, double and array tags, which throw IOException here.
        return switch (id) {
            case Tag.TAG_BYTE -> ByteTag.valueOf(in.readByte());
            case Tag.TAG_INT -> IntTag.valueOf(in.readInt());
            case Tag.TAG_STRING -> StringTag.valueOf(in.readUTF());
            case Tag.TAG_LIST -> {
                ListTag list = new ListTag();
                list.type = in.readByte();
                for (int n = in.readInt(); n > 0; n--) {
                    list.tags.add(read(list.type, in));
                }
                yield list;
            }
            case Tag.TAG_COMPOUND -> {
                CompoundTag compound = new CompoundTag();
                for (byte type = in.readByte(); type != Tag.TAG_END; type = in.readByte()) {
                    compound.put(in.readUTF(), read(type, in));
                }
                yield compound;
            }
            default -> throw new IOException("Unsupported NBT tag id " + id);
        };
    }
}
