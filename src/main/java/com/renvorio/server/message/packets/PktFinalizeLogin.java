package com.renvorio.server.message.packets;

import com.renvorio.SimplePP;
import com.renvorio.client.ClientProxy;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Sent last at login; it carries nothing, its arrival tells the client that the login data is complete.
 */
public class PktFinalizeLogin implements IMessage, IMessageHandler<PktFinalizeLogin, IMessage> {
	
	public PktFinalizeLogin(){}
	
	@Override
	public void fromBytes(ByteBuf buf) {}
	
	@Override
	public void toBytes(ByteBuf buf) {}
	
	@Override
	public IMessage onMessage(PktFinalizeLogin pkt, MessageContext ctx){
		// Set during a client tick through the client scheduler rather than in the handler's own
		// call. No reply is sent.
		SimplePP.proxy.scheduleClientside(() -> ClientProxy.connected = true);
		return null;
	}
}
