/*
 * Gathers the inputs that MemorySizeCalculator reads: the context, its ActivityManager, the
 * display metrics inside a holder, and a multiplier for the memory-cache share.
 */
package app.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.prirara.retouch.ui.fragment.gallery.GalleryFragmentHolder;

public final class MemoryConfig {
    /**
     * 4 below Android O and 1 from O on; MemorySizeCalculator gives the memory cache this many
     * screen-sized bitmaps.
     */
    public static final int DEFAULT_MULTIPLIER = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;
    public final ActivityManager activityManager;
    public final Context context;
    public final GalleryFragmentHolder metricsHolder;
    public float sizeMultiplier = DEFAULT_MULTIPLIER;

    public MemoryConfig(Context context) {
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService("activity");
        metricsHolder = new GalleryFragmentHolder(context.getResources().getDisplayMetrics(), 2);
        // Low-RAM devices on O or later get 0, which leaves the memory cache no room.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activityManager.isLowRamDevice()) {
            sizeMultiplier = 0.0f;
        }
    }
}
