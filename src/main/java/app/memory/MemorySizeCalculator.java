/*
 * Splits the app's memory budget between an array pool, a bitmap pool and a memory cache, using
 * the figures in a MemoryConfig. The budget is 40% of the memory class, or 33% on low-RAM devices,
 * and the array pool takes 4 MiB, or 2 MiB on low-RAM devices, before the rest is shared.
 */
package app.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {
    public final int arrayPoolSize;
    public final int bitmapPoolSize;
    public final int memoryCacheSize;

    public MemorySizeCalculator(MemoryConfig config) {
        Context context = config.context;
        ActivityManager activityManager = config.activityManager;
        arrayPoolSize = activityManager.isLowRamDevice() ? 2097152 : 4194304;
        int maxSize = Math.round(activityManager.getMemoryClass() * 1048576 * (activityManager.isLowRamDevice() ? 0.33f : 0.4f));
        DisplayMetrics displayMetrics = (DisplayMetrics) config.metricsHolder.fragment;
        // Bytes for one full-screen ARGB_8888 bitmap
        float screenSize = displayMetrics.widthPixels * displayMetrics.heightPixels * 4;
        float sizeMultiplier = config.sizeMultiplier;
        int multipliedSize = Math.round(screenSize * sizeMultiplier);
        int doubledSize = Math.round(screenSize * 2.0f);
        int availableSize = maxSize - arrayPoolSize;
        // When two screens for bitmaps plus the multiplier's screens fit, both get them in full:
        // 1080x1920 gives 8294400 bytes a screen, so multiplier 1 needs 24883200 of the 103179878
        // available for a 256 MiB class.
        if (doubledSize + multipliedSize <= availableSize) {
            bitmapPoolSize = doubledSize;
            memoryCacheSize = multipliedSize;
        } else {
            // Otherwise the available bytes are split 2 to the multiplier: 20000000 with
            // multiplier 1 gives 13333333 for bitmaps and 6666667 for the cache.
            float currentSize = availableSize / (sizeMultiplier + 2.0f);
            bitmapPoolSize = Math.round(currentSize * 2.0f);
            memoryCacheSize = Math.round(currentSize * sizeMultiplier);
        }
        if (Log.isLoggable("MemorySizeCalculator", 3)) {
            Formatter.formatFileSize(context, bitmapPoolSize);
            Formatter.formatFileSize(context, memoryCacheSize);
            Formatter.formatFileSize(context, arrayPoolSize);
            Formatter.formatFileSize(context, maxSize);
            activityManager.getMemoryClass();
            activityManager.isLowRamDevice();
        }
    }
}
