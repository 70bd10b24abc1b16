// Stand-in of Minecraft + Forge, see README.
package net.minecraft.network;

public class NetHandlerPlayServer {
    public final NetworkManager field_147371_a;

    public NetHandlerPlayServer(NetworkManager networkManager) {
        this.field_147371_a = networkManager;
    }
}
