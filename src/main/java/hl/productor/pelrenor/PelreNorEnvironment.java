/*
 * Loads the two native libraries once per process, ffmpeg first, using double-checked locking on
 * volatile flags so that concurrent callers load each library only once.
 */
package hl.productor.pelrenor;

import androidx.annotation.Keep;

public class PelreNorEnvironment {

    public static volatile boolean ffmpegLoaded = false;

    public static void loadFfmpeg() {
        // Fast path without locking; volatile makes a true value set by another thread visible
        // here.
        if (ffmpegLoaded) {
            return;
        }

        synchronized (PelreNorEnvironment.class) {
            // Checked again under the lock, because another thread may have finished loading while
            // this one waited.
            if (ffmpegLoaded) {
                return;
            }
            System.loadLibrary("yzffmpeg");
            // Set only after loadLibrary returns, so a failed load throws and leaves the flag
            // false, and the next call tries again.
            ffmpegLoaded = true;
        }
    }

    public static volatile boolean pelrenorLoaded = false;

    public static void loadPelrenor() {
        if (pelrenorLoaded) {
            return;
        }

        // pelrenor depends on ffmpeg, so ffmpeg is always loaded first.
        loadFfmpeg();

        synchronized (PelreNorEnvironment.class) {
            if (pelrenorLoaded) {
                return;
            }
            System.loadLibrary("pelrenor");
            pelrenorLoaded = true;
        }
    }

    @Keep
    private static void onLogFileCreated(Object o) {
        String path = (String) o;
        if (path != null) {
            throw null;
        }
    }
}
