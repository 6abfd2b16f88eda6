/*
 * Stand-in for gpuimage-plus's org.wysaid.myUtils.ImageUtil (not served). Clipping is done here;
 * face finding needs the native engine, so it finds nothing (null).
 */
package org.wysaid.myUtils;

import android.graphics.Bitmap;

public class ImageUtil {
    public static class FaceRects {
        public int numOfFaces;
    }

    public static Bitmap createClippedBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    public static FaceRects findFaceByBitmap(Bitmap bitmap) {
        return null;
    }
}
