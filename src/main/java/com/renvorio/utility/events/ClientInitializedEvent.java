/*
 * A Forge event type with no fields or behavior beyond the Event base class.
 */
package com.renvorio.utility.events;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ClientInitializedEvent extends Event {

    public ClientInitializedEvent(){}

}
