// Stand-in of Minecraft + Forge, see README.
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityLiving extends EntityLivingBase {
    public EntityLiving(World world, String name) {
        super(world, name);
    }
}
