package com.renvorio.client.key;

import com.renvorio.SimplePP;
import com.renvorio.common.gui.GuiHandler;
import com.renvorio.utility.enumerations.EnumGuiID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;

/**
 * A simple key handler that opens the progression menu
 */
public class SimpleKeyHandler extends SPPKeyHandler {

    /**
     * This is the category heading for this mod's bindings in the controls menu.
     */
    public static final String keybindCategory = SimplePP.MODNAME;

    /**
     * The default key is P, and players can rebind it.
     */
    public static KeyBinding OpenSPPMenuKey = new KeyBinding("spp.key.opengui", Keyboard.KEY_P, keybindCategory);

    private static SPPKeyHandler.Builder BINDINGS = new SPPKeyHandler.Builder().addBinding(OpenSPPMenuKey, false);


    public SimpleKeyHandler() {
        super(BINDINGS);
        ClientRegistry.registerKeyBinding(OpenSPPMenuKey);
        // A second instance would register the binding and the handler again, so create only one.
        MinecraftForge.EVENT_BUS.register(this); // Register with Event Bus
    }

    @SubscribeEvent
    public void onTick(InputEvent event) {
        // Every input event, key or mouse, drives the press tracking in SPPKeyHandler.
        keyTick(); // Forward tick update to SPPKeyHandler
    }

    public boolean inMenu = false;

    @Override
    public void keyDown(KeyBinding kb, boolean isRepeat) {
        // If the key should do something on key down (beginning of a key press), do it here
        if(kb == OpenSPPMenuKey)
        {
            EntityPlayer playerIn = Minecraft.func_71410_x().field_71439_g;
            World worldIn = Minecraft.func_71410_x().field_71441_e;

            GuiHandler.openGui(EnumGuiID.ATTRUBITE_GUI, playerIn, worldIn, 0, 0, 0);
        }
    }

    @Override
    public void keyUp(KeyBinding kb) {
    }
}
