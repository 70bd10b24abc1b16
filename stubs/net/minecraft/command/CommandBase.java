// Stand-in of Minecraft + Forge, see README.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase implements ICommand {
    public int func_82362_a() {
        return 4;
    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        return Collections.emptyList();
    }

    @Override
    public boolean func_82358_a(String[] args, int index) {
        return false;
    }

    /**
     * Throws a plain CommandException, where the game throws its NumberInvalidException subclass
     * with the same key.
     */
    public static int func_175755_a(String input) throws CommandException {
        try {
            return Integer.parseInt(input);
        } catch (NumberFormatException e) {
            throw new CommandException("commands.generic.num.invalid", input);
        }
    }

    /**
     * Looks up by name only; the game also accepts selectors and UUIDs.
     */
    public static EntityPlayerMP func_184888_a(MinecraftServer server, ICommandSender sender, String target) throws PlayerNotFoundException {
        EntityPlayerMP player = server.getPlayer(target);
        if (player == null) {
            throw new PlayerNotFoundException("commands.generic.player.notFound", target);
        }
        return player;
    }

    public static List<String> func_71530_a(String[] args, String... possibilities) {
        String last = args[args.length - 1];
        List<String> matches = new ArrayList<>();
        for (String possibility : possibilities) {
            if (possibility.regionMatches(true, 0, last, 0, last.length())) {
                matches.add(possibility);
            }
        }
        return matches;
    }

    /** Prints the message; there is no chat to send it to. */
    public static void func_152373_a(ICommandSender sender, ICommand command, String translationKey, Object... translationArgs) {
        System.out.println(Launch.translate(translationKey, translationArgs));
    }
}
