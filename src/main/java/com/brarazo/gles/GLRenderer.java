/*
 * Keeps two task queues under runOnDrawLock: runOnDraw tasks run before the draw and enqueueOnDraw
 * tasks after it, so any thread can change GL state without calling GL itself. A frame clears,
 * drains the first queue, optionally passes the texture through FaceRenderer, draws it with the
 * filter on the quad held in glCubeBuffer and glTextureBuffer, then drains the second queue.
 * adjustImageScaling rewrites those two buffers when the output size, the image size or the
 * rotation changes. Outside the constructor, the texture id, frame size and filter are changed
 * only from queued tasks.
 */
package com.brarazo.gles;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.brarazo.gles.constant.TextureCoord;
import com.brarazo.gles.face.FaceRenderer;
import com.brarazo.gles.filter.GLFilter;
import com.brarazo.gles.util.GLUtil;
import com.brarazo.gles.view.ISurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the image through the filter on the GL thread of a surface, texture view or pixel buffer:
 * uploads the bitmap (or camera frame) as a texture, fits it to the output by the scale type,
 * rotation and flips, runs the optional face pass and then the filter. Work for the GL thread is
 * queued and run at the start of the next frame.
 */
public class GLRenderer implements ISurfaceView.Renderer, GLTextureView.Renderer {
    /** Fit the whole image inside the output. */
    public static final int SCALE_TYPE_CENTER_INSIDE = 10;
    /** Fill the output, cropping the image. */
    public static final int SCALE_TYPE_CENTER_CROP = 20;

    private GLFilter filter;
    private final GLImage glImage;
    private FaceRenderer faceRenderer;

    public final Object runOnDrawLock = new Object();
    public final Queue<Runnable> runOnDrawQueue = new LinkedList<>();
    private final Queue<Runnable> runOnDrawEnd = new LinkedList<>();

    /**
     * GLUtil.NO_TEXTURE until the first upload. Both loadTexture paths receive the current id, so
     * later uploads reuse the same texture.
     */
    private int glTextureId = GLUtil.NO_TEXTURE;
    private IntBuffer glRgbBuffer;
    /**
     * Holds the quad vertices, which are shrunk for center-inside; glTextureBuffer holds the
     * matching texture coordinates, which are cropped for center-crop. Both are direct,
     * native-order buffers as GLES20 needs.
     */
    private final FloatBuffer glCubeBuffer;
    private final FloatBuffer glTextureBuffer;

    public int outputWidth;
    public int outputHeight;
    /** Size of the image (or camera frame) being drawn. */
    public int frameWidth;
    public int frameHeight;

    private int rotation;
    private boolean flipHorizontal;
    private boolean flipVertical;
    private int scaleType = SCALE_TYPE_CENTER_CROP;

    private float backgroundRed = 0;
    private float backgroundGreen = 0;
    private float backgroundBlue = 0;

    public GLRenderer(final GLFilter filter) {
        this(filter, null);
    }

    public GLRenderer(final GLFilter filter, final GLImage glImage) {
        this.filter = filter;
        this.glImage = glImage;
        // Four bytes per float.
        glCubeBuffer = ByteBuffer.allocateDirect(TextureCoord.CUBE.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        glCubeBuffer.put(TextureCoord.CUBE).position(0);
        glTextureBuffer = ByteBuffer.allocateDirect(TextureCoord.TEXTURE_NO_ROTATION.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Fills glTextureBuffer. With no frame or output size yet, this takes the early path of
        // adjustImageScaling and loads the uncropped coordinates.
        setRotation(0, false, false);
    }

    public void setFaceRenderer(FaceRenderer faceRenderer) {
        this.faceRenderer = faceRenderer;
    }

    @Override
    public void onSurfaceCreated(final GL10 unused, final EGLConfig config) {
        // This runs for each new EGL context, so the stored background colour is applied again
        // here.
        GLES20.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, 1);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        filter.ifNeedInit();
    }

    @Override
    public void onSurfaceChanged(final GL10 gl, final int width, final int height) {
        outputWidth = width;
        outputHeight = height;
        GLES20.glViewport(0, 0, width, height);
        // The program is made current before the filter receives the new size, so any uniforms set
        // during onOutputSizeChanged go to the filter's own program.
        GLES20.glUseProgram(filter.getProgram());
        filter.onOutputSizeChanged(width, height);
        // The output size is an input of the fit, so the quad is rebuilt.
        adjustImageScaling();
    }

    @Override
    public void onDrawFrame(final GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Queued uploads and filter swaps run before drawing, so their effect shows in this same
        // frame.
        runAll(runOnDrawQueue);
        int textureId = glTextureId;
        // There is no face pass until an image has been uploaded.
        if (faceRenderer != null && textureId != GLUtil.NO_TEXTURE) {
            int[] framebuffer = new int[1];
            // The face pass returns another texture and may leave its own framebuffer and viewport
            // bound. The binding read here and the output viewport are restored afterwards, so the
            // filter still draws to the output.
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, framebuffer, 0);
            textureId = faceRenderer.onDrawFrame(textureId, frameWidth, frameHeight);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
        }
        filter.onDraw(textureId, glCubeBuffer, glTextureBuffer);
        runAll(runOnDrawEnd);
        // A looped image asks for the next frame at the end of each one, which keeps a when-dirty
        // surface drawing.
        if (glImage != null && glImage.isLooped()) {
            glImage.requestRender();
        }
    }

    /** Background colour (0..1 per channel) where the image does not cover the output. */
    public void setBackgroundColor(float red, float green, float blue) {
        backgroundRed = red;
        backgroundGreen = green;
        backgroundBlue = blue;
        // glClearColor needs the GL thread, so the change is queued. The fields also keep the
        // colour for the next onSurfaceCreated.
        runOnDraw(() -> GLES20.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, 1));
    }

    /**
     * Holds the lock while tasks run. Because the lock is reentrant and the loop drains until
     * empty, a task that queues another task has it run in this same pass. Callers on other
     * threads wait until the pass ends.
     */
    private void runAll(Queue<Runnable> queue) {
        synchronized (runOnDrawLock) {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        }
    }

    /** An RGB camera frame (NV21 data) as the image. */
    public void onPreviewFrame(final byte[] data, final int width, final int height) {
        // One int per pixel; the buffer is reallocated only when the pixel count changes.
        if (glRgbBuffer == null || glRgbBuffer.capacity() != width * height) {
            glRgbBuffer = IntBuffer.allocate(width * height);
        }
        // While any task is still queued, the new frame is dropped rather than queued, so camera
        // frames never pile up.
        if (runOnDrawQueue.isEmpty()) {
            runOnDraw(() -> {
                GLLib.toRBGA(data, width, height, glRgbBuffer.array());
                glTextureId = loadTexture(glRgbBuffer, width, height, glTextureId);
                // Only a width change re-fits the quad; the height is updated along with it.
                if (frameWidth != width) {
                    frameWidth = width;
                    frameHeight = height;
                    adjustImageScaling();
                }
            });
        }
    }

    private static int loadTexture(IntBuffer data, int width, int height, int usedTexId) {
        int[] textures = new int[1];
        // The first upload makes the texture with linear filtering and edge clamping and allocates
        // it at this size. Later uploads overwrite the pixels in place with glTexSubImage2D, so
        // they expect frames of the first upload's size.
        if (usedTexId == GLUtil.NO_TEXTURE) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, data);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, usedTexId);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, data);
            textures[0] = usedTexId;
        }
        return textures[0];
    }

    /** Replaces the filter; the old one is destroyed on the GL thread. */
    public void setFilter(final GLFilter filter) {
        runOnDraw(() -> {
            final GLFilter oldFilter = GLRenderer.this.filter;
            GLRenderer.this.filter = filter;
            // Setting the same filter again skips destroy.
            if (oldFilter != null && oldFilter != filter) {
                oldFilter.destroy();
            }
            // Repeats the steps of onSurfaceCreated and onSurfaceChanged for the new filter, using
            // the last output size.
            GLRenderer.this.filter.ifNeedInit();
            GLES20.glUseProgram(GLRenderer.this.filter.getProgram());
            GLRenderer.this.filter.onOutputSizeChanged(outputWidth, outputHeight);
        });
    }

    public void deleteImage() {
        runOnDraw(() -> {
            GLES20.glDeleteTextures(1, new int[]{glTextureId}, 0);
            // The next upload then creates a fresh texture instead of writing into the deleted id.
            glTextureId = GLUtil.NO_TEXTURE;
        });
    }

    /**
     * The bitmap as the image. With recycle the bitmap is recycled once uploaded; an odd width is
     * padded by one pixel first, as the texture upload needs.
     */
    public void setImageBitmap(final Bitmap bitmap, final boolean recycle) {
        if (bitmap == null) {
            return;
        }
        runOnDraw(() -> {
            Bitmap resizedBitmap = null;
            // For example, a 101x80 bitmap is drawn at the left of a transparent 102x80 copy, and
            // that copy is uploaded.
            if (bitmap.getWidth() % 2 == 1) {
                resizedBitmap = Bitmap.createBitmap(bitmap.getWidth() + 1, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                resizedBitmap.setDensity(bitmap.getDensity());
                android.graphics.Canvas can = new android.graphics.Canvas(resizedBitmap);
                can.drawARGB(0x00, 0x00, 0x00, 0x00);
                can.drawBitmap(bitmap, 0, 0, null);
            }
            glTextureId = GLUtil.loadTexture(resizedBitmap != null ? resizedBitmap : bitmap, glTextureId, recycle);
            if (resizedBitmap != null) {
                // The padded copy is recycled here whatever recycle says.
                resizedBitmap.recycle();
            }
            // The frame size is the bitmap's own, not the padded width, so in the example the fit
            // uses 101x80.
            frameWidth = bitmap.getWidth();
            frameHeight = bitmap.getHeight();
            adjustImageScaling();
        });
    }

    public void setScaleType(int scaleType) {
        // The value is only stored. It takes effect the next time adjustImageScaling runs, such as
        // on a new image, a rotation or an output size change.
        this.scaleType = scaleType;
    }

    private void adjustImageScaling() {
        float outputWidth = this.outputWidth;
        float outputHeight = this.outputHeight;
        // A quarter turn swaps which output side the image's width lies along.
        if (rotation == 270 || rotation == 90) {
            outputWidth = this.outputHeight;
            outputHeight = this.outputWidth;
        }
        // Without both sizes there is nothing to fit, so the whole texture is shown with only
        // rotation and flips applied.
        if (frameWidth == 0 || frameHeight == 0 || outputWidth == 0 || outputHeight == 0) {
            glTextureBuffer.clear();
            glTextureBuffer.put(GLUtil.getTextureCoordWithRotation(rotation, flipHorizontal, flipVertical)).position(0);
            return;
        }

        float ratio1 = outputWidth / frameWidth;
        float ratio2 = outputHeight / frameHeight;
        // The image is scaled to cover the output. For example, with an 1080x1920 output and a
        // 1000x1000 frame: ratio1 = 1.08, ratio2 = 1.92, so the image becomes 1920x1920. Then
        // ratioWidth = 1920/1080 ≈ 1.778 and ratioHeight = 1.0. One of the two ratios is always
        // about 1.
        float ratioMax = Math.max(ratio1, ratio2);
        int imageWidthNew = Math.round(frameWidth * ratioMax);
        int imageHeightNew = Math.round(frameHeight * ratioMax);

        float ratioWidth = imageWidthNew / outputWidth;
        float ratioHeight = imageHeightNew / outputHeight;

        float[] cube = TextureCoord.CUBE;
        float[] textureCords = GLUtil.getTextureCoordWithRotation(rotation, flipHorizontal, flipVertical);
        if (scaleType == SCALE_TYPE_CENTER_CROP) {
            // In the example, distHorizontal = (1 - 0.5625)/2 = 0.21875 and distVertical = 0, so
            // the middle 56.25% of the texture width fills the output.
            float distHorizontal = (1 - 1 / ratioWidth) / 2;
            float distVertical = (1 - 1 / ratioHeight) / 2;
            textureCords = new float[]{
                    addDistance(textureCords[0], distHorizontal), addDistance(textureCords[1], distVertical),
                    addDistance(textureCords[2], distHorizontal), addDistance(textureCords[3], distVertical),
                    addDistance(textureCords[4], distHorizontal), addDistance(textureCords[5], distVertical),
                    addDistance(textureCords[6], distHorizontal), addDistance(textureCords[7], distVertical),
            };
        } else {
            // Center-inside shrinks the quad instead: x is divided by ratioHeight and y by
            // ratioWidth. In the example, x stays the same and y is scaled by 0.5625, giving a
            // 1080x1080 square centred in the 1920 rows.
            cube = new float[]{
                    TextureCoord.CUBE[0] / ratioHeight, TextureCoord.CUBE[1] / ratioWidth,
                    TextureCoord.CUBE[2] / ratioHeight, TextureCoord.CUBE[3] / ratioWidth,
                    TextureCoord.CUBE[4] / ratioHeight, TextureCoord.CUBE[5] / ratioWidth,
                    TextureCoord.CUBE[6] / ratioHeight, TextureCoord.CUBE[7] / ratioWidth,
            };
        }

        glCubeBuffer.clear();
        glCubeBuffer.put(cube).position(0);
        glTextureBuffer.clear();
        glTextureBuffer.put(textureCords).position(0);
    }

    private float addDistance(float coordinate, float distance) {
        // Treats a coordinate as either the 0 edge, moved in to distance, or otherwise the 1 edge,
        // moved in to 1 - distance.
        return coordinate == 0.0f ? distance : 1 - distance;
    }

    /** Rotation in degrees (0, 90, 180, 270). */
    public void setRotation(final int rotation) {
        this.rotation = rotation;
        // Runs on the caller's thread and rewrites the buffers that the GL thread reads.
        adjustImageScaling();
    }

    public void setRotation(final int rotation, final boolean flipHorizontal, final boolean flipVertical) {
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        setRotation(rotation);
    }

    public int getRotation() {
        return rotation;
    }

    public boolean isFlippedHorizontally() {
        return flipHorizontal;
    }

    public boolean isFlippedVertically() {
        return flipVertical;
    }

    /**
     * Tasks run in the order they were queued, at the start of the next onDrawFrame.
     */
    protected void runOnDraw(final Runnable runnable) {
        synchronized (runOnDrawLock) {
            runOnDrawQueue.add(runnable);
        }
    }

    /** Runs the task on the GL thread after the next frame is drawn. */
    public void enqueueOnDraw(final Runnable runnable) {
        synchronized (runOnDrawLock) {
            runOnDrawEnd.add(runnable);
        }
    }
}
