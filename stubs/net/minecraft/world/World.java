// Stand-in of Minecraft + Forge, see README.
package net.minecraft.world;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.WorldInfo;

public class World {
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w = new WorldProvider();
    private final WorldInfo worldInfo;
    private final File directory;
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();

    public World(boolean isRemote, WorldInfo worldInfo, File directory) {
        this.field_72995_K = isRemote;
        this.worldInfo = worldInfo;
        this.directory = directory;
    }

    public WorldInfo func_72912_H() {
        return worldInfo;
    }

    public ISaveHandler func_72860_G() {
        return () -> directory;
    }

    /**
     * An unset position gives null here, where Minecraft gives air.
     */
    public IBlockState func_180495_p(BlockPos pos) {
        return blocks.get(pos);
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        blocks.put(pos, state);
        return true;
    }

    public boolean func_175698_g(BlockPos pos) {
        return blocks.remove(pos) != null;
    }

    /**
     * Only prints; no entity is added to the world.
     */
    public boolean func_72838_d(Entity entity) {
        System.out.println("spawned " + entity.func_70005_c_());
        return true;
    }
}
