/*
 * Contract for tick handlers: the tick callback, the TickEvent types handled, phase gating, and a
 * name.
 */
package com.renvorio.utility.interfaces;

import java.util.EnumSet;

import net.minecraftforge.fml.common.gameevent.TickEvent;

public interface ITickHandler {

    public void tick(TickEvent.Type type, Object... tickData);

    EnumSet<TickEvent.Type> getHandledTypes();

    boolean canFire(TickEvent.Phase phase);

    String getName();
}
