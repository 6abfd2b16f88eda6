/*
 * Stand-in for gpuimage-plus's org.wysaid.nativePort.CGEFaceTracker (native matting and inpainting
 * engine, not served). The region of interest of a mask is measured here; matting, refining and
 * inpainting need the engine, so they give no result (null), which the callers treat as failure.
 */
package org.wysaid.nativePort;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

public class CGEFaceTracker {
    private boolean released;

    public static CGEFaceTracker createFaceTracker() {
        return new CGEFaceTracker();
    }

    /** Bounds of the pixels of the mask that are not fully transparent (empty when there are none). */
    public Rect getROI(Context context, Bitmap mask) {
        Rect rect = new Rect();
        if (mask == null || mask.isRecycled()) {
            return rect;
        }
        int w = mask.getWidth();
        int h = mask.getHeight();
        int[] row = new int[w];
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            mask.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                if ((row[x] >>> 24) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    bottom = y;
                }
            }
        }
        if (right >= 0) {
            rect.set(left, top, right + 1, bottom + 1);
        }
        return rect;
    }

    public Bitmap autoMatting(Context context, Bitmap image, Bitmap mask) {
        return null;
    }

    public Bitmap manualMatting(Context context, Bitmap image, Bitmap trimap) {
        return null;
    }

    public Bitmap manualRefine(Context context, Bitmap image, Bitmap trimap) {
        return null;
    }

    /** Applies an alpha matte (its red channel) to the image; no matte gives no foreground. */
    public Bitmap getForeground(Bitmap image, Bitmap matte) {
        if (image == null || matte == null || image.isRecycled() || matte.isRecycled()) {
            return null;
        }
        int w = image.getWidth();
        int h = image.getHeight();
        Bitmap scaled = matte.getWidth() == w && matte.getHeight() == h
                ? matte : Bitmap.createScaledBitmap(matte, w, h, true);
        int[] src = new int[w * h];
        int[] alpha = new int[w * h];
        image.getPixels(src, 0, w, 0, 0, w, h);
        scaled.getPixels(alpha, 0, w, 0, 0, w, h);
        for (int i = 0; i < src.length; i++) {
            int a = (alpha[i] >> 16) & 0xff;
            src[i] = (a << 24) | (src[i] & 0x00ffffff);
        }
        return Bitmap.createBitmap(src, w, h, Bitmap.Config.ARGB_8888);
    }

    public Bitmap inpaint(Bitmap image, Bitmap mask) {
        return null;
    }

    public void release() {
        released = true;
    }
}
