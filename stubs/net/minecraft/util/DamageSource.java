// Stand-in of Minecraft + Forge, see README.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
    private final Entity immediateSource;

    /**
     * Minecraft's constructor takes a damage type name, not an entity.
     */
    public DamageSource(Entity immediateSource) {
        this.immediateSource = immediateSource;
    }

    public Entity func_76364_f() {
        return immediateSource;
    }
}
