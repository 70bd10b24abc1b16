/*
 * Names the mod's GUI screens, each tagged with a fixed integer id.
 */
package com.renvorio.utility.enumerations;

public enum EnumGuiID {
    ATTRUBITE_GUI(0);

    private int id;
    EnumGuiID(int guiId){
        this.id = guiId;
    }
}
