// Stand-in of Minecraft + Forge, see README.
package net.minecraft.command;

public class PlayerNotFoundException extends CommandException {
    public PlayerNotFoundException(String message, Object... replacements) {
        super(message, replacements);
    }
}
