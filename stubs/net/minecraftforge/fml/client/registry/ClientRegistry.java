// Stand-in of Minecraft + Forge, see README.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    /** There is no options screen to list the binding in; KeyBinding keeps its state itself. */
    public static void registerKeyBinding(KeyBinding key) {
    }
}
