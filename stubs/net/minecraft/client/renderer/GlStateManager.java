// Stand-in of Minecraft + Forge, see README.
package net.minecraft.client.renderer;

/** Nothing is rendered, so there is no state to keep. */
public class GlStateManager {
    public static void func_179094_E() {
    }

    public static void func_179121_F() {
    }

    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    public static void func_179140_f() {
    }

    public static void func_179145_e() {
    }

    public static void func_179141_d() {
    }

    public static void func_179118_c() {
    }

    public static void func_179147_l() {
    }

    public static void func_179084_k() {
    }
}
