// Stand-in of Minecraft + Forge, see README.
package net.minecraft.world;

import java.io.File;

import net.minecraft.world.storage.WorldInfo;

public class WorldServer extends World {
    public WorldServer(File directory) {
        // The seed and name come from the folder name, not from level data.
        super(false, new WorldInfo(directory.getName().hashCode(), directory.getName()), directory);
    }
}
