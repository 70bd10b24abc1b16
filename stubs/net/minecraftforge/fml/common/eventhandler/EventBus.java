// Stand-in of Minecraft + Forge, see README.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.launchwrapper.Launch;
import net.minecraftforge.fml.relauncher.SideOnly;

public class EventBus {
    private final List<Map.Entry<Object, Method>> listeners = new ArrayList<>();

    /**
     * A Class gives its static handlers, an object its instance ones. Handlers marked for the
     * other physical side are left out, as Forge strips them from the class.
     */
    public void register(Object target) {
        boolean statics = target instanceof Class;
        for (Method method : (statics ? (Class<?>) target : target.getClass()).getMethods()) {
            SideOnly only = method.getAnnotation(SideOnly.class);
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == statics
                    && (only == null || only.value() == Launch.side)) {
                method.setAccessible(true);
                listeners.add(new AbstractMap.SimpleEntry<>(statics ? null : target, method));
            }
        }
        // A stable sort: by priority, then in registration order.
        listeners.sort(Comparator.comparing(listener -> listener.getValue().getAnnotation(SubscribeEvent.class).priority()));
    }

    public boolean post(Event event) {
        for (Map.Entry<Object, Method> listener : new ArrayList<>(listeners)) {
            if (listener.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    listener.getValue().invoke(listener.getKey(), event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // Always false here, as nothing can be cancelled; Forge returns whether a cancelable event
        // was cancelled.
        return false;
    }
}
