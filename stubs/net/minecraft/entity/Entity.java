// Stand-in of Minecraft + Forge, see README.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.world.World;

public class Entity implements ICommandSender {
    public World field_70170_p;
    protected UUID entityUniqueID = UUID.randomUUID();
    private final String name;

    public Entity(World world, String name) {
        this.field_70170_p = world;
        this.name = name;
    }

    public UUID func_110124_au() {
        return entityUniqueID;
    }

    @Override
    public String func_70005_c_() {
        return name;
    }

    public World func_130014_f_() {
        return field_70170_p;
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return false;
    }
}
