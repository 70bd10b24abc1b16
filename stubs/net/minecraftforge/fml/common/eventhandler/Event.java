// Stand-in of Minecraft + Forge, see README.
package net.minecraftforge.fml.common.eventhandler;

/**
 * No cancel or result state here, unlike Forge's Event.
 */
public class Event {
}
