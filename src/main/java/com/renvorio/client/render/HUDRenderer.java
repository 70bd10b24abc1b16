/*
 * Draws each player stat as a line of overlay text when the HUD is enabled in the configuration.
 * The per-stat display switches are copied into configDisplays on every text overlay event. Lines
 * for enabled stats are stacked 10 pixels apart from the configured position, and gaps left by
 * hidden stats are closed up.
 */
package com.renvorio.client.render;

import com.renvorio.lib.newProg.ProgressHandler;
import com.renvorio.utility.config.ConfigurationHandler;
import com.renvorio.utility.enumerations.StatisticsID;

import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * A very simple rendering class that renders the players current attributes
 */
public class HUDRenderer {


    /**
     * Taken once when the class loads. The client player it holds is read anew on each event.
     */
    protected static final Minecraft mc = Minecraft.func_71410_x();
    /**
     * Indexed by StatisticsID id, so every id must fall between 0 and 6.
     */
    boolean[] configDisplays = new boolean[7];

    @SubscribeEvent
    public void onRenderGameOverlay(RenderGameOverlayEvent.Text event)
    {

        if(ConfigurationHandler.showHUD) {

            // Check if the player has diabled the rendering of stats in the configuration
            configDisplays[StatisticsID.bonusDamageLevel.getID()] = ConfigurationHandler.HUD.displayDamagerLevel;
            configDisplays[StatisticsID.bowLevel.getID()] = ConfigurationHandler.HUD.displayBowLevel;
            configDisplays[StatisticsID.damageReductionLevel.getID()] = ConfigurationHandler.HUD.displayResistanceLevel;
            configDisplays[StatisticsID.jumpLevel.getID()] = ConfigurationHandler.HUD.displayJumpLevel;
            configDisplays[StatisticsID.luckLevel.getID()] = ConfigurationHandler.HUD.displayLuckLevel;
            configDisplays[StatisticsID.miningSpeedLevel.getID()] = ConfigurationHandler.HUD.displayMiningLevel;
            configDisplays[StatisticsID.walkSpeedLevel.getID()] = ConfigurationHandler.HUD.displaySprintingLevel;

            // The loop reads stats.get(i), so the sheet must be keyed by the ids 0 up to its size
            // minus one.
            HashMap<Integer, Integer> stats = ProgressHandler.getProgress(mc.field_71439_g, Side.CLIENT).getStatSheet();
            for (int i = 0; i < stats.size(); i++) {
                // The code below fixes order issues whenever the player has stats rendering disabled. It is a little messy.
                // ----------------- Order Issue Fix -----------------
                int hidden = 0;
                for(int configIndex = 0; configIndex < configDisplays.length; configIndex++)
                {
                    boolean displayed = configDisplays[configIndex];
                    if(!displayed)
                    {
                        // Counts disabled stats with an id below i. For example, with ids 0 and 2
                        // turned off, stat 3 gets hidden 2 and is drawn at ypos + 10, directly
                        // below stat 1.
                        if(configIndex < i) hidden++;
                    }
                }
                // ----------------- End of Order Issue Fix -----------------

                if(configDisplays[i])
                {
                    String message = StatisticsID.values()[i].getDisplayName();
                    mc.field_71466_p.func_175063_a(message + ": " + Integer.toString(stats.get(i)), ConfigurationHandler.HUD.xpos, ConfigurationHandler.HUD.ypos + (10*(i-hidden)), 0xffffff);
                }
            }

        }
    }
}
