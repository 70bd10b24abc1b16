// Stand-in of Minecraft + Forge, see README.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
    public EntityPlayerSP(World world, String name) {
        super(world, name);
    }

    /** Only commands are stood in: the integrated server runs them for its player of this name. */
    public void func_71165_d(String message) {
        Launch.server.execute(Launch.server.getPlayer(func_70005_c_()), message);
    }
}
