package com.renvorio.utility.command;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.server.MinecraftServer;

/**
 * Adds (or with a negative amount takes) experience levels: /fxp <amount>L <player>.
 * The progression menu sends it for the buyer, so any player may use it.
 */
public class FakeCommandXP extends CommandBase {

    @Override
    public String func_71517_b() {
        return "fxp";
    }

    @Override
    public int func_82362_a() {
        // Level 0 lets a player who is not an operator run it.
        return 0;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "commands.fxp.usage";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException
    {
        if (args.length < 2)
        {
            // Both the amount and the player are required, so "/fxp 5L" gets the usage message.
            throw new WrongUsageException("commands.fxp.usage");
        }
        // One trailing L or l is dropped, so "5L", "5" and "-2L" are all read. A third argument is
        // ignored.
        int levels = func_175755_a(args[0].replaceFirst("[lL]$", ""));
        func_184888_a(server, sender, args[1]).func_82242_a(levels);
    }
}
