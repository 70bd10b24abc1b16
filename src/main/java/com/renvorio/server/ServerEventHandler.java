package com.renvorio.server;

import com.renvorio.lib.newProg.ProgressHandler;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class ServerEventHandler {

	@SubscribeEvent
	public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		// Load first so fixConfigChange works on the stored sheet, then save the result at once,
		// so the later login loads read it.
		if(event.player instanceof EntityPlayerMP) {
			ProgressHandler.loadPlayerProgress((EntityPlayerMP) event.player);
			ProgressHandler.getProgress((EntityPlayerMP) event.player).fixConfigChange();
			ProgressHandler.saveNow((EntityPlayerMP) event.player);
		}
	}
	
}
