/*
 * A source-retained annotation holding the int constants 4 and 6. A Companion singleton repeats
 * them so they can be reached through Companion, as Kotlin code expects.
 */
package com.sysalor.material.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

/**
 * 素材的类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ThemePkgStyle {
    int MAX_SIZE_MATERIAL_ITEM = 6;
    int MEDIUM_SIZE_MATERIAL_ITEM = 4;

    @NotNull
    Companion Companion = ThemePkgStyle.Companion.$$INSTANCE;

    /**
     * Its fields copy the outer constants by value, so changing one pair without the other lets
     * them disagree.
     */
    final class Companion {
        static final Companion $$INSTANCE = new Companion();

        /**
         * 中等素材样式的显示
         */
        public static final int MEDIUM_SIZE_MATERIAL_ITEM = 4;

        /**
         * 大素材的样式的显示
         */
        public static final int MAX_SIZE_MATERIAL_ITEM = 6;

        private Companion() {
        }
    }
}
