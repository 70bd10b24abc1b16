// Stand-in of Minecraft + Forge, see README.
package net.minecraft.command;

public interface ICommandSender {
    String func_70005_c_();

    boolean func_70003_b(int permLevel, String commandName);
}
