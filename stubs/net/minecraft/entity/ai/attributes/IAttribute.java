// Stand-in of Minecraft + Forge, see README.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
}
