/*
 * Shared string names for one storage name and four permission entries, kept together so every
 * reader and writer uses the same spelling.
 */
package com.sysalor.common.constans;

import org.jetbrains.annotations.NotNull;

public final class PermissionNames {
    @NotNull
    public static final PermissionNames INSTANCE = new PermissionNames();

    /**
     * Static final Strings are inlined at compile time, so a changed value takes effect only in
     * callers that are recompiled.
     */
    @NotNull
    public static final String SP_NAME_PERMISSION = "permission";

    @NotNull
    public static final String PERMISSION_CAMERA = "camera";

    @NotNull
    public static final String PERMISSION_STORAGE = "storage";

    @NotNull
    public static final String PERMISSION_NOTIFICATION = "notification";

    @NotNull
    public static final String PERMISSION_READ_PHONE_STATE = "read_phone_state";
}
