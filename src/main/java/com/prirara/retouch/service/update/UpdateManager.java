/*
 * Static holder for update state shared across the process: a weak reference to a FragmentManager,
 * one shared UpdateInstallStateListener, and an isUpdating flag.
 */
package com.prirara.retouch.service.update;

import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

public abstract class UpdateManager {
    /**
     * Held weakly, so storing a FragmentManager here does not keep its activity from being
     * collected.
     */
    public static WeakReference<FragmentManager> activityRef;
    public static final UpdateInstallStateListener helper = new UpdateInstallStateListener();
    public static boolean isUpdating;
}
