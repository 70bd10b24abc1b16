// Stand-in of Minecraft + Forge, see README.
package net.minecraftforge.oredict;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class OreDictionary {
    /**
     * A fixed list; unlike Forge, nothing can be registered.
     */
    private static final Set<String> ORES = new HashSet<>(Arrays.asList(
            "oreIron", "oreGold", "oreCoal", "oreDiamond", "oreEmerald", "oreLapis", "oreRedstone", "oreQuartz"));

    public static boolean doesOreNameExist(String name) {
        return ORES.contains(name);
    }
}
