/*
 * Client-side proxy that adds keys, the HUD and a scheduler that runs on client ticks on top of
 * the common setup. preInit runs the common setup, creates the key handler and puts the HUD
 * renderer on the Forge event bus. registerTickHandlers adds the client scheduler to the manager,
 * and scheduleClientside queues work on it. The static connected flag is shared with the login
 * packet handler, which sets it.
 */
package com.renvorio.client;

import com.renvorio.client.key.SimpleKeyHandler;
import com.renvorio.client.render.HUDRenderer;
import com.renvorio.common.CommonProxy;
import com.renvorio.utility.handlers.TickManager;
import com.renvorio.utility.scheduling.CommonScheduler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class ClientProxy extends CommonProxy {

    /**
     * Set once the server has finished sending the login data.
     */
    public static boolean connected = false;

    /**
     * Tied to CLIENT ticks, so queued work runs on the client thread's tick. Nothing runs until
     * registerTickHandlers has added it to the manager.
     */
    private CommonScheduler clientScheduler = new CommonScheduler(TickEvent.Type.CLIENT);

    @Override
    public void preInit(FMLPreInitializationEvent event)
    {
        super.preInit(event);
        new SimpleKeyHandler();
        MinecraftForge.EVENT_BUS.register(new HUDRenderer());
    }

    @Override
    public void registerTickHandlers(TickManager manager) {
        super.registerTickHandlers(manager);
        manager.register(clientScheduler);
    }

    @Override
    public void scheduleClientside(Runnable r, int tickDelay) {
        // A tickDelay of 0 runs r at the end of the next client tick.
        clientScheduler.addRunnable(r, tickDelay);
    }
}
