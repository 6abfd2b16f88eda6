/*
 * Single-method contract that asks for one named permission from a FragmentActivity, with separate
 * Unit-returning callbacks for a click and for denial.
 */
package com.sysalor.router.service.permission;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface PermissionService {
    void requestPermission(@NotNull FragmentActivity activity, @NotNull String permission, @NotNull Function0<Unit> clickCallback, @NotNull Function0<Unit> deniedCallback);
}
