// Stand-in of Minecraft + Forge, see README.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityArrow extends Entity {
    public Entity field_70250_c;

    public EntityArrow(World world, Entity shooter) {
        super(world, "Arrow");
        this.field_70250_c = shooter;
    }
}
