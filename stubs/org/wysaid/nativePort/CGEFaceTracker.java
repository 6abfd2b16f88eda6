/*
 * Stand-in for gpuimage-plus's org.wysaid.nativePort.CGEFaceTracker (native matting and inpainting
 * engine, not served). The region of interest of a mask is measured here, and inpainting is a plain
 * fill of the hole from its surroundings; matting and refining need the engine, so they give no
 * result (null), which the callers treat as failure.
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

    /**
     * Fills the hole of the mask (its white pixels; the rest is black) from the pixels around it,
     * ring by ring from the edge inwards: each hole pixel takes the mean of its known 4-neighbours.
     * The result is the whole image with the hole filled.
     */
    public Bitmap inpaint(Bitmap image, Bitmap mask) {
        if (image == null || mask == null || image.isRecycled() || mask.isRecycled()) {
            return null;
        }
        int w = image.getWidth();
        int h = image.getHeight();
        Bitmap scaled = mask.getWidth() == w && mask.getHeight() == h
                ? mask : Bitmap.createScaledBitmap(mask, w, h, false);
        int[] px = new int[w * h];
        int[] hole = new int[w * h];
        image.getPixels(px, 0, w, 0, 0, w, h);
        scaled.getPixels(hole, 0, w, 0, 0, w, h);
        boolean[] known = new boolean[w * h];
        int left = 0;
        for (int i = 0; i < px.length; i++) {
            known[i] = ((hole[i] >> 16) & 0xff) < 128;
            if (!known[i]) left++;
        }
        int[] ring = new int[w * h];
        while (left > 0) {
            int n = 0;
            for (int i = 0; i < px.length; i++) {
                if (known[i]) continue;
                int x = i % w, y = i / w, a = 0, r = 0, g = 0, b = 0, c = 0;
                int[] near = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
                for (int j : near) {
                    if (j < 0 || !known[j]) continue;
                    a += px[j] >>> 24; r += (px[j] >> 16) & 0xff; g += (px[j] >> 8) & 0xff; b += px[j] & 0xff; c++;
                }
                if (c == 0) continue;
                px[i] = (a / c) << 24 | (r / c) << 16 | (g / c) << 8 | b / c;
                ring[n++] = i;
            }
            if (n == 0) break;
            for (int k = 0; k < n; k++) known[ring[k]] = true;
            left -= n;
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    public void release() {
        released = true;
    }
}
