/*
 * Declares the integer codes that choose a cutout model, 0 for people and 1 for sky; with source
 * retention the annotation is dropped at compile time.
 */
package com.sysalor.aiservice.constans;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
public @interface ModelType {
    int CUTOUT_MODEL_PEOPLE = 0;
    int CUTOUT_MODEL_SKY = 1;

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Repeats both codes as static fields, which must stay equal to the interface constants above.
     */
    final class Companion {

        final public static int CUTOUT_MODEL_PEOPLE = 0;
        final public static int CUTOUT_MODEL_SKY = 1;

        public static final Companion INSTANCE = new Companion();
    }
}
