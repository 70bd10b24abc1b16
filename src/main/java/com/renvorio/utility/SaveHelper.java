/*
 * Keeps static references to a server world and a client world and builds a string ID from
 * whichever one is set, checking the server world first; the init overloads store these references
 * before getWorldID reads them.
 */
package com.renvorio.utility;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.world.WorldServer;

public class SaveHelper
{

    public static WorldServer sworld = null;
    public static WorldClient cworld = null;

    public static void init(WorldServer wServer)
    {
        SaveHelper.sworld = wServer;
    }

    public static void init(WorldClient wClient)
    {
        SaveHelper.cworld = wClient;
    }

    public static String getWorldID()
    {
        // The ID is two values from the world joined by an underscore.
        if(sworld != null)
            return sworld.func_72912_H().func_76063_b() + "_" + sworld.func_72912_H().func_76065_j();
        else if(cworld!= null)
            return cworld.func_72912_H().func_76063_b() + "_" + cworld.func_72912_H().func_76065_j();
        else
        {
            try{
                // Caches the client world so later calls skip this fallback; catching
                // NoClassDefFoundError covers runtimes without client classes.
                cworld = Minecraft.func_71410_x().field_71441_e;
                return cworld.func_72912_H().func_76063_b() + "_" + cworld.func_72912_H().func_76065_j();
            }catch(Exception | NoClassDefFoundError e)
            {
                System.out.print("Client World Cannot Be used in a server Enviroment");
            }
        }

        // Reached only when the fallback threw.
        return null;

    }

}
