/*
 * The constructor does all EGL setup at once, leaves the pbuffer current on the calling thread and
 * records that thread's name. setRenderer and frameToBitmap compare against that name and skip
 * their GL work when called from elsewhere. A renderer such as GLRenderer gets onSurfaceCreated
 * and onSurfaceChanged with the buffer size as soon as it is set. Each frameToBitmap then draws
 * and reads the pixels back into an ARGB bitmap. destroy releases the EGL objects, after which the
 * buffer cannot draw again.
 */
package com.brarazo.gles;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * An off-screen EGL surface of a given size on the calling thread: a renderer draws one frame into
 * it and frameToBitmap reads it back. All calls must come from the thread that made it.
 */
public class PixelBuffer {
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    private GLSurfaceView.Renderer renderer;
    private final int width;
    private final int height;
    private final EGL10 egl10;
    private final EGLDisplay eglDisplay;
    private final EGLConfig eglConfig;
    private final EGLContext eglContext;
    private final EGLSurface eglSurface;
    private final GL10 gl10;
    /**
     * Compared by name in setRenderer and frameToBitmap.
     */
    private final String threadOwner;

    public PixelBuffer(int width, int height) {
        this(width, height, EGL10.EGL_NO_CONTEXT);
    }

    /** The context shares textures and programs with sharedContext (EGL_NO_CONTEXT for none). */
    public PixelBuffer(int width, int height, EGLContext sharedContext) {
        this.width = width;
        this.height = height;

        int[] version = new int[2];
        int[] attribList = new int[]{
                EGL10.EGL_WIDTH, width,
                EGL10.EGL_HEIGHT, height,
                EGL10.EGL_NONE
        };

        egl10 = (EGL10) EGLContext.getEGL();
        eglDisplay = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl10.eglInitialize(eglDisplay, version);
        eglConfig = chooseConfig();

        int[] contextAttribList = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
        // A null shared context is treated as none.
        eglContext = egl10.eglCreateContext(eglDisplay, eglConfig,
                sharedContext == null ? EGL10.EGL_NO_CONTEXT : sharedContext, contextAttribList);

        // The pbuffer has exactly width x height pixels, which convertToBitmap relies on when
        // reading back.
        eglSurface = egl10.eglCreatePbufferSurface(eglDisplay, eglConfig, attribList);
        egl10.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);

        gl10 = (GL10) eglContext.getGL();
        threadOwner = Thread.currentThread().getName();
    }

    public void setRenderer(final GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        // From another thread the renderer is only stored and gets no surface callbacks;
        // frameToBitmap also returns null on that thread.
        if (!Thread.currentThread().getName().equals(threadOwner)) {
            return;
        }
        this.renderer.onSurfaceCreated(gl10, eglConfig);
        this.renderer.onSurfaceChanged(gl10, width, height);
    }

    /** Draws a frame and returns it, or null without a renderer or off the owning thread. */
    public Bitmap frameToBitmap() {
        if (renderer == null || !Thread.currentThread().getName().equals(threadOwner)) {
            return null;
        }
        // The second frame runs what the first one queued.
        renderer.onDrawFrame(gl10);
        renderer.onDrawFrame(gl10);
        return convertToBitmap();
    }

    public void destroy() {
        if (renderer != null) {
            // For a GLRenderer, these two frames run still-queued tasks such as deleteImage while
            // the context is current.
            renderer.onDrawFrame(gl10);
            renderer.onDrawFrame(gl10);
        }
        egl10.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl10.eglDestroySurface(eglDisplay, eglSurface);
        egl10.eglDestroyContext(eglDisplay, eglContext);
        egl10.eglTerminate(eglDisplay);
    }

    private EGLConfig chooseConfig() {
        int[] attribList = new int[]{
                EGL10.EGL_DEPTH_SIZE, 0,
                EGL10.EGL_STENCIL_SIZE, 0,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, 4,
                EGL10.EGL_NONE
        };
        int[] numConfig = new int[1];
        // The first call only counts matching configs, and the second fills an array of that size.
        // With no match the result is null.
        egl10.eglChooseConfig(eglDisplay, attribList, null, 0, numConfig);
        int configSize = numConfig[0];
        EGLConfig[] eglConfigs = new EGLConfig[configSize];
        egl10.eglChooseConfig(eglDisplay, attribList, eglConfigs, configSize, numConfig);
        return eglConfigs.length > 0 ? eglConfigs[0] : null;
    }

    /** Reads the RGBA frame, turns it into ARGB and flips it (GL rows run bottom-up). */
    private Bitmap convertToBitmap() {
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        buffer.rewind();
        byte[] rgba = new byte[width * height * 4];
        buffer.get(rgba);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // GL row 0 is the bottom, so output row y reads source row height-1-y. For height 4,
            // row 0 comes from offset 3 x width x 4.
            int src = (height - 1 - y) * width * 4;
            int dst = y * width;
            for (int x = 0; x < width; x++) {
                int i = src + x * 4;
                // The bytes R, G, B, A become one ARGB int; masking with 0xff stops sign extension
                // of bytes above 127.
                pixels[dst + x] = ((rgba[i + 3] & 0xff) << 24) | ((rgba[i] & 0xff) << 16)
                        | ((rgba[i + 1] & 0xff) << 8) | (rgba[i + 2] & 0xff);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
