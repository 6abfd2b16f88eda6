/*
 * Source-retained annotation type, not kept in class files or at run time, holding the matting
 * type string COMMON_CUTOUT, also reachable as COMPANION.COMMON_CUTOUT with the same value.
 */
package com.sysalor.aiservice.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
public @interface MattingType {
    @NotNull
    public static final String COMMON_CUTOUT = "6";
    @NotNull
    public static final Companion COMPANION = Companion.INSTANCE;


    public static final class Companion {
        @NotNull
        public static final String COMMON_CUTOUT = "6";

        public static final Companion INSTANCE = new Companion();
    }


}
