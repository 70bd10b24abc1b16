/*
 * Draws the progression menu for one player and turns clicks on its seven upgrade rows into
 * purchases. The screen centre is stored on initialisation. Drawing and click handling both derive
 * the menu and row rectangles from it with the same offsets, so the two methods must change
 * together. A click spends levels through a command string, raises the stat locally by one and
 * sends the progress to the server.
 */
package com.renvorio.client.gui;

import com.renvorio.SimplePP;
import com.renvorio.client.progress.ProgressTransaction;
import com.renvorio.lib.newProg.ProgressHandler;
import com.renvorio.utility.config.ConfigurationHandler;
import com.renvorio.utility.enumerations.StatisticsID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;

public class GuiScreenSPP extends GuiScreen
{

    /**
     * Centre-based anchor set in func_73866_w_. Every other coordinate on this screen is an offset
     * from these two values.
     */
    private int screenPosX;
    private int screenPosY;
    private EntityPlayer player;

    public GuiScreenSPP(EntityPlayer playerIn)
    {
        super();
        this.player = playerIn;
    }

    @Override
    public void func_73866_w_()
    {
        // With a width of 480 and a height of 270, this gives 236 and 127, so the menu corner
        // below becomes 149, 24.
        this.screenPosX = this.field_146294_l / 2 - 4;
        this.screenPosY = this.field_146295_m / 2 - 8;
    }

    @Override
    public boolean func_73868_f()
    {
        return false;
    }

    /**
     * Draws the screen and all the components in it.
     */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        // The color set here is reset to opaque white again by the matching block at the end of
        // the method.
        GlStateManager.func_179094_E();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179140_f();
        GlStateManager.func_179141_d();
        GlStateManager.func_179147_l();


        // Getting Meny Texture so we can paste it in
        Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("spp:textures/gui/sppmenu.png"));

        // Drawing the menu background

        int menuX = this.screenPosX - 97 + 10;
        int menuY = this.screenPosY - 103;

        this.func_73729_b(menuX, menuY, 0, 0, 194, 207);

        // Drawing menu title
        this.field_146289_q.func_78276_b(SimplePP.MODNAME, this.screenPosX - 97 + 15, this.screenPosY - 103 + 5, 0xffffff);

        // Default xposition and yposition of our first button
        int buttonStartY = menuY + 19;
        // Row i is the 20-pixel square starting at buttonStartY + 23 * i, which leaves a 3-pixel
        // gap. With menuY 24, the first row starts at 43 and the second at 66.
        int buttonStartX = menuX + 9;

        // Managing button hover effect
        if(mouseX > buttonStartX && mouseX < buttonStartX+20)
        {
            // Since we have 7 buttons, let's hover check them
            for(int i = 0; i< 7; i++)
            {
                StatisticsID statisticsID = StatisticsID.values()[i];
                // If the current button is not maxed and we can currently pass the progression check, allow for hovering actions.
                if(!ProgressTransaction.isStatMaxed(statisticsID, player) && ProgressTransaction.canBuy(statisticsID, player))
                {
                    // The bounds are strict, so a row's edge pixels do not count as a hover.
                    // Clicks use the same test.
                    if (mouseY > buttonStartY + i * 23 && mouseY < (buttonStartY + 20) + i * 23 )
                    {
                        Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("spp:textures/gui/sppmenu.png"));
                        this.func_73729_b(buttonStartX, buttonStartY + i * 23, 194, i * 20 , 20, 20);
                    }
                }
            }
        }

        // Loop to draw current possible upgrades. Looping for future stats.
        for(int i = 0; i < 7; i++)
        {
            double modifier = ConfigurationHandler.progress.levelCostModifier;
            int baseCost = ConfigurationHandler.progress.baseLevelCost;
            StatisticsID statisticsID = StatisticsID.values()[i];
            // The stat sheet needs an entry for every id, because the returned Integer is unboxed
            // here.
            int statLevel = ProgressHandler.getProgress(player, Side.CLIENT).getStatSheet().get(statisticsID.getID());
            // With baseLevelCost 5, modifier 1.5 and current level 2, the cost is 5 * 4.5 = 22.5,
            // rounded up to 23. ProgressTransaction.canBuy repeats this formula, and so does the
            // click handler.
            int levelCost = (int) Math.ceil(baseCost * (modifier * (statLevel + 1)));
            // If the current stat is not maxed, we can check the transaction and display the level cost in green or red depending if we can afford it.
            if(!ProgressTransaction.isStatMaxed(statisticsID, player)) {
                if (ProgressTransaction.canBuy(statisticsID, player)) {
                    this.field_146289_q.func_78276_b("Level up Cost: " + levelCost, buttonStartX +24, buttonStartY + 7 + i*23, 0x99FF99);
                } else {
                    this.field_146289_q.func_78276_b("Level up Cost: " + levelCost, buttonStartX +24, buttonStartY + 7 + i*23, 0xFF9999);
                }
            }
            // Otherwise, show the stat as maxed
            else
            {
                this.field_146289_q.func_78276_b("MAXED", buttonStartX +24, buttonStartY + 7 + (i)*23, 0xffffff);
                Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("spp:textures/gui/sppmenu.png"));
                // Maxed rows get the fixed image at u 214, v 0. Since the hover loop skips maxed
                // rows, the two images never overlap.
                this.func_73729_b(buttonStartX, buttonStartY + i * 23, 214, 0 , 20, 20);
            }

            // Displays name of the stat
            this.field_146289_q.func_78276_b(statisticsID.getDisplayName(), buttonStartX +121, buttonStartY + 7 + (i)*23, 0xffffff);
        }



        GlStateManager.func_179084_k();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179145_e();
        GlStateManager.func_179118_c();
        GlStateManager.func_179121_F();
    }

    @Override
    public void func_73864_a(int mouseX, int mouseY, int mouseButton) {


        // These offsets must match func_73863_a, or clicks would land on a different row than the
        // one drawn.
        int menuX = this.screenPosX - 97 + 10;
        int menuY = this.screenPosY - 103;

        int buttonStartY = menuY + 19;
        int buttonStartX = menuX + 9;

        if(mouseX > buttonStartX && mouseX < buttonStartX+20)
        {
            for(int i = 0; i < 7; i++)
            {

                // Only affordable rows respond. The level comparison below plays the part of
                // isStatMaxed.
                if (ProgressTransaction.canBuy(StatisticsID.values()[i], player))
                {
                    if (mouseY > buttonStartY + i * 23 && mouseY < (buttonStartY + 20) + i * 23 )
                    {
                        StatisticsID statisticsID = StatisticsID.values()[i];
                        int statLevel = ProgressHandler.getProgress(player, Side.CLIENT).getStatSheet().get(statisticsID.getID());
                        if(statLevel < ConfigurationHandler.progress.maxAttributeLevel) {
                            double modifier = ConfigurationHandler.progress.levelCostModifier;
                            int baseCost = ConfigurationHandler.progress.baseLevelCost;
                            // Uses the level from before the upgrade, so the cost matches the
                            // figure shown in that row.
                            int levelCost = (int) Math.ceil(baseCost * (modifier * (statLevel + 1)));
                            // The amount is negated and suffixed with L, for example "/fxp -23L "
                            // followed by the player's display name.
                            this.func_175281_b("/fxp " + (-levelCost) +"L " + player.getDisplayNameString() + " ", false);
                            // The client copy is raised first so the next frame already shows the
                            // new level and cost. The whole progress is then sent to the server.
                            ProgressHandler.getProgress(player, Side.CLIENT).updateStat(statisticsID, 1);
                            ProgressHandler.sendProgressToServer(player.func_110124_au());
                        }
                    }
                }
            }
        }

    }

    private int loseXPBasedFromLevel(int levelCost, int playerCurrentLevel)
    {
        int loseXP = 0;

        if(levelCost>0 && levelCost <=16)
        {
            loseXP = 2 * playerCurrentLevel +7;
        }
        else if(levelCost>16 && levelCost<=30)
        {
            loseXP = 5 * playerCurrentLevel - 38;
        }
        else if(levelCost>=31)
        {
            loseXP = 9 * playerCurrentLevel - 158;
        }

        return loseXP;
    }

}
