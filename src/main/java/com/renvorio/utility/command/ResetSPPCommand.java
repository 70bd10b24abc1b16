/*
 * Defines the op-only "sppreset" server command, which resets one named player's progression. The
 * command takes exactly one argument, resolves it to a server-side player, and swaps
 * ProgressHandler's static playerProgress for a new PlayerProgress. It then pushes each of the
 * seven StatisticsID stats down through ProgressHandler.updateStat. Success or failure is reported
 * through translation keys. Tab completion and the username-index hook both treat the single
 * argument as an online player name.
 */
package com.renvorio.utility.command;

import com.renvorio.lib.newProg.PlayerProgress;
import com.renvorio.lib.newProg.ProgressHandler;
import com.renvorio.utility.enumerations.StatisticsID;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public class ResetSPPCommand extends CommandBase {

    @Override
    public String func_71517_b() {
        return "sppreset";
    }

    @Override
    public int func_82362_a() {
        // Permission level 2 is needed to run the command; func_184882_a below just defers to
        // CommandBase's own check against this level.
        return 2;
    }
    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender)
    {
        return super.func_184882_a(server, sender);
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException
    {
        // The two bounds together allow exactly one argument, so both no arguments and extra
        // arguments fall through to the usage error.
        if (args.length > 0 && args.length <= 1)
        {
            EntityPlayer entityplayer = func_184888_a(server, sender, args[0]);
            // Only a server-side player is reset; any other kind of resolved player ends in the
            // failure exception.
            if(entityplayer instanceof EntityPlayerMP){
                // This replaces the static object rather than clearing this player's fields, so it
                // happens before any stat update and affects everything that reads
                // ProgressHandler.playerProgress.
                ProgressHandler.playerProgress = new PlayerProgress();
                // Lower every stat by 50 levels to bring the player back to the start
                boolean success = ProgressHandler.updateStat(StatisticsID.bonusDamageLevel, entityplayer, -50);
                ProgressHandler.updateStat(StatisticsID.bowLevel, entityplayer, -50);
                ProgressHandler.updateStat(StatisticsID.damageReductionLevel, entityplayer, -50);
                ProgressHandler.updateStat(StatisticsID.jumpLevel, entityplayer, -50);
                ProgressHandler.updateStat(StatisticsID.luckLevel, entityplayer, -50);
                ProgressHandler.updateStat(StatisticsID.miningSpeedLevel, entityplayer, -50);
                ProgressHandler.updateStat(StatisticsID.walkSpeedLevel, entityplayer, -50);
                // Only the first update's result, bonusDamageLevel, decides the outcome; the
                // return values of the other six calls are discarded.
                if(success){
                    // Sends the success key to the sender and listeners with the player's name as
                    // its format argument.
                    func_152373_a(sender, this, "commands.spp.success", 0, entityplayer.func_70005_c_());
                }else{
                    throw new CommandException("commands.spp.failure");
                }
            }else{
                throw new CommandException("commands.spp.failure");
            }

        }
        else
        {
            throw new WrongUsageException("commands.spp.usage");
        }
    }

    /**
     * Get a list of options for when the user presses the TAB key
     */
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos)
    {
        // Only the first argument completes, from the server's online player names; later
        // positions get an empty list.
        return args.length == 1 ? func_71530_a(args, server.func_71213_z()) : Collections.<String>emptyList();
    }

    /**
     * Return whether the specified command parameter index is a username parameter.
     */
    public boolean func_82358_a(String[] args, int index)
    {
        // Marks index 0 as a username so selector handling treats the target argument as a player
        // name.
        return index == 0;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "commands.spp.usage";
    }
}
