// Stand-in of Minecraft + Forge, see README.
package net.minecraft.entity.ai.attributes;

/** A class here, where the game has an interface and its implementation. */
public class IAttributeInstance {
    private double baseValue;

    public IAttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public void func_111128_a(double baseValue) {
        this.baseValue = baseValue;
    }

    public double func_111126_e() {
        return baseValue;
    }
}
