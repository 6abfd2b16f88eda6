/*
 * Provides the EglCoreBase lifecycle through android.opengl.EGL14: one window surface per
 * instance, makeCurrent to bind it with the context, swapBuffers to present frames, and release to
 * tear everything down. It passes the Surface straight to EGL. Before each swap it stamps the
 * frame with a presentation time through EGLExt. During release it also frees the thread's EGL
 * state. Binding and swap calls share EglCoreBase.LOCK with EglCore.
 */
package app.egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.os.Build;
import android.view.Surface;

public final class EglCore14 extends EglCoreBase {
    /**
     * The device SDK level, read once when the class loads.
     */
    public static final int apiLevel = Build.VERSION.SDK_INT;
    public EGLContext eglContext;
    public EGLConfig eglConfig;
    public EGLDisplay eglDisplay;
    public EGLSurface eglSurface;

    /**
     * Returns 0 when the query fails, as EglCore.findConfigAttrib does; EGL14 takes an offset into
     * the output array, here 0.
     */
    public static int findConfigAttrib(EGLDisplay display, EGLConfig config, int attribute) {
        int[] value = new int[1];
        if (EGL14.eglGetConfigAttrib(display, config, attribute, value, 0)) {
            return value[0];
        }
        return 0;
    }

    @Override
    public final void createWindowSurface(Surface surface) {
        // The instanceof test is false only for null, so a null surface throws
        // IllegalStateException.
        if (surface instanceof Surface) {
            checkNotReleased();
            if (this.eglSurface != EGL14.EGL_NO_SURFACE) {
                throw new RuntimeException("Already has an EGLSurface");
            }
            int[] surfaceAttribs = {12344};
            EGLSurface windowSurface = EGL14.eglCreateWindowSurface(this.eglDisplay, this.eglConfig, surface, surfaceAttribs, 0);
            this.eglSurface = windowSurface;
            if (windowSurface == EGL14.EGL_NO_SURFACE) {
                throw new RuntimeException("Failed to create window surface: 0x" + Integer.toHexString(EGL14.eglGetError()));
            }
            return;
        }
        throw new IllegalStateException("Input must be either a Surface or SurfaceTexture");
    }

    @Override
    public final void makeNothingCurrent() {
        synchronized (EglCoreBase.LOCK) {
            EGLDisplay display = this.eglDisplay;
            EGLSurface noSurface = EGL14.EGL_NO_SURFACE;
            if (!EGL14.eglMakeCurrent(display, noSurface, noSurface, EGL14.EGL_NO_CONTEXT)) {
                throw new RuntimeException("eglDetachCurrent failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
            }
        }
    }

    @Override
    public final void makeCurrent() {
        checkNotReleased();
        if (this.eglSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("No EGLSurface - can't make current");
        }
        synchronized (EglCoreBase.LOCK) {
            EGLDisplay display = this.eglDisplay;
            EGLSurface surface = this.eglSurface;
            if (!EGL14.eglMakeCurrent(display, surface, surface, this.eglContext)) {
                throw new RuntimeException("eglMakeCurrent failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
            }
        }
    }

    @Override
    public final void release() {
        checkNotReleased();
        EGLSurface surface = this.eglSurface;
        if (surface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(this.eglDisplay, surface);
            this.eglSurface = EGL14.EGL_NO_SURFACE;
        }
        // The thread is unbound before the context is destroyed, and eglReleaseThread clears this
        // thread's EGL state before the display is terminated.
        makeNothingCurrent();
        EGL14.eglDestroyContext(this.eglDisplay, this.eglContext);
        EGL14.eglReleaseThread();
        EGL14.eglTerminate(this.eglDisplay);
        this.eglContext = EGL14.EGL_NO_CONTEXT;
        this.eglDisplay = EGL14.EGL_NO_DISPLAY;
        this.eglConfig = null;
    }

    @Override
    public final void swapBuffers(long presentationTime) {
        checkNotReleased();
        if (this.eglSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("No EGLSurface - can't swap buffers");
        }
        synchronized (EglCoreBase.LOCK) {
            // The timestamp, in nanoseconds, is attached to the surface's next frame before the
            // swap queues it.
            EGLExt.eglPresentationTimeANDROID(this.eglDisplay, this.eglSurface, presentationTime);
            EGL14.eglSwapBuffers(this.eglDisplay, this.eglSurface);
        }
    }

    public final void checkNotReleased() {
        // The instance counts as released if any of the three is cleared, and release clears all
        // three.
        if (this.eglDisplay == EGL14.EGL_NO_DISPLAY || this.eglContext == EGL14.EGL_NO_CONTEXT || this.eglConfig == null) {
            throw new RuntimeException("This object has been released");
        }
    }
}
