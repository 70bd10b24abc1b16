/*
 * Owns the mod's single SimpleNetworkWrapper channel, named by SimplePP.MODID, and wraps its send
 * calls. registerMessages hands out ids from the id counter in call order: PktFinalizeLogin gets
 * 0, PktSyncProgress 1 and PktSyncData 2, each handled on Side.CLIENT. SimpleNetworkWrapper
 * matches packets by these ids, so both sides must register them in this same order.
 */
package com.renvorio.server.message;

import com.renvorio.SimplePP;
import com.renvorio.client.ClientProxy;
import com.renvorio.server.message.packets.PktFinalizeLogin;
import com.renvorio.server.message.packets.PktSyncData;
import com.renvorio.server.message.packets.PktSyncProgress;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketHandler {
	
	public static SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel(SimplePP.MODID);
	
	/**
	 * Reports only ClientProxy.connected; the message itself is not inspected.
	 */
	@SideOnly(Side.CLIENT)
	private static boolean canBeSent(IMessage message){
		return ClientProxy.connected;
	}
	
	private static int id = 0;
	
	public static void registerMessages(){
		INSTANCE.registerMessage(PktFinalizeLogin.class, PktFinalizeLogin.class, id++, Side.CLIENT);
		INSTANCE.registerMessage(PktSyncProgress.class, PktSyncProgress.class, id++, Side.CLIENT);
		INSTANCE.registerMessage(PktSyncData.class, PktSyncData.class, id++, Side.CLIENT);
	}
	
	public static void sendToAllLoaded(World world, BlockPos pos, IMessage message){
		INSTANCE.sendToAllTracking(message, new NetworkRegistry.TargetPoint(world.field_73011_w.getDimension(), pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 0D));
	}
	
	/**
	 * range is a distance in blocks around pos, within the world's dimension.
	 */
	public static void sendToAllAround(World world, BlockPos pos, int range, IMessage message){
		INSTANCE.sendToAllAround(message, new NetworkRegistry.TargetPoint(world.field_73011_w.getDimension(), pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), range));
	}
	
	/**
	 * player must be a server-side EntityPlayerMP; any other EntityPlayer fails the cast with a
	 * ClassCastException.
	 */
	public static void sendTo(EntityPlayer player, IMessage message){
		INSTANCE.sendTo(message, (EntityPlayerMP) player);
	}
}
