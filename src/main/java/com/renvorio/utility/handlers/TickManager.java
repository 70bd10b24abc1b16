/*
 * Single shared dispatcher that receives Forge's server and client tick events and passes each one
 * to registered handlers. Handlers are checked in registration order. Each handler runs only when
 * its handled types include the event's type and canFire accepts the phase. Registering the same
 * handler twice makes it tick twice.
 */
package com.renvorio.utility.handlers;

import com.renvorio.utility.interfaces.ITickHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Hands the tick events to the registered tick handlers that take their type and phase.
 */
public class TickManager {

    private static final TickManager instance = new TickManager();

    private final List<ITickHandler> handlers = new ArrayList<>();

    public static TickManager getInstance() {
        return instance;
    }

    public void register(ITickHandler handler) {
        handlers.add(handler);
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        fire(event);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        fire(event);
    }

    private void fire(TickEvent event) {
        for (ITickHandler handler : handlers) {
            // Forge posts each tick once for START and once for END. A handler whose canFire
            // accepts only END therefore runs once per tick.
            if (handler.getHandledTypes().contains(event.type) && handler.canFire(event.phase)) {
                // Only the type is passed, so handlers get an empty tickData array.
                handler.tick(event.type);
            }
        }
    }
}
