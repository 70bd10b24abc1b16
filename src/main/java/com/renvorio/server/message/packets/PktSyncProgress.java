/*
 * Carries a stat sheet from server to client, together with a state byte. On the wire it is the
 * state byte, an int count (-1 when statSheet is null), then that many int values. Keys are not
 * sent: the reader pairs the i-th value with StatisticsID.values()[i].getID(). The client handler
 * runs through SimplePP.proxy.scheduleClientside, where STATE_ADD replaces the client sheet and
 * STATE_WIPE sets an empty one.
 */
package com.renvorio.server.message.packets;

import com.renvorio.SimplePP;
import com.renvorio.lib.newProg.PlayerProgress;
import com.renvorio.lib.newProg.ProgressHandler;
import com.renvorio.utility.enumerations.StatisticsID;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PktSyncProgress implements IMessage, IMessageHandler<PktSyncProgress, IMessage> {
	
	/**
	 * State values other than these two are ignored by the client handler.
	 */
	public static final byte STATE_ADD = 0, STATE_WIPE = 1;
	
	private byte state;
	
	public HashMap<Integer, Integer> statSheet = new HashMap<Integer, Integer>();
	
	public PktSyncProgress(){}
	
	public PktSyncProgress(byte state){ this.state = state; }
	
	public void load(PlayerProgress progress){
		statSheet = progress.getStatSheet();
	}
	
	@Override
	public void fromBytes(ByteBuf buf) {
		this.state = buf.readByte();
		int rLength = buf.readInt();
		// A count of -1 gives a sheet with every StatisticsID at 0, so a null sheet sent from the
		// server arrives as all zeros.
		if (rLength != -1){
			statSheet = new HashMap<Integer, Integer>();
			for (int i = 0; i < rLength; i++){
				statSheet.put(StatisticsID.values()[i].getID(), buf.readInt());
			}
		} else {
			statSheet = new HashMap<Integer, Integer>();
			for (StatisticsID stat : StatisticsID.values()) {
				statSheet.put(stat.getID(), 0);
			}
		}
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeByte(this.state);
		if (statSheet != null){
			buf.writeInt(statSheet.size());
			// Values are written in the HashMap's iteration order.
			for (int progression : statSheet.values()){
				buf.writeInt(progression);
			}
		} else {
			buf.writeInt(-1);
		}
	}
	
	/**
	 * Returns null, so no reply is sent.
	 */
	@Override
	public PktSyncProgress onMessage(PktSyncProgress pkt, MessageContext ctx){
		
		receiveMessageClient(pkt);
		return null;
	}
	
	@SideOnly(Side.CLIENT)
	private void receiveMessageClient(PktSyncProgress pkt) {
		SimplePP.proxy.scheduleClientside(() -> {
			
			switch(pkt.state) {
			case STATE_ADD:
			 ProgressHandler.recieveProgressFromServer(pkt, Minecraft.func_71410_x().field_71439_g);
			 break;
			case STATE_WIPE:
				ProgressHandler.playerProgress = new PlayerProgress();
				break;
			default:
				break;
			}
		});
	}
}
