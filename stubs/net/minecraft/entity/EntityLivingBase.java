// Stand-in of Minecraft + Forge, see README.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
    private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<>();

    public EntityLivingBase(World world, String name) {
        super(world, name);
        // Only movement speed exists, at 0.1 for all; the game registers more attributes.
        attributes.put(SharedMonsterAttributes.field_111263_d, new IAttributeInstance(0.1D));
    }

    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return attributes.get(attribute);
    }
}
