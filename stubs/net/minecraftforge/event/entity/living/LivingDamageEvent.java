// Stand-in of Minecraft + Forge, see README.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;

/**
 * Cannot be canceled here, unlike Forge.
 */
public class LivingDamageEvent extends LivingEvent {
    public LivingDamageEvent(EntityLivingBase entity, DamageSource source, float amount) {
        super(entity, source, amount);
    }
}
