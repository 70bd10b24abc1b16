// Stand-in of Minecraft + Forge, see README.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    /** Finds the texture on the class path, failing loudly when it is missing. */
    public void func_110577_a(ResourceLocation resource) {
        String path = "assets/" + resource.func_110624_b() + "/" + resource.func_110623_a();
        // The game binds its missing-texture image instead of throwing.
        if (TextureManager.class.getClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing texture " + path);
        }
        System.out.println("bind " + resource);
    }
}
