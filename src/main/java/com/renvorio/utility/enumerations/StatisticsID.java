/*
 * Lists the seven player stats, each pairing an integer id from getID with a display label from
 * getDisplayName. The ids run from 0 to 6 in declaration order.
 */
package com.renvorio.utility.enumerations;

public enum StatisticsID {
    damageReductionLevel(0,"Resistance"),
    bonusDamageLevel(1,"Fighting"),
    miningSpeedLevel(2,"Mining"),
    luckLevel(3,"Luck"),
    walkSpeedLevel(4,"Sprinting"),
    jumpLevel(5, "Jumping"),
    bowLevel(6,"Archery");

    private int id;
    private String displayName;
    StatisticsID(int statId,String displayName){
        this.id = statId;
        this.displayName = displayName;
    }

    public int getID(){
        return id;
    }

    public String getDisplayName(){return displayName;}
}
