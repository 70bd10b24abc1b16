// Stand-in of Minecraft + Forge, see README.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.Minecraft;

public class GuiScreen {
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    public FontRenderer field_146289_q;

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public boolean func_73868_f() {
        return true;
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    public void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
    }

    /** Prints the blit instead of drawing it. */
    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {
        System.out.printf("blit %d,%d from %d,%d size %dx%d%n", x, y, textureX, textureY, width, height);
    }

    public void func_175281_b(String msg, boolean addToChat) {
        // addToChat is ignored; the game also adds the message to the chat history.
        field_146297_k.field_71439_g.func_71165_d(msg);
    }
}
