/*
 * The view listens to its own SurfaceTexture. When the texture becomes available and a renderer is
 * set, one GLThread is started; when the texture is destroyed or the view detached, that thread is
 * told to finish and is joined. All EGL setup, renderer callbacks and queued events happen on that
 * thread, and the view's methods only set fields on it under its monitor and wake it. Each loop
 * pass runs queued events, then onSurfaceChanged if the size changed, then onDrawFrame and a
 * buffer swap.
 */
package com.brarazo.gles;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.TextureView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * A TextureView drawn with OpenGL ES by a renderer on its own GL thread, like GLSurfaceView: the
 * thread makes the EGL context and window surface when the texture is available, tells the
 * renderer of size changes and draws when asked (RENDERMODE_WHEN_DIRTY) or continuously.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * EGL attribute key for the client API version, passed with clientVersion when the context is
     * made.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    /** What draws on the view. */
    public interface Renderer extends GLSurfaceView.Renderer {
    }

    private Renderer renderer;
    private int clientVersion = 2;
    /**
     * Red, green, blue, alpha, depth and stencil bits, in the order setEGLConfigChooser takes
     * them. Like clientVersion, this is read only when a thread starts, so later changes wait for
     * the next thread.
     */
    private int[] configSpec = {8, 8, 8, 8, 16, 0};
    private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    /**
     * Null when no thread runs. It is read into a local before use because the UI thread can clear
     * it.
     */
    private GLThread glThread;

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        clientVersion = version;
    }

    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
        configSpec = new int[]{redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize};
    }

    public void setRenderer(Renderer renderer) {
        if (this.renderer != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        this.renderer = renderer;
        // If the texture already exists, its available callback has already passed, so the thread
        // starts here; otherwise onSurfaceTextureAvailable starts it.
        if (isAvailable() && getSurfaceTexture() != null) {
            startThread(getSurfaceTexture(), getWidth(), getHeight());
        }
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        GLThread thread = glThread;
        if (thread != null) {
            // Wakes the thread so a switch to continuous drawing starts at once.
            thread.requestRender();
        }
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void requestRender() {
        GLThread thread = glThread;
        if (thread != null) {
            thread.requestRender();
        }
    }

    /** Runs the task on the GL thread before the next frame. */
    public void queueEvent(Runnable r) {
        GLThread thread = glThread;
        if (thread != null) {
            // Without a running thread the task is dropped.
            thread.queue(r);
        }
    }

    private void startThread(SurfaceTexture surface, int width, int height) {
        // At most one thread runs per view. A destroyed texture clears the field, so the next
        // available texture gets a new thread.
        if (renderer == null || glThread != null) {
            return;
        }
        glThread = new GLThread(surface, width, height);
        glThread.start();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startThread(surface, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        GLThread thread = glThread;
        if (thread != null) {
            thread.resize(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        GLThread thread = glThread;
        // Clearing the field first makes later requests no-ops while the old thread winds down.
        glThread = null;
        if (thread != null) {
            thread.finish();
            // Waits for the thread to release EGL before returning true, which lets the view
            // release the texture.
            joinThread(thread);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        GLThread thread = glThread;
        glThread = null;
        if (thread != null) {
            thread.finish();
            joinThread(thread);
        }
        super.onDetachedFromWindow();
    }

    private static void joinThread(Thread thread) {
        try {
            thread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag, and teardown is then not waited for.
            Thread.currentThread().interrupt();
        }
    }

    private final class GLThread extends Thread {
        private final SurfaceTexture surfaceTexture;
        private final java.util.ArrayList<Runnable> events = new java.util.ArrayList<>();
        private int width;
        private int height;
        /**
         * Both flags start true, so the first pass calls onSurfaceChanged with the initial size
         * and draws even in when-dirty mode.
         */
        private boolean sizeChanged = true;
        private boolean renderRequested = true;
        private boolean finished;

        GLThread(SurfaceTexture surfaceTexture, int width, int height) {
            super("GLTextureView");
            this.surfaceTexture = surfaceTexture;
            this.width = width;
            this.height = height;
        }

        synchronized void requestRender() {
            renderRequested = true;
            notifyAll();
        }

        synchronized void resize(int width, int height) {
            this.width = width;
            this.height = height;
            sizeChanged = true;
            // A resize also forces a frame so the new size is shown.
            renderRequested = true;
            notifyAll();
        }

        synchronized void queue(Runnable r) {
            events.add(r);
            notifyAll();
        }

        synchronized void finish() {
            finished = true;
            notifyAll();
        }

        @Override
        public void run() {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, new int[2]);
            int[] attribs = {
                    EGL10.EGL_RED_SIZE, configSpec[0],
                    EGL10.EGL_GREEN_SIZE, configSpec[1],
                    EGL10.EGL_BLUE_SIZE, configSpec[2],
                    EGL10.EGL_ALPHA_SIZE, configSpec[3],
                    EGL10.EGL_DEPTH_SIZE, configSpec[4],
                    EGL10.EGL_STENCIL_SIZE, configSpec[5],
                    EGL10.EGL_RENDERABLE_TYPE, 4,
                    EGL10.EGL_NONE
            };
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            egl.eglChooseConfig(display, attribs, configs, 1, numConfigs);
            // With no matching config the thread ends without any renderer call, and the view
            // stays blank.
            if (numConfigs[0] <= 0) {
                egl.eglTerminate(display);
                return;
            }
            EGLConfig config = configs[0];
            EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                    new int[]{EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL10.EGL_NONE});
            EGLSurface surface = egl.eglCreateWindowSurface(display, config, surfaceTexture, null);
            egl.eglMakeCurrent(display, surface, surface, context);
            GL10 gl = (GL10) context.getGL();
            // The context stays current on this thread for its whole life, which all later
            // renderer calls rely on.
            renderer.onSurfaceCreated(gl, config);
            try {
                while (true) {
                    int w;
                    int h;
                    boolean changed;
                    java.util.ArrayList<Runnable> pending;
                    synchronized (this) {
                        // Continuous mode never waits; when-dirty mode waits for a request, an
                        // event or finish.
                        while (!finished && !renderRequested && events.isEmpty()
                                && renderMode == GLSurfaceView.RENDERMODE_WHEN_DIRTY) {
                            wait();
                        }
                        if (finished) {
                            break;
                        }
                        // Events are copied out and run after the monitor is released, so callers
                        // of queue, resize and requestRender do not block on GL work.
                        pending = new java.util.ArrayList<>(events);
                        events.clear();
                        w = width;
                        h = height;
                        changed = sizeChanged;
                        sizeChanged = false;
                        renderRequested = false;
                    }
                    for (Runnable r : pending) {
                        r.run();
                    }
                    if (changed) {
                        renderer.onSurfaceChanged(gl, w, h);
                    }
                    renderer.onDrawFrame(gl);
                    egl.eglSwapBuffers(display, surface);
                }
            } catch (InterruptedException ignored) {
            } finally {
                // Reached on finish or interrupt: unbinds the context, then destroys the surface
                // and context and ends the display connection.
                egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                egl.eglDestroySurface(display, surface);
                egl.eglDestroyContext(display, context);
                egl.eglTerminate(display);
            }
        }
    }
}
