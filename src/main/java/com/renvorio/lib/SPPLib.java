/*
 * Holds the mod's fixed id, display name, version and proxy class names as constants.
 */
package com.renvorio.lib;

public class SPPLib {

    /** Mod ID */
    public static final String MODID = "ssp";
    /** Mod Name */
    public static final String NAME = "Simple Player Progression";
    /** Mod Version */
    public static final String VERSION = "0.1";

    /**
     * Fully qualified names of the client and server proxy classes, given as strings.
     */
    public static final String CLIENT_SIDE = "com.renvorio.client.ClientProxy";
    public static final String SERVER_SIDE = "com.renvorio.server.ServerProxy";


}
