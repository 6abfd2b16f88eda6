package frames;

import android.graphics.Bitmap;

/**
 * Handles a frame taken from an animation queue: a bitmap frame is released once drawn.
 */
public final class FrameHandler {
    private FrameHandler() {
    }

    public static void handle(Object frame) {
        if (frame instanceof Bitmap && !((Bitmap) frame).isRecycled()) {
            ((Bitmap) frame).recycle();
        }
    }
}
