// Stand-in of Minecraft + Forge, see README.
package net.minecraftforge.common.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Config {
    String modid();
    String name() default "";
    String category() default "general";

    /**
     * Unlike Forge's, these nested annotations are not kept at run time, so reflection cannot see
     * them.
     */
    @interface Name {
        String value();
    }

    @interface Comment {
        String[] value();
    }

    @interface RangeInt {
        int min() default Integer.MIN_VALUE;
        int max() default Integer.MAX_VALUE;
    }

    @interface RangeDouble {
        double min() default -Double.MAX_VALUE;
        double max() default Double.MAX_VALUE;
    }

    enum Type {
        INSTANCE
    }
}
