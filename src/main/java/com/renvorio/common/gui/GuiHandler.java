/*
 * Turns GUI ids, which are EnumGuiID ordinals, into screens for Forge's GUI system. The server
 * side returns null for every id, so no server element is opened. The client builds a GuiScreenSPP
 * for ATTRUBITE_GUI and returns null for anything else.
 */
package com.renvorio.common.gui;

import com.renvorio.SimplePP;
import com.renvorio.client.gui.GuiScreenSPP;
import com.renvorio.utility.enumerations.EnumGuiID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class GuiHandler implements IGuiHandler {

    @Override
    public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        if (ID >= 0 && ID <= EnumGuiID.values().length) {

            EnumGuiID guiType = EnumGuiID.values()[ID];
            return null;
        } else {
            return null;
        }
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // Ids outside the enum give null rather than an exception.
        if (id >= 0 && id < EnumGuiID.values().length) {
            EnumGuiID guiType = EnumGuiID.values()[id];
            return openGuiClient(guiType, player, world, x, y, z);
        }
        return null;
    }

    @SideOnly(Side.CLIENT)
    public static Object openGuiClient(EnumGuiID guiType, EntityPlayer player, World world, int x, int y, int z) {
        switch (guiType) {
            case ATTRUBITE_GUI:
                return new GuiScreenSPP(player);

        }
        return null;
    }

    public static void openGui(EnumGuiID guiId, EntityPlayer player, World world, int x, int y, int z) {
        // The ordinal is the id, so reordering EnumGuiID changes which screen each id opens.
        player.openGui(SimplePP.instance, guiId.ordinal(), world, x, y, z);
    }
}
