// Stand-in of Minecraft + Forge, see README.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.launchwrapper.Launch;

import org.lwjgl.input.Keyboard;

public class ClientRegistry {
    /** There is no options screen to list the binding in, so it is printed. */
    public static void registerKeyBinding(KeyBinding key) {
        System.out.println("key " + Launch.translate(key.func_151464_g()) + ": " + Keyboard.getKeyName(key.func_151463_i()));
    }
}
