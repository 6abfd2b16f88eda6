/*
 * Reads pixels from the current OpenGL ES framebuffer into a shared direct buffer and turns them
 * into an upright Bitmap. captureGpuRegion rounds the size down to even numbers, grows the static
 * buffer when needed and reads RGBA bytes. toBitmap copies those bytes into an ARGB_8888 bitmap
 * and flips the rows, because GL reads start at the bottom row. The static buffer and viewport
 * array are shared, so calls must not overlap, and they need a current GL context on the calling
 * thread.
 */
package hl.productor.pelrenor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import androidx.annotation.Keep;

import hl.productor.pelrenor.opengl.GlUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.glconfig.GlVersionHolder;

public class FrameCapturer {

    public static ByteBuffer buffer;
    public static final int[] viewport = new int[4];

    public static Bitmap captureGpuRegion(int x, int y, int width, int height) {
        // Halving and then doubling with integer math rounds down to even, so a width of 101
        // becomes 100.
        width /= 2;
        width *= 2;
        height /= 2;
        height *= 2;

        // The buffer is reallocated when the bytes needed reach its capacity, with 128 spare
        // bytes. For example, 100x50 needs 20,000 bytes, so 20,128 are allocated. The buffer never
        // shrinks.
        if (buffer == null || width * height * 4 >= buffer.capacity()) {
            buffer = null;
            buffer = ByteBuffer.allocateDirect(width * height * 4 + 128).order(
                    ByteOrder.nativeOrder());
        }

        // Rewinds the reused buffer so the read writes from its start.
        buffer.position(0);
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);

        GlUtil.GL_VERSION glVer = GlVersionHolder.glVersion;
        int errHint = GLES20.glGetError();

        return toBitmap(buffer, width, height);
    }

    @Keep
    public static void captureFromBuffer(int width, int height, byte[] data) {
        ByteBuffer bytebuf = ByteBuffer.wrap(data);
        Bitmap bitmap = toBitmap(bytebuf, width, height);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Keep
    public static void captureFromGPU(int x, int y, int width, int height) {
        if (width <= 0 || height <= 0) {
            // A zero or negative size means the whole current viewport. Entries 2 and 3 of the
            // array hold its width and height, while x and y are kept.
            GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
            width = viewport[2];
            height = viewport[3];
        }
        Bitmap bitmap = captureGpuRegion(x, y, width, height);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static Bitmap toBitmap(ByteBuffer buffer, int width, int height) {
        if (buffer != null) {
            // The buffer must hold at least width × height × 4 bytes from its position, or the
            // copy throws.
            Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if (image != null) {
                image.copyPixelsFromBuffer(buffer);
                Matrix matrix = new Matrix();
                matrix.postScale(-1, 1); // 镜像垂直翻转
                // Mirroring left to right and then turning 180 degrees comes to a top-to-bottom
                // flip, which turns GL's bottom-up rows upright.
                matrix.postRotate(180);
                Bitmap bitmap = Bitmap.createBitmap(image, 0, 0, width, height, matrix, true);
                if (!image.isRecycled()) {
                    // The unflipped image is recycled once the flipped copy exists; only the new
                    // bitmap is returned.
                    image.recycle();
                }
                return bitmap;
            }
        }

        // A null buffer gives null.
        return null;
    }
}
