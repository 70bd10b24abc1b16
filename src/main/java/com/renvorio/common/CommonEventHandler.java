/*
 * Applies each player's stored progression levels to gameplay through Forge event subscribers. At
 * login the player's progress is loaded from ProgressHandler and sent to the client together with
 * the other synced data, and a finalize packet ends the sequence. On a dedicated server the
 * default-priority, server-only handler loads and saves first, before the low-priority login
 * handler runs. The tick, damage, break-speed and block-break handlers each read one level from
 * the player's stat sheet and scale it by level divided by maxAttributeLevel. A player at the
 * maximum level gets the full configured bonus, and one at level zero gets none.
 */
package com.renvorio.common;

import com.renvorio.lib.newProg.ProgressHandler;
import com.renvorio.server.message.PacketHandler;
import com.renvorio.server.message.packets.PktFinalizeLogin;
import com.renvorio.utility.config.ConfigurationHandler;
import com.renvorio.utility.data.SyncDataHolder;
import com.renvorio.utility.enumerations.StatisticsID;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.oredict.OreDictionary;

public class CommonEventHandler
{
    @SideOnly(Side.SERVER)
    @SubscribeEvent
    public void onLoginServer(PlayerEvent.PlayerLoggedInEvent event) {

        if (event.player instanceof EntityPlayerMP) {
            // Progress is loaded and then written straight back. onLogin, registered at LOW
            // priority, loads it again after this handler has run.
            ProgressHandler.loadPlayerProgress((EntityPlayerMP) event.player);
            ProgressHandler.savePlayerProgress((EntityPlayerMP)event.player);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public void onLogin(PlayerEvent.PlayerLoggedInEvent e) {

        // The cast relies on login events carrying a server-side player.
        EntityPlayerMP p = (EntityPlayerMP) e.player;

        ProgressHandler.loadPlayerProgress(p);
        ProgressHandler.sendInitialClientProgress(p);

        SyncDataHolder.syncAllDataTo(p);

        // Sent after the progress and the shared data so that it follows them on the connection to
        // this player.
        PacketHandler.INSTANCE.sendTo(new PktFinalizeLogin(), p);
    }

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void onGameOverlayRender(RenderGameOverlayEvent.Post e)
    {

    }

    @SubscribeEvent
    public void playerTick(TickEvent.PlayerTickEvent event) {
        final EntityPlayer player = event.player;
        if (player instanceof EntityPlayerMP) {
            // Runs on every server player tick and recomputes the speed value each time from the
            // current level, so a level change takes effect on the next tick. Example:
            // sprintingLevelMaxBonus 0.5, maxAttributeLevel 10 and level 4 give 0.1 × (1 + 0.5 ×
            // 0.4) = 0.12. The level is cast to float before dividing, so 4/10 is 0.4 rather than
            // integer 0.
            int spdLevel = ProgressHandler.getProgress((EntityPlayerMP)player).getStatSheet().get(StatisticsID.walkSpeedLevel.getID());
            event.player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1f * (1.0f + ((float)ConfigurationHandler.progress.sprintingLevelMaxBonus * ((float)spdLevel / ConfigurationHandler.progress.maxAttributeLevel))));
        }
    }

    @SubscribeEvent
    public void playerAttack(LivingHurtEvent e) {
        // Outgoing bonus: when the source's entity is a player, the amount grows by amount ×
        // damageLevelMaxBonus × level / maxAttributeLevel. Example: 6 damage, bonus 1.0 and level
        // 5 of 10 give 6 + 6 × 0.5 = 9.
        if (e.getSource().func_76364_f() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) e.getSource().func_76364_f();
            int damLevel = ProgressHandler.getProgress((EntityPlayerMP)player).getStatSheet().get(StatisticsID.bonusDamageLevel.getID());

            System.out.println("Damage Before = " + e.getAmount());
            e.setAmount(e.getAmount() + (e.getAmount() * ((float)ConfigurationHandler.progress.damageLevelMaxBonus * ((float)damLevel / ConfigurationHandler.progress.maxAttributeLevel))));
            System.out.println("Damage Fixed = " + e.getAmount());

        }

        // Incoming reduction for a player target. When a player hits a player it is applied after
        // the attacker bonus above, so it works on the raised amount. Example: 9 damage,
        // resistanceLevelMaxBonus 0.5 and level 10 of 10 give 9 − 4.5 = 4.5.
        if (e.getEntity() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) e.getEntity();
            int resistanceLevel = ProgressHandler.getProgress((EntityPlayerMP)player).getStatSheet().get(StatisticsID.damageReductionLevel.getID());

            System.out.println("Damage Taken Before = " + e.getAmount());
            e.setAmount(e.getAmount() - (e.getAmount() * ((float)ConfigurationHandler.progress.resistanceLevelMaxBonus * ((float)resistanceLevel / ConfigurationHandler.progress.maxAttributeLevel))));
            System.out.println("Damage Taken Fixed = " + e.getAmount());
        }


    }

    @SubscribeEvent
    public void arrowAttack(LivingDamageEvent e)
    {

        // Only EntityLiving targets qualify, and EntityPlayer does not extend EntityLiving, so
        // arrows that hit players get no bow bonus. The bonus uses the same formula as the melee
        // one: amount + amount × bowLevelMaxBonus × level / maxAttributeLevel.
        if(e.getEntity() instanceof EntityLiving && e.getSource().func_76364_f() instanceof EntityArrow){
            EntityArrow arrow = (EntityArrow) e.getSource().func_76364_f();
            // Only arrows shot by a player get the bow bonus
            if (!(arrow.field_70250_c instanceof EntityPlayerMP)) {
                return;
            }
            EntityPlayerMP player = (EntityPlayerMP) arrow.field_70250_c;
            int bowLevel = ProgressHandler.getProgress(player).getStatSheet().get(StatisticsID.bowLevel.getID());

            System.out.println("Damage Before = "+e.getAmount());
            e.setAmount(e.getAmount()+(e.getAmount()*((float)ConfigurationHandler.progress.bowLevelMaxBonus*((float)bowLevel/ ConfigurationHandler.progress.maxAttributeLevel))));
            System.out.println("Damage Fixed = "+e.getAmount());
        }
    }

    @SubscribeEvent
    public void playerMiningSkillUpdate(net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed event) {

        EntityPlayer pl = event.getEntityPlayer();
        if (pl instanceof EntityPlayerMP) {
            int minLvl = ProgressHandler.getProgress((EntityPlayerMP) pl).getStatSheet().get(StatisticsID.miningSpeedLevel.getID());
            // Built from the original speed, so any new speed set by an earlier handler is
            // replaced. Example: original 4, miningLevelMaxBonus 2 and level 10 of 10 give 4 + 4 ×
            // 2 = 12.
            event.setNewSpeed(event.getOriginalSpeed() + (event.getOriginalSpeed() * ((float) ConfigurationHandler.progress.miningLevelMaxBonus * ((float) minLvl / ConfigurationHandler.progress.maxAttributeLevel))));
        }
    }

    @SubscribeEvent
    public void playerBreakBlock(BlockEvent.BreakEvent event)
    {
        EntityPlayer player = event.getPlayer();
        // The cast relies on the breaking player being a server player.
        int simplePlayerLuck = ProgressHandler.getProgress((EntityPlayerMP) player).getStatSheet().get(StatisticsID.luckLevel.getID());
        Random rand = new Random();
        Block block = event.getWorld().func_180495_p(event.getPos()).func_177230_c();
        String nme = block.func_149739_a();
        // Keeps the text after the first dot. With no dot, indexOf gives −1, so the whole name is
        // kept. Example: "a.b.c" becomes "b.c".
        nme = String.valueOf(nme.subSequence(nme.indexOf(".") + 1, nme.length()));
        // The match is case-sensitive, and the stripped name must also be a registered ore
        // dictionary name before any roll happens.
        if(nme.contains("ore"))
        {

            if(OreDictionary.doesOreNameExist(nme)) {
                // rnd runs from 0 to 99 and passes when rnd <= lky, so the chance is (lky + 1)%.
                // Example: luckLevelMaxBonus 25 and level 3 of 10 give ceil(7.5) = 8, so rnd 0–8
                // passes, a 9% chance. At level 0, lky is 0 and rnd 0 still passes, a 1% chance.
                int rnd = rand.nextInt(100);
                double lky = Math.ceil((double)ConfigurationHandler.progress.luckLevelMaxBonus * ((float)simplePlayerLuck / ConfigurationHandler.progress.maxAttributeLevel));
                if(rnd <= lky)
                {

                    // The extra stack comes from the block's default state, not the state that was
                    // broken. It is spawned at the block position's integer coordinates, at the
                    // block's corner.
                    ItemStack drop = new ItemStack(block.func_180660_a(block.func_176223_P(), rand, 0));
                    event.getWorld().func_72838_d(new EntityItem(event.getWorld(), event.getPos().func_177958_n(), event.getPos().func_177956_o(), event.getPos().func_177952_p(), drop));
                    System.out.println("Lucky");
                }else
                {
                    System.out.println("Unlucky: ("+rnd+"<"+lky+")");
                }
            }
        }
    }

}
