// Stand-in of Minecraft + Forge, see README.
package net.minecraftforge.fml.common.network.simpleimpl;

public class MessageContext {
}
