/*
 * Sets up and drives an EGL rendering context through the EGL10 API. The constructor builds
 * attributes from an EglConfigSpec, initializes the default display, picks a config and creates a
 * context, optionally shared with another. A caller then attaches one window surface with
 * createWindowSurface, binds it with makeCurrent, draws, calls swapBuffers, and finally calls
 * release. Context creation, binding and swaps run under EglCoreBase.LOCK, which EglCore14 also
 * uses, so these calls are serialized across instances. After release, checkNotReleased makes
 * further calls throw.
 */
package app.egl;

import android.view.Surface;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class EglCore extends EglCoreBase {
    public final EGL10 egl;
    public EGLConfig eglConfig;
    public EGLContext eglContext;
    public EGLDisplay eglDisplay;
    /**
     * Starts at EGL_NO_SURFACE. At most one window surface exists at a time, and release puts this
     * value back.
     */
    public EGLSurface eglSurface = EGL10.EGL_NO_SURFACE;

    public EglCore(EGLContext sharedContext, EglConfigSpec eglConfigSpec) {
        // The same array is used for both eglChooseConfig calls and for the context-version
        // lookup.
        int[] attribList = eglConfigSpec.buildAttribList();
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        this.egl = egl10;
        EGLDisplay display = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (display == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException("Unable to get EGL10 display: 0x" + Integer.toHexString(egl10.eglGetError()));
        } else if (egl10.eglInitialize(display, new int[2])) {
            this.eglDisplay = display;
            int[] numConfigs = new int[1];
            // This first call passes no array and only counts the matching configs, so the second
            // call can size its array exactly.
            if (egl10.eglChooseConfig(display, attribList, null, 0, numConfigs)) {
                int configCount = numConfigs[0];
                if (configCount > 0) {
                    EGLConfig[] configs = new EGLConfig[configCount];
                    if (egl10.eglChooseConfig(display, attribList, configs, configCount, numConfigs)) {
                        if (numConfigs[0] > 0) {
                            // Takes the first 8-bit RGB config matching the spec, else the first one returned.
                            EGLConfig config = null;
                            int index = 0;
                            while (true) {
                                if (index >= configCount) {
                                    config = configs[0];
                                    break;
                                }
                                config = configs[index];
                                // A failed attribute query yields 0, which still passes the
                                // non-negative test below.
                                int depthSize = findConfigAttrib(egl10, display, config, 12325);
                                int stencilSize = findConfigAttrib(egl10, display, config, 12326);
                                if (depthSize >= 0 && stencilSize >= 0) {
                                    int redSize = findConfigAttrib(egl10, display, config, 12324);
                                    int greenSize = findConfigAttrib(egl10, display, config, 12323);
                                    int blueSize = findConfigAttrib(egl10, display, config, 12322);
                                    int alphaSize = findConfigAttrib(egl10, display, config, 12321);
                                    // A config matches only when the three 8-valued attributes are
                                    // 8 and its 12321 value equals the spec's depthSize. For
                                    // example, depthSize 0 accepts only configs that report 0
                                    // there. The break keeps the matching config.
                                    if (redSize == 8 && greenSize == 8 && blueSize == 8 && alphaSize == eglConfigSpec.depthSize) {
                                        break;
                                    }
                                }
                                index++;
                            }
                            if (config != null) {
                                this.eglConfig = config;
                                // The context version is derived from the attribute list, not read
                                // back from the chosen config.
                                int contextVersion = EglCoreBase.getContextVersion(attribList);
                                EGLDisplay currentDisplay = this.eglDisplay;
                                EGLConfig currentConfig = this.eglConfig;
                                // A null sharedContext means no sharing and is mapped to
                                // EGL_NO_CONTEXT below; passing EGL_NO_CONTEXT itself throws
                                // Invalid sharedContext.
                                if (sharedContext == null || sharedContext != EGL10.EGL_NO_CONTEXT) {
                                    int[] contextAttribs = {12440, contextVersion, 12344};
                                    if (sharedContext == null) {
                                        sharedContext = EGL10.EGL_NO_CONTEXT;
                                    }
                                    EGLContext context;
                                    // Creation holds the shared lock, so it cannot interleave with
                                    // makeCurrent or swapBuffers on any instance.
                                    synchronized (LOCK) {
                                        context = egl10.eglCreateContext(currentDisplay, currentConfig, sharedContext, contextAttribs);
                                    }
                                    if (context != EGL10.EGL_NO_CONTEXT) {
                                        this.eglContext = context;
                                        return;
                                    }
                                    throw new RuntimeException("Failed to create EGL context: 0x" + Integer.toHexString(egl10.eglGetError()));
                                }
                                throw new RuntimeException("Invalid sharedContext");
                            }
                            throw new RuntimeException("eglChooseConfig returned null");
                        }
                        throw new RuntimeException("Unable to find any matching EGL config");
                    }
                    throw new RuntimeException("eglChooseConfig failed: 0x" + Integer.toHexString(egl10.eglGetError()));
                }
                throw new RuntimeException("No configs match configSpec");
            }
            throw new IllegalArgumentException("eglChooseConfig failed");
        } else {
            throw new RuntimeException("Unable to initialize EGL10: 0x" + Integer.toHexString(egl10.eglGetError()));
        }
    }

    /**
     * Reads one attribute of a config. It returns 0 instead of throwing when the query fails, so
     * callers cannot tell a failure from a real 0.
     */
    public static int findConfigAttrib(EGL10 egl10, EGLDisplay display, EGLConfig config, int attribute) {
        int[] value = new int[1];
        if (egl10.eglGetConfigAttrib(display, config, attribute, value)) {
            return value[0];
        }
        return 0;
    }

    @Override
    public final void createWindowSurface(Surface surface) {
        // EGL receives the Surface inside a holder whose getSurface returns it.
        DummySurfaceHolder dummySurfaceHolder = new DummySurfaceHolder(surface);
        checkNotReleased();
        if (this.eglSurface != EGL10.EGL_NO_SURFACE) {
            throw new RuntimeException("Already has an EGLSurface");
        }
        int[] surfaceAttribs = {12344};
        EGLDisplay display = this.eglDisplay;
        EGLConfig config = this.eglConfig;
        EGL10 egl10 = this.egl;
        EGLSurface windowSurface = egl10.eglCreateWindowSurface(display, config, dummySurfaceHolder, surfaceAttribs);
        // The result is stored before the check. On failure the field holds EGL_NO_SURFACE, so a
        // later call can try again instead of hitting Already has an EGLSurface.
        this.eglSurface = windowSurface;
        if (windowSurface == EGL10.EGL_NO_SURFACE) {
            throw new RuntimeException("Failed to create window surface: 0x" + Integer.toHexString(egl10.eglGetError()));
        }
    }

    @Override
    public final void makeNothingCurrent() {
        synchronized (LOCK) {
            EGL10 egl10 = this.egl;
            // Unbinds every surface and context from the calling thread. release relies on this
            // before destroying the context.
            if (!egl10.eglMakeCurrent(this.eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)) {
                throw new RuntimeException("eglDetachCurrent failed: 0x" + Integer.toHexString(this.egl.eglGetError()));
            }
        }
    }

    @Override
    public final void makeCurrent() {
        checkNotReleased();
        // createWindowSurface must come first, because a context is never made current here
        // without a surface.
        if (this.eglSurface == EGL10.EGL_NO_SURFACE) {
            throw new RuntimeException("No EGLSurface - can't make current");
        }
        synchronized (LOCK) {
            EGL10 egl10 = this.egl;
            if (!egl10.eglMakeCurrent(this.eglDisplay, this.eglSurface, this.eglSurface, this.eglContext)) {
                throw new RuntimeException("eglMakeCurrent failed: 0x" + Integer.toHexString(this.egl.eglGetError()));
            }
        }
    }

    @Override
    public final void release() {
        checkNotReleased();
        EGLSurface surface = this.eglSurface;
        EGL10 egl10 = this.egl;
        if (surface != EGL10.EGL_NO_SURFACE) {
            // Teardown order is surface, then unbinding from the thread, then context, then the
            // display connection.
            egl10.eglDestroySurface(this.eglDisplay, surface);
            this.eglSurface = EGL10.EGL_NO_SURFACE;
        }
        makeNothingCurrent();
        egl10.eglDestroyContext(this.eglDisplay, this.eglContext);
        egl10.eglTerminate(this.eglDisplay);
        // Clearing these makes checkNotReleased fail, so a second release or any later call
        // throws.
        this.eglContext = EGL10.EGL_NO_CONTEXT;
        this.eglDisplay = EGL10.EGL_NO_DISPLAY;
        this.eglConfig = null;
    }

    @Override
    public final void swapBuffers(long presentationTime) {
        checkNotReleased();
        if (this.eglSurface == EGL10.EGL_NO_SURFACE) {
            throw new RuntimeException("No EGLSurface - can't swap buffers");
        }
        synchronized (LOCK) {
            this.egl.eglSwapBuffers(this.eglDisplay, this.eglSurface);
        }
    }

    public final void checkNotReleased() {
        // The instance counts as released if any one of the three is cleared.
        if (this.eglDisplay == EGL10.EGL_NO_DISPLAY || this.eglContext == EGL10.EGL_NO_CONTEXT || this.eglConfig == null) {
            throw new RuntimeException("This object has been released");
        }
    }
}
