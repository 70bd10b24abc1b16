// Stand-in of Minecraft + Forge, see README.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private final Map<Class<?>, IMessageHandler<IMessage, ?>> handlers = new HashMap<>();

    /**
     * The discriminator and side are ignored, so a later registration for the same message class
     * replaces the earlier one.
     */
    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        try {
            handlers.put(message, (IMessageHandler<IMessage, ?>) handler.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The player is ignored, as are the points below.
     */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        send(message);
    }

    public void sendToAll(IMessage message) {
        send(message);
    }

    public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
        send(message);
    }

    public void sendToAllTracking(IMessage message, NetworkRegistry.TargetPoint point) {
        send(message);
    }

    /** The message goes through its bytes; only a client in this process receives it. */
    private void send(IMessage message) {
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        if (Minecraft.func_71410_x() != null) {
            try {
                IMessage received = message.getClass().newInstance();
                received.fromBytes(buf);
                // Runs at once on the calling thread, and any reply is dropped.
                handlers.get(message.getClass()).onMessage(received, new MessageContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
