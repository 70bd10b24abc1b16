// Stand-in of Minecraft + Forge, see README.
package net.minecraft.entity.player;

import java.net.InetSocketAddress;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer field_71135_a;
    /** The op level: 4 for the owner of a single-player world, 0 on a dedicated server. */
    public int permissionLevel;

    public EntityPlayerMP(World world, String name, NetHandlerPlayServer connection) {
        super(world, name);
        this.field_71135_a = connection;
    }

    public String func_71114_r() {
        return ((InetSocketAddress) field_71135_a.field_147371_a.func_74430_c()).getHostString();
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        // The game also lets anyone run help, me, tell and trigger.
        return permissionLevel >= permLevel;
    }
}
