// Stand-in of Minecraft + Forge, see README.
package net.minecraft.client.gui;

/** Prints what it would draw. */
public class FontRenderer {
    public int func_78276_b(String text, int x, int y, int color) {
        return func_175063_a(text, x, y, color);
    }

    public int func_175063_a(String text, float x, float y, int color) {
        System.out.printf("text %d,%d #%06x %s%n", (int) x, (int) y, color, text);
        // This returns x, whereas the game returns the x after the drawn text.
        return (int) x;
    }
}
