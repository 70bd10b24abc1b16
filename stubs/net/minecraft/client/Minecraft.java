// Stand-in of Minecraft + Forge, see README.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
    private static Minecraft instance;
    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public GuiScreen field_71462_r;
    public final FontRenderer field_71466_p = new FontRenderer();
    private final TextureManager renderEngine = new TextureManager();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public TextureManager func_110434_K() {
        return renderEngine;
    }

    /** Screens are laid out for a window of 427x240 scaled pixels. */
    public void func_147108_a(GuiScreen screen) {
        // Null just clears the screen, and the old screen is not told it closed; the game opens
        // the main menu when no world is loaded.
        field_71462_r = screen;
        if (screen != null) {
            screen.func_146280_a(this, 427, 240);
            System.out.println("screen " + screen.getClass().getSimpleName());
        }
    }
}
