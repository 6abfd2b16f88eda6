/*
 * Checks runtime permissions for a Fragment or a FragmentActivity. Both constructors wrap the
 * relevant FragmentManager in a FreePlanDao that keeps a back-reference to this helper: the
 * fragment's child manager or the activity's support manager. isPermissionGranted asks that object
 * for its fragment and queries the fragment's activity.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.data.FreePlanDao;

public final class PermissionHelper {
    public static final Object LOCK = new Object();
    public final FreePlanDao fragmentHelper;

    public PermissionHelper(Fragment fragment) {
        this.fragmentHelper = new FreePlanDao(this, fragment.getChildFragmentManager());
    }

    public PermissionHelper(FragmentActivity fragmentActivity) {
        this.fragmentHelper = new FreePlanDao(this, fragmentActivity.getSupportFragmentManager());
    }

    public final boolean isPermissionGranted(String permission) {
        // The hosting activity serves as the Context; a fragment that is not attached yields null
        // and the exception below.
        Context activity = this.fragmentHelper.getFragment().getActivity();
        if (activity != null) {
            // checkSelfPermission reports the current grant state without prompting the user.
            return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        throw new IllegalStateException("This fragment must be attached to an activity.");
    }
}
