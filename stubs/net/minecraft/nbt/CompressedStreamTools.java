// Stand-in of Minecraft + Forge, see README.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressedStreamTools {
    /** Null for a missing file; an IOException for a damaged one. */
    public static NBTTagCompound func_74797_a(File file) throws IOException {
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream input = new DataInputStream(new FileInputStream(file))) {
            return func_74794_a(input);
        }
    }

    public static void func_74795_b(NBTTagCompound compound, File file) throws IOException {
        try (DataOutputStream output = new DataOutputStream(new FileOutputStream(file))) {
            func_74800_a(compound, output);
        }
    }

    public static NBTTagCompound func_74794_a(DataInputStream input) throws IOException {
        if (input.readByte() != 10) {
            throw new IOException("Root tag must be a named compound tag");
        }
        input.readUTF();
        return NBTTagCompound.read(input);
    }

    public static void func_74800_a(NBTTagCompound compound, DataOutput output) throws IOException {
        output.writeByte(10);
        output.writeUTF("");
        compound.write(output);
    }
}
