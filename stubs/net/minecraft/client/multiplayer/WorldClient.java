// Stand-in of Minecraft + Forge, see README.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;
import net.minecraft.world.storage.WorldInfo;

public class WorldClient extends World {
    /** As in the game, the client is told neither the seed nor the name of the server's world. */
    public WorldClient() {
        super(true, new WorldInfo(0, "MpServer"), null);
    }
}
