// Stand-in of Minecraft + Forge, see README.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    private static final List<KeyBinding> KEYBIND_ARRAY = new ArrayList<>();
    private final String keyDescription;
    private final int keyCode;
    private boolean pressed;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyDescription = description;
        this.keyCode = keyCode;
        KEYBIND_ARRAY.add(this);
    }

    public String func_151464_g() {
        return keyDescription;
    }

    public int func_151463_i() {
        return keyCode;
    }

    /**
     * Only the pressed flag; Forge also checks the binding's key context and modifier.
     */
    public boolean func_151470_d() {
        return pressed;
    }

    public static void func_74510_a(int keyCode, boolean pressed) {
        for (KeyBinding binding : KEYBIND_ARRAY) {
            if (binding.keyCode == keyCode) {
                binding.pressed = pressed;
            }
        }
    }
}
