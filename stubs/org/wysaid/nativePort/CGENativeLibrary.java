/*
 * Stand-in for gpuimage-plus's org.wysaid.nativePort.CGENativeLibrary (the native image engine is
 * not served). Keeps the image-loading callback it is given; the native refinement it fronts is
 * absent, so that call leaves the bitmap as it is.
 */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bitmap, Object arg);
    }

    private static LoadImageCallback loadImageCallback;
    private static Object callbackArg;

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        callbackArg = arg;
    }

    /** Native in the library: refines the matte of a cut-out; without the engine nothing changes. */
    public static void nativeRefinement(Bitmap source, Bitmap matte) {
    }
}
