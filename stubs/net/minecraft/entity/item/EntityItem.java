// Stand-in of Minecraft + Forge, see README.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world, stack + " at " + (int) x + "," + (int) y + "," + (int) z);
    }
}
