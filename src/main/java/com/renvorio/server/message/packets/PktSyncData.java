/*
 * Carries one NBT compound between the sides. toBytes writes it to the buffer with
 * CompressedStreamTools and fromBytes reads it back in the same form. On arrival the compound is
 * handed to SyncDataHolder.clientData during a client tick, not inside the handler call.
 */
package com.renvorio.server.message.packets;

import com.renvorio.SimplePP;
import com.renvorio.utility.data.SyncDataHolder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.DataInputStream;
import java.io.IOException;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Carries named compounds of SyncDataHolder, each stored under its name in one compound.
 */
public class PktSyncData implements IMessage, IMessageHandler<PktSyncData, IMessage> {
	
	/**
	 * Starts empty, so a packet made with the no-arg constructor and never given data writes an
	 * empty compound.
	 */
	private NBTTagCompound data = new NBTTagCompound();
	
	/**
	 * The network code builds the message with this constructor and then fills it through
	 * fromBytes.
	 */
	public PktSyncData(){}
	
	public PktSyncData(NBTTagCompound data){ this.data = data; }
	
	@Override
	public void fromBytes(ByteBuf buf) {
		try {
			// fromBytes cannot throw a checked exception, so a read failure is rethrown unchecked.
			data = CompressedStreamTools.func_74794_a(new DataInputStream(new ByteBufInputStream(buf)));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
	
	@Override
	public void toBytes(ByteBuf buf) {
		try {
			CompressedStreamTools.func_74800_a(data, new ByteBufOutputStream(buf));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
	
	@Override
	public IMessage onMessage(PktSyncData pkt, MessageContext ctx){
		// Uses pkt.data, not this.data, because the handler instance is not the message that was
		// read. Scheduling moves the change to clientData onto the client's tick.
		SimplePP.proxy.scheduleClientside(() -> SyncDataHolder.clientData.func_179237_a(pkt.data));
		return null;
	}
}
