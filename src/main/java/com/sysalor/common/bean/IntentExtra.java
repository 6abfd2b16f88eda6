/*
 * Keeps two process-wide static HashMaps keyed by String, one for single objects and one for
 * lists. The getters hand out the same live maps, so entries persist until removed, and nothing
 * here synchronizes access.
 */
package com.sysalor.common.bean;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class IntentExtra {

    @NotNull
    public static final IntentExtra INSTANCE = new IntentExtra();

    public static final HashMap<String , Object> bundleMap = new HashMap<>();

    @NotNull
    public static HashMap<String , Object> getBundle(){
        return bundleMap;
    }

    public static final HashMap<String , ArrayList<?>> bundleListMap = new HashMap<>();

    @NotNull
    public static HashMap<String , ArrayList<?>> getBundles(){
        return bundleListMap;
    }
}
