/*
 * Sets up the mod on both sides across the three loading phases. preInit registers the network
 * messages, the GUI handler and the two event handlers. init registers the sync and scheduler tick
 * handlers with the TickManager singleton and puts that manager on the Forge event bus, and
 * postInit starts the progress IO thread. scheduleDelayed queues work on the common scheduler,
 * which is one of the tick manager's handlers. scheduleTask, scheduleClientside and
 * clientFinishedLoading do nothing in this class.
 */
package com.renvorio.common;

import com.renvorio.SimplePP;
import com.renvorio.common.gui.GuiHandler;
import com.renvorio.server.ServerEventHandler;
import com.renvorio.server.message.PacketHandler;
import com.renvorio.utility.data.SyncDataHolder;
import com.renvorio.utility.handlers.TickManager;
import com.renvorio.utility.scheduling.CommonScheduler;
import com.renvorio.utility.thread.ProgressIOThread;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class CommonProxy {

    /**
     * One scheduler per proxy. It is registered with the tick manager in registerTickHandlers,
     * which init calls.
     */
    private CommonScheduler commonScheduler = new CommonScheduler();

    /**
     * Proxy for both sides
     */
    public void preInit(FMLPreInitializationEvent event)
    {
        PacketHandler.registerMessages();
        preInitializeEvents();
    }

    /**
     * Proxy for both sides
     */
    public void init(FMLInitializationEvent event)
    {
        TickManager manager = TickManager.getInstance();

        registerTickHandlers(manager);

        // The manager is put on the event bus after its handlers have been added to it.
        MinecraftForge.EVENT_BUS.register(manager);

    }

    /**
     * Proxy for both sides.
     */
    public void postInit(FMLPostInitializationEvent event) {
        ProgressIOThread.startIOThread();
    }

    public void scheduleTask(Runnable runnable) {}

    public void scheduleClientside(Runnable r)
    {
        // Passes a delay of zero ticks. In this class the two-argument version does nothing.
        scheduleClientside(r,0);
    }

    public void scheduleClientside(Runnable r, int tickDelay){}

    public void preInitializeEvents(){
        // Needs SimplePP.instance to be set before preInit runs.
        NetworkRegistry.INSTANCE.registerGuiHandler(SimplePP.instance, new GuiHandler());
        MinecraftForge.EVENT_BUS.register(new CommonEventHandler());
        MinecraftForge.EVENT_BUS.register(new ServerEventHandler());
    }

    public void registerTickHandlers(TickManager manager) {
        manager.register(SyncDataHolder.getTickInstance());
        manager.register(commonScheduler);
    }

    /**
     * Schedules a runnable to run tickDelay ticks in the future.
     * @param r
     * @param tickDelay
     */
    public void scheduleDelayed(Runnable r, int tickDelay) {
        commonScheduler.addRunnable(r,tickDelay);
    }

    /**
     * Called when the client has finished loading.
     */
    public void clientFinishedLoading() {

    }
}
