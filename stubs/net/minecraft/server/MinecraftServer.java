// Stand-in of Minecraft + Forge, see README.
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

/** The server and its console, which has permission level 4. */
public class MinecraftServer implements ICommandSender {
    public final Map<String, ICommand> commands = new TreeMap<>();
    public final List<EntityPlayerMP> players = new ArrayList<>();
    public final WorldServer world;

    public MinecraftServer(File saveDirectory) {
        world = new WorldServer(saveDirectory);
        DimensionManager.setWorld(0, world);
    }

    public String[] func_71213_z() {
        return players.stream().map(EntityPlayerMP::func_70005_c_).toArray(String[]::new);
    }

    public EntityPlayerMP getPlayer(String name) {
        return players.stream().filter(player -> player.func_70005_c_().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /** Runs "/name args" for the sender; a refusal or a CommandException prints as its translated message. */
    public void execute(ICommandSender sender, String line) {
        // The first character is always dropped, whereas Minecraft strips a slash only when
        // present.
        String[] words = line.substring(1).split(" ");
        ICommand command = commands.get(words[0]);
        try {
            if (command == null) {
                throw new CommandException("commands.generic.notFound");
            }
            if (!command.func_184882_a(this, sender)) {
                throw new CommandException("commands.generic.permission");
            }
            command.func_184881_a(this, sender, Arrays.copyOfRange(words, 1, words.length));
        } catch (CommandException e) {
            // Printed to standard output, where Minecraft sends the sender a red chat message.
            System.out.println(Launch.translate(e.getMessage(), e.getErrorObjects()));
        }
    }

    @Override
    public String func_70005_c_() {
        return "Server";
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return true;
    }
}
