/*
 * Server-side store of named compounds that get pushed to clients. setData records a name as
 * changed, and at the END of each server tick the single tick instance gathers every changed name
 * into one PktSyncData sent to all players. It then forgets the set. syncAllDataTo sends every
 * stored name to one player. All state is static and shared by the methods and the tick instance.
 */
package com.renvorio.utility.data;

import com.renvorio.server.message.PacketHandler;
import com.renvorio.server.message.packets.PktSyncData;
import com.renvorio.utility.interfaces.ITickHandler;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Named data that the server keeps in sync with its clients, beside the progress sheets.
 */
public class SyncDataHolder implements ITickHandler {

    /**
     * The one handler instance given to the tick manager. It holds no state of its own and works
     * on the static maps.
     */
    private static final SyncDataHolder tickInstance = new SyncDataHolder();
    private static final Map<String, NBTTagCompound> serverData = new HashMap<>();
    /**
     * A set, so setting the same name twice before a tick sends it once, with the compound given
     * last.
     */
    private static final Set<String> changed = new HashSet<>();

    /**
     * The client's copy, filled by PktSyncData.
     */
    public static final NBTTagCompound clientData = new NBTTagCompound();

    public static ITickHandler getTickInstance() {
        return tickInstance;
    }

    /**
     * Sets the data under that name; it is sent to every player on the next server tick.
     */
    public static void setData(String name, NBTTagCompound data) {
        serverData.put(name, data);
        changed.add(name);
    }

    public static void syncAllDataTo(EntityPlayerMP player) {
        // Example: with "a" and "b" stored, the player gets one compound with keys "a" and "b",
        // changed or not.
        PacketHandler.INSTANCE.sendTo(new PktSyncData(collect(serverData.keySet())), player);
    }

    private static NBTTagCompound collect(Set<String> names) {
        NBTTagCompound data = new NBTTagCompound();
        for (String name : names) {
            // Each name comes from a key that setData put into serverData, so the lookup finds the
            // compound stored last under that name.
            data.func_74782_a(name, serverData.get(name));
        }
        return data;
    }

    @Override
    public void tick(TickEvent.Type type, Object... tickData) {
        if (!changed.isEmpty()) {
            PacketHandler.INSTANCE.sendToAll(new PktSyncData(collect(changed)));
            // Cleared after sending, so later ticks send nothing until setData is called again.
            changed.clear();
        }
    }

    @Override
    public EnumSet<TickEvent.Type> getHandledTypes() {
        return EnumSet.of(TickEvent.Type.SERVER);
    }

    @Override
    public boolean canFire(TickEvent.Phase phase) {
        // The manager offers both phases of each tick. Accepting only END sends at most one packet
        // per server tick.
        return phase == TickEvent.Phase.END;
    }

    @Override
    public String getName() {
        return "SyncDataHolder";
    }
}
