package com.renvorio.client.key;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.settings.KeyBinding;

/**
 * Turns the down state of its key bindings into key down, repeat and key up calls
 */
public abstract class SPPKeyHandler {

    /**
     * This is the builder's own map, not a copy, kept in the order the bindings were added, so the
     * calls within one keyTick follow that order.
     */
    private final Map<KeyBinding, Boolean> bindings;
    /**
     * Holds exactly the bindings that were down at the last keyTick.
     */
    private final Set<KeyBinding> down = new HashSet<>();

    public SPPKeyHandler(Builder builder) {
        this.bindings = builder.bindings;
    }

    /**
     * Compares each binding with the last call: newly down, still down (repeating bindings only) or released.
     */
    public void keyTick() {
        for (Map.Entry<KeyBinding, Boolean> binding : bindings.entrySet()) {
            KeyBinding kb = binding.getKey();
            if (kb.func_151470_d()) {
                // A binding without repeat gets one keyDown however long it is held. A repeating
                // one gets another keyDown, with isRepeat true, on every later keyTick while it
                // stays down.
                if (down.add(kb)) {
                    keyDown(kb, false);
                } else if (binding.getValue()) {
                    keyDown(kb, true);
                }
            } else if (down.remove(kb)) {
                keyUp(kb);
            }
        }
    }

    public abstract void keyDown(KeyBinding kb, boolean isRepeat);

    public abstract void keyUp(KeyBinding kb);

    public static class Builder {

        private final Map<KeyBinding, Boolean> bindings = new LinkedHashMap<>();

        /**
         * Adding a binding again keeps its first place and takes the last repeats flag.
         */
        public Builder addBinding(KeyBinding binding, boolean repeats) {
            bindings.put(binding, repeats);
            return this;
        }
    }
}
