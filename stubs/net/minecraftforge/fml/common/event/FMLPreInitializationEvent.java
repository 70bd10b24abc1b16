// Stand-in of Minecraft + Forge, see README.
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent {
}
