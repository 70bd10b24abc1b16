/*
 * Keeps one player's seven stat levels, keyed by StatisticsID ids, each starting at zero. store
 * and load move the levels to and from an NBT int array in a fixed order. copy round-trips through
 * that array to build an independent object, and recieve swaps in the map carried by a sync
 * packet. updateStat keeps levels between 0 and maxAttributeLevel, and fixConfigChange pulls
 * levels down after that maximum is lowered.
 */
package com.renvorio.lib.newProg;

import com.renvorio.server.message.packets.PktSyncProgress;
import com.renvorio.utility.config.ConfigurationHandler;
import com.renvorio.utility.enumerations.StatisticsID;

import java.util.HashMap;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Stores all information as a HashMap.
 * When saving we save it all in one int array for easier serialization / Deserialization / IO etc...
 */
public class PlayerProgress {

    /**
     * getStatSheet hands out this map itself, and the event handlers read levels from it directly.
     */
    private HashMap<Integer, Integer> statSheet = new HashMap<Integer, Integer>();

    public PlayerProgress()
    {
        resetStats();
    }

    private void resetStats() {
        statSheet.put(StatisticsID.damageReductionLevel.getID(), 0);
        statSheet.put(StatisticsID.bonusDamageLevel.getID(), 0);
        statSheet.put(StatisticsID.miningSpeedLevel.getID(), 0);
        statSheet.put(StatisticsID.luckLevel.getID(), 0);
        statSheet.put(StatisticsID.walkSpeedLevel.getID(), 0);
        statSheet.put(StatisticsID.jumpLevel.getID(), 0);
        statSheet.put(StatisticsID.bowLevel.getID(), 0);
    }

    public void load(NBTTagCompound compound)
    {
        // Resetting first means a compound without the Statistics entry leaves every level at
        // zero.
        resetStats();
        if (compound.func_74764_b("Statistics")) {

            int[] stats = compound.func_74759_k("Statistics");
            // The array indices follow the order in which store writes them, and an array shorter
            // than seven entries throws.
            statSheet.replace(StatisticsID.damageReductionLevel.getID(), stats[0]);
            statSheet.replace(StatisticsID.bonusDamageLevel.getID(), stats[1]);
            statSheet.replace(StatisticsID.miningSpeedLevel.getID(), stats[2]);
            statSheet.replace(StatisticsID.luckLevel.getID(), stats[3]);
            statSheet.replace(StatisticsID.walkSpeedLevel.getID(), stats[4]);
            statSheet.replace(StatisticsID.jumpLevel.getID(), stats[5]);
            statSheet.replace(StatisticsID.bowLevel.getID(), stats[6]);

        }

    }

    public void store(NBTTagCompound compound) {

        // Each level goes to the same index that load reads it from.
        int[] stats = new int[statSheet.size()];
        stats[0] = statSheet.get(StatisticsID.damageReductionLevel.getID());
        stats[1] = statSheet.get(StatisticsID.bonusDamageLevel.getID());
        stats[2] = statSheet.get(StatisticsID.miningSpeedLevel.getID());
        stats[3] = statSheet.get(StatisticsID.luckLevel.getID());
        stats[4] = statSheet.get(StatisticsID.walkSpeedLevel.getID());
        stats[5] = statSheet.get(StatisticsID.jumpLevel.getID());
        stats[6] = statSheet.get(StatisticsID.bowLevel.getID());


        compound.func_74783_a("Statistics", stats);
    }

    public boolean updateStat(StatisticsID id, int amount) {

        // Example with maxAttributeLevel 10: level 3 plus 2 becomes 5 and returns true. Level 3
        // minus 5 is clamped to 0 and returns true. Level 8 plus 5 would exceed 10, so it stays 8
        // and returns false. Level 12, left over from a higher maximum, plus 1 is set to 10 and
        // returns true.
        if(statSheet.get(id.getID()) + amount <= ConfigurationHandler.progress.maxAttributeLevel) {
            if (statSheet.get(id.getID()) + amount >= 0) {
                statSheet.replace(id.getID(), statSheet.get(id.getID()) + amount);
                return true;
            } else {
                statSheet.replace(id.getID(), 0);
                return true;
            }
        }else
        {
            if(statSheet.get(id.getID()) > ConfigurationHandler.progress.maxAttributeLevel) {
                statSheet.replace(id.getID(), ConfigurationHandler.progress.maxAttributeLevel);
                return true;
            }
        }
        return false;

    }

    public void recieve(PktSyncProgress message) {
        // The object keeps the packet's map itself, not a copy, so both share the same map.
        statSheet = message.statSheet;

    }

    public PlayerProgress copy() {
        // Going through store and load gives the copy its own map with the same levels.
        PlayerProgress copy = new PlayerProgress();
        NBTTagCompound saveData = new NBTTagCompound();
        store(saveData);
        copy.load(saveData);
        return copy;
    }

    public HashMap<Integer, Integer> getStatSheet() {
        return statSheet;
    }

    /**
     * In the event that a user changes the configuration to a lower max level we don't want the client to
     * have a stat higher than what's possible. fixing that here!
     */
    public void fixConfigChange()
    {
        // Uses 0 to size − 1 as keys, so it relies on the stat ids being those consecutive
        // integers.
        for(int i = 0; i < statSheet.size(); i++)
        {
            Integer stat = statSheet.get(i);
            if(stat > ConfigurationHandler.progress.maxAttributeLevel)
                statSheet.replace(i, ConfigurationHandler.progress.maxAttributeLevel);
        }
    }
}
