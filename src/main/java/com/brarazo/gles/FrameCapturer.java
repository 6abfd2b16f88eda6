/*
 * Reads the pixels of the currently bound OpenGL ES framebuffer into an Android Bitmap, reusing
 * one static direct buffer across calls. captureToBitmap rounds the size down to even values,
 * grows the shared buffer when needed, reads RGBA bytes with glReadPixels, copies them into a
 * temporary ARGB_8888 bitmap and builds an oriented copy through a Matrix. captureTestGPU runs one
 * capture and throws the result away. Callers must be on a thread with a current GL context, since
 * glReadPixels reads from whatever context is bound.
 */
package com.brarazo.gles;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

public class FrameCapturer {
    public static String TAG = "FrameCapturer";
    /**
     * Static state shared by every caller: created by getTheBuffer and swapped for a larger one by
     * captureToBitmap.
     */
    public static ByteBuffer buffer;

    public static ByteBuffer getTheBuffer(){
        if(buffer == null){
            // Shared by every capture; captureToBitmap replaces it with a larger one when
            // w * h * 4 bytes exceed its capacity.
            buffer = ByteBuffer.allocateDirect(8294528).order(ByteOrder.nativeOrder());
        }
        return buffer;
    }

    public static void bufferClear(){
        if(buffer != null) {
            buffer.clear();
        }
    }
    /**
     * Needs a current GL context like captureToBitmap; the captured bitmap is recycled at once.
     */
    public static void captureTestGPU(int w,int h){
        Bitmap bitmap = captureToBitmap(w, h);
        if(!bitmap.isRecycled()){
            bitmap.recycle();
        }
    }

    /**
     * OpenGL capture to bitmap
     */

    public static Bitmap captureToBitmap(int w,int h){
        // Integer division rounds each side down to even, e.g. 1081 x 719 becomes 1080 x 718, so
        // an odd size loses its last row or column.
        w = w / 2 * 2;
        h = h / 2 * 2;

        ByteBuffer byteBuffer = getTheBuffer();
        // Four bytes per RGBA pixel: 1080 x 718 needs 3,101,760 bytes.
        if (byteBuffer.capacity() < w * h * 4) {
            buffer = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
            byteBuffer = buffer;
        }
        // Pixel conversion requires a rewind
        byteBuffer.position(0);
        // Read pixels
        GLES20.glReadPixels(0, 0, w ,h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, byteBuffer);

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Bitmap bitmapRGB = null ;
        if(bitmap != null && !bitmap.isRecycled()){
            bitmap.copyPixelsFromBuffer(byteBuffer);
            // opengles是1坐标系，Bitmap是2坐标系，所以要翻转并左右颠倒
            Matrix matrix = new Matrix();
            matrix.postScale(-1, 1);   //镜像水平翻转
            matrix.postRotate(180);    //旋转180度
            // Scaling x by -1 and then rotating 180 degrees equals a plain vertical flip, so the
            // new bitmap holds the read rows in reverse order.
            bitmapRGB = Bitmap.createBitmap(bitmap, 0, 0, w ,h, matrix, true);
            if(bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // 重置Buffer的标记位置
            bufferClear();
        }

        // Stays null only when the bitmap guard above fails.
        return bitmapRGB ;
    }
}
