/*
 * Declares the mod's settings as Forge annotated config, so each public static field and each
 * field of the nested objects maps to an entry in the mod's config file. The file has top-level
 * settings plus two subcategories, one for HUD layout and visibility and one for progression
 * tuning. Other code reads the static fields directly. The nested EventHandler listens for config
 * GUI changes and syncs the file values back into these fields.
 */
package com.renvorio.utility.config;

import com.renvorio.SimplePP;

import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * The name attribute sets the config file name and category sets the top-level section, which
 * holds the fields below.
 */
@Config( modid = SimplePP.MODID, name="Simple Player Progression", category = "SimplePlayerProgressions")
public class ConfigurationHandler {

    /*
        The value that determines if the hud will be shown or not.
     */

    @Config.Name("Show Hud")
    public static boolean showHUD = true;

    /*
        The section of values that will determine how the screen will actually display
        the text.
     */

    @Config.Comment("Simple Player Progessions HUD settings")
    @Config.Name("HUD Configuration")
    public static SubCategoryHUD HUD = new SubCategoryHUD();

    /**
     * Each instance field here becomes an entry inside the "HUD Configuration" subcategory,
     * because its holder field is static and annotated.
     */
    public static class SubCategoryHUD{

        @Config.Comment("The X position for the HUD to base itself from")
        public int xpos = 10;

        @Config.Comment("The Y position for the HUD to base itself from")
        public int ypos = 10;

        @Config.Comment("Should Simple Player Progressions Display Your Damage Level")
        public boolean displayDamagerLevel = true;

        @Config.Comment("Should Simple Player Progressions Display Your Luck Level")
        public boolean displayLuckLevel = true;

        @Config.Comment("Should Simple Player Progressions Display Your Resistance Level")
        public boolean displayResistanceLevel = true;

        @Config.Comment("Should Simple Player Progressions Display Your Sprinting Level")
        public boolean displaySprintingLevel = true;

        @Config.Comment("Should Simple Player Progressions Display Your Mining Level")
        public boolean displayMiningLevel = true;

        @Config.Comment("Should Simple Player Progressions Display Your Bow Level")
        public boolean displayBowLevel = true;

        @Config.Comment("Should Simple Player Progressions Display Your Jump Level")
        public boolean displayJumpLevel = true;
    }

    /*
        The section that determines how Simple  Player Progressions  will behave.
     */

    @Config.Comment("The main Meat of the mod, all stat configuration happens in here")
    @Config.Name("Progression Configuraton")
    public static SubCategoryProgress progress = new SubCategoryProgress();

    /**
     * Tuning values for stat effects and level costs, stored in the "Progression Configuraton"
     * subcategory.
     */
    public static class SubCategoryProgress{

        /**
         * Each stat's max bonus is spread over this many levels; for example a mining bonus of 2.0
         * over 50 levels gives 0.04 per level.
         */
        @Config.Comment("The Highest Level Possible For Each Attribute, Note calculation for effect gain is EffectMax/MaxLevelPossible")
        public int maxAttributeLevel = 50;

        /**
         * With the default of 0.25, a hit of 8 damage at max level becomes 8 + 8 * 0.25 = 10.
         */
        @Config.RangeDouble(max = 2,min =0)
        @Config.Comment("Calculation for Damage is as such: normalDamage + (normalDamage * damageBonus), Vannilia: 0.25")
        public double damageLevelMaxBonus = 0.25;

        /**
         * Forge limits this to 1 through 99 inclusive, so the value stays a valid percentage.
         */
        @Config.RangeInt(max = 99, min = 1)
        @Config.Comment("Default 10/100 chance of getting an extra item, higher the number higher the chance")
        public int luckLevelMaxBonus = 15;

        @Config.RangeDouble(max = 100, min = 0.01)
        @Config.Comment("Mining Speed default bonus is an extra + 200% when at max level as max is default 50, increments at 200%/50 (4%) per level")
        public double miningLevelMaxBonus = 2D;

        @Config.Comment("Sprinting Speed default bonus is an extra + 25%")
        @Config.RangeDouble(max = 2, min = 0)
        public double sprintingLevelMaxBonus = 0.25D;

        @Config.Comment("Resistance bonus default is 25% less damage taken (TRUE DAMAGE)")
        @Config.RangeDouble(max = 1, min = 0)
        public double resistanceLevelMaxBonus = 0.25D;

        @Config.Comment("Jump Level Bonus is a defualt of 2 blocks")
        @Config.RangeDouble(max = 5, min = 0)
        public double jumpLevelMaxBonus = 2D;

        /**
         * There is no range annotation here, so Forge accepts any double for this field.
         */
        @Config.Comment("Bow Level is Draw Speed default + 25% draw speed")
        public double bowLevelMaxBonus = 0.25D;

        @Config.Comment("Times the base cost by this value per level in attruibute")
        @Config.RangeDouble(min = 1, max = 10)
        public double levelCostModifier = 1D;

        @Config.Comment("Base Level Increase Cost, for every level in a skill this cost is added")
        @Config.RangeInt(max = 20, min = 1)
        public int baseLevelCost = 1;

    }

    /*
        The event handler that syncs the configuration whenever it is changed
        through the config GUI.
     */

    @Mod.EventBusSubscriber(modid = SimplePP.MODID)
    private static class EventHandler {
        /**
         * Forge calls this on the event bus whenever any mod's config is changed through its GUI.
         */
        @SubscribeEvent
        public static void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
            // Events carry the mod id whose config changed, so other mods' changes are ignored.
            if (event.getModID().equals(SimplePP.MODID)) {
                // Copies the edited values into this class's static fields, so they take effect
                // without a restart.
                ConfigManager.sync(SimplePP.MODID, Config.Type.INSTANCE);
            }
        }
    }

}
