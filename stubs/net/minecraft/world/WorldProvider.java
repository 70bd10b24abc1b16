// Stand-in of Minecraft + Forge, see README.
package net.minecraft.world;

public class WorldProvider {
    /**
     * Always 0 here, whatever the world; Minecraft's providers give their own dimension.
     */
    public int getDimension() {
        return 0;
    }
}
