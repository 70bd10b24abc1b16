// Stand-in of Minecraft + Forge, see README.
package net.minecraft.item;

public class ItemStack {
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return "1x" + item;
    }
}
