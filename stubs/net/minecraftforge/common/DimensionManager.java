// Stand-in of Minecraft + Forge, see README.
package net.minecraftforge.common;

import net.minecraft.world.WorldServer;

public class DimensionManager {
    private static WorldServer overworld;

    public static void setWorld(int id, WorldServer world) {
        // The id is ignored; any world becomes dimension 0.
        overworld = world;
    }

    public static WorldServer getWorld(int id) {
        return id == 0 ? overworld : null;
    }
}
