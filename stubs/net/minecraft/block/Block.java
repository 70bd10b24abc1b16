// Stand-in of Minecraft + Forge, see README.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;

/**
 * Each call makes a new Item and a new state; the game's Block keeps one default state.
 */
public class Block {
    private final String unlocalizedName;

    public Block(String unlocalizedName) {
        this.unlocalizedName = unlocalizedName;
    }

    public String func_149739_a() {
        return unlocalizedName;
    }

    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return new Item(unlocalizedName);
    }

    public IBlockState func_176223_P() {
        return () -> this;
    }
}
