// Stand-in of Minecraft + Forge, see README.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Carries no element type, resolution or partial ticks, unlike Forge.
 */
public class RenderGameOverlayEvent extends Event {
    public static class Text extends RenderGameOverlayEvent {
    }

    public static class Post extends RenderGameOverlayEvent {
    }
}
