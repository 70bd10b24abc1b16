// Stand-in of Minecraft + Forge, see README.
package net.minecraft.network;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

/** Nothing is sent: the player's connection only has a loopback address. */
public class NetworkManager {
    private final SocketAddress remoteAddress = new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565);

    public SocketAddress func_74430_c() {
        return remoteAddress;
    }
}
