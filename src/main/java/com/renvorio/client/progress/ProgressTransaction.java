package com.renvorio.client.progress;

import com.renvorio.lib.newProg.ProgressHandler;
import com.renvorio.utility.config.ConfigurationHandler;
import com.renvorio.utility.enumerations.StatisticsID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.relauncher.Side;

public class ProgressTransaction {

    /**
     * Returns whether the player can buy (level) the stat
     * based on the config
     * @param statisticsID - Statistic parameter
     * @param player - Player involved
     * @return true if the player has enough levels for the next stat level
     */
    public static boolean canBuy(StatisticsID statisticsID, EntityPlayer player)
    {
        int playerLevels = player.field_71068_ca;
        double modifier = ConfigurationHandler.progress.levelCostModifier;
        int baseCost = ConfigurationHandler.progress.baseLevelCost;
        // This reads the client-side sheet, so the result reflects the local copy, not the
        // server's.
        int statLevel = ProgressHandler.getProgress(player, Side.CLIENT).getStatSheet().get(statisticsID.getID());
        // The cost is for the next level, statLevel + 1. With base 5 and modifier 1.5 at level 2,
        // it is ceil(22.5) = 23. Having exactly the cost is enough.
        int levelCost = (int) Math.ceil(baseCost * (modifier * (statLevel + 1)) );
        if(playerLevels >= levelCost) {
            return true;
        }
        return false;
    }

    /**
     * If the stat is maxed
     * @param statisticsID - Statistic parameter
     * @param player - Player involved
     * @return true if the stat has reached the configured maximum level
     */
    public static boolean isStatMaxed(StatisticsID statisticsID, EntityPlayer player)
    {
        int statLevel = ProgressHandler.getProgress(player, Side.CLIENT).getStatSheet().get(statisticsID.getID());
        int maxLevel = ConfigurationHandler.progress.maxAttributeLevel;
        // Levels at or above the maximum count as maxed, so lowering the configured maximum also
        // maxes stats already past it.
        if(statLevel < maxLevel) {
            return false;
        }

        return true;
    }
}
