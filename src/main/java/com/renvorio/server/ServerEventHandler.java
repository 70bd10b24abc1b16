package com.renvorio.server;

import com.renvorio.lib.newProg.ProgressHandler;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ServerEventHandler {

	@SideOnly(Side.SERVER)
	@SubscribeEvent
	public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		// Load first so fixConfigChange works on the stored sheet, then queue a save of the
		// result.
		if(event.player instanceof EntityPlayerMP) {
			ProgressHandler.loadPlayerProgress((EntityPlayerMP) event.player);
			ProgressHandler.getProgress((EntityPlayerMP) event.player).fixConfigChange();
			ProgressHandler.savePlayerProgress((EntityPlayerMP) event.player);
		}
	}
	
}
