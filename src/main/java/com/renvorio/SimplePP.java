/*
 * Entry point of the mod. Forge lifecycle events are handed to a side-specific proxy, and server
 * commands are registered when a server starts. Stored player progress is saved and cleared as the
 * server stops. The proxy must be injected before preInit, init and postInit run, since each of
 * these calls it directly.
 */
package com.renvorio;

import com.renvorio.common.CommonProxy;
import com.renvorio.lib.SPPLib;
import com.renvorio.lib.newProg.ProgressHandler;
import com.renvorio.utility.command.FakeCommandXP;
import com.renvorio.utility.command.ResetSPPCommand;
import com.renvorio.utility.events.ClientInitializedEvent;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod(modid = SimplePP.MODID, name = SimplePP.MODNAME, version = SimplePP.VERSION, acceptedMinecraftVersions = SimplePP.MCVERSION)
public class SimplePP
{
    public static final String MODID = "ssp";
    public static final String VERSION = "0.1";
    public static final String MODNAME = "Simple Player Progression";
    /**
     * Bracketed version range, so only Minecraft 1.12.2 is accepted.
     */
    public static final String MCVERSION = "[1.12.2]";

    /**
     * FML fills this with the class named by the client or server constant in SPPLib, depending on
     * which side is running.
     */
    @SidedProxy(clientSide = SPPLib.CLIENT_SIDE, serverSide = SPPLib.SERVER_SIDE)
    public static CommonProxy proxy;

    @Mod.Instance(MODID)
    public static SimplePP instance;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {
        proxy.init(event);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event)
    {
        proxy.postInit(event);
    }

    @Mod.EventHandler
    public void onServerStopping(FMLServerStoppingEvent event)
    {
        // Saving and clearing happen here, while the server is still stopping, because the stopped
        // handler below does nothing.
        ProgressHandler.saveAndClearServerCache();
    }

    @Mod.EventHandler
    public void onServerStop(FMLServerStoppedEvent event)
    {
    }

    // Client Events
    @SubscribeEvent
    public void onClientFinish(ClientInitializedEvent event)
    {
        proxy.clientFinishedLoading();
    }

    @Mod.EventHandler
    public void serverLoad(FMLServerStartingEvent event)
    {
        // Registering Commands
        event.registerServerCommand(new FakeCommandXP());
        // Commands are registered on each server start, because they belong to that server
        // instance.
        event.registerServerCommand(new ResetSPPCommand());
    }




}
