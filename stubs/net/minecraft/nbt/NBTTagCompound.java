// Stand-in of Minecraft + Forge, see README.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** Holds the two kinds of tag the mod uses: int arrays (NBT type 11) and compounds (type 10). */
public class NBTTagCompound {
    private final Map<String, Object> tagMap = new LinkedHashMap<>();

    public boolean func_74764_b(String key) {
        return tagMap.containsKey(key);
    }

    public int[] func_74759_k(String key) {
        Object tag = tagMap.get(key);
        return tag instanceof int[] ? (int[]) tag : new int[0];
    }

    public void func_74783_a(String key, int[] value) {
        tagMap.put(key, value);
    }

    public void func_74782_a(String key, NBTTagCompound value) {
        tagMap.put(key, value);
    }

    /**
     * Unlike Minecraft's merge, which copies each tag and merges nested compounds key by key, this
     * replaces a nested compound whole and shares the other compound's arrays and compounds.
     */
    public NBTTagCompound func_179237_a(NBTTagCompound other) {
        tagMap.putAll(other.tagMap);
        return this;
    }

    void write(DataOutput output) throws IOException {
        for (Map.Entry<String, Object> tag : tagMap.entrySet()) {
            boolean ints = tag.getValue() instanceof int[];
            output.writeByte(ints ? 11 : 10);
            output.writeUTF(tag.getKey());
            if (ints) {
                int[] values = (int[]) tag.getValue();
                output.writeInt(values.length);
                for (int value : values) {
                    output.writeInt(value);
                }
            } else {
                ((NBTTagCompound) tag.getValue()).write(output);
            }
        }
        output.writeByte(0);
    }

    static NBTTagCompound read(DataInput input) throws IOException {
        NBTTagCompound compound = new NBTTagCompound();
        for (byte type = input.readByte(); type != 0; type = input.readByte()) {
            String key = input.readUTF();
            if (type == 10) {
                compound.tagMap.put(key, read(input));
            } else if (type == 11) {
                int[] values = new int[input.readInt()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = input.readInt();
                }
                compound.tagMap.put(key, values);
            } else {
                throw new IOException("Unknown tag type " + type);
            }
        }
        return compound;
    }
}
