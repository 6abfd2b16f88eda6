/*
 * Answers EGL calls with no native EGL behind them: handles are new empty objects, most calls
 * report success, and what eglMakeCurrent sets is remembered per thread.
 */
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in EGL (build only, see EGL10 here): displays, configs, contexts and surfaces are plain
 * handles, every call succeeds, and a config reports the sizes it was chosen by. Nothing is drawn
 * here: the pixels are kept by the GLES20 stand-in (standin.host.ShadowHostGLES20), which draws
 * into the surface of the thread that draws.
 */
final class HostEgl implements EGL10 {
    static final class Display extends EGLDisplay {
    }

    static final class Surface extends EGLSurface {
    }

    static final class Context extends EGLContext {
        @Override
        public GL10 getGL() {
            // Gives null, where the platform's context returns its GL object.
            return null;
        }
    }

    static final class Config extends EGLConfig {
        final int[] attribs;

        Config(int[] attribs) {
            this.attribs = attribs == null ? new int[]{EGL_NONE} : attribs.clone();
        }
    }

    private static final Display DISPLAY = new Display();
    private final ThreadLocal<Object[]> current = ThreadLocal.withInitial(
            () -> new Object[]{EGL_NO_DISPLAY, EGL_NO_SURFACE, EGL_NO_SURFACE, EGL_NO_CONTEXT});

    @Override
    public boolean eglChooseConfig(EGLDisplay display, int[] attrib_list, EGLConfig[] configs, int config_size, int[] num_config) {
        // Any attribute list yields exactly one config here, while real EGL returns only the
        // configs that match the list, possibly none.
        if (configs != null && config_size > 0) {
            configs[0] = new Config(attrib_list);
        }
        if (num_config != null) {
            num_config[0] = 1;
        }
        return true;
    }

    @Override
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        int[] attribs = config instanceof Config ? ((Config) config).attribs : new int[]{EGL_NONE};
        value[0] = attribute >= EGL_ALPHA_SIZE && attribute <= EGL_RED_SIZE ? 8 : 0;
        for (int i = 0; i + 1 < attribs.length && attribs[i] != EGL_NONE; i += 2) {
            if (attribs[i] == attribute) {
                value[0] = attribs[i + 1];
            }
        }
        return true;
    }

    @Override
    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int config_size, int[] num_config) {
        return eglChooseConfig(display, null, configs, config_size, num_config);
    }

    @Override
    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object native_pixmap) {
        return true;
    }

    @Override
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share_context, int[] attrib_list) {
        return new Context();
    }

    @Override
    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attrib_list) {
        return new Surface();
    }

    @Override
    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object native_pixmap, int[] attrib_list) {
        return new Surface();
    }

    @Override
    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object native_window, int[] attrib_list) {
        return new Surface();
    }

    @Override
    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
        return true;
    }

    @Override
    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        return true;
    }

    @Override
    public EGLContext eglGetCurrentContext() {
        return (EGLContext) current.get()[3];
    }

    @Override
    public EGLDisplay eglGetCurrentDisplay() {
        return (EGLDisplay) current.get()[0];
    }

    @Override
    public EGLSurface eglGetCurrentSurface(int readdraw) {
        // Gives the draw surface for either argument, unlike EGL, which returns the read surface
        // for EGL_READ.
        return (EGLSurface) current.get()[1];
    }

    @Override
    public EGLDisplay eglGetDisplay(Object native_display) {
        return DISPLAY;
    }

    @Override
    public int eglGetError() {
        return EGL_SUCCESS;
    }

    @Override
    public boolean eglInitialize(EGLDisplay display, int[] major_minor) {
        if (major_minor != null && major_minor.length >= 2) {
            major_minor[0] = 1;
            major_minor[1] = 4;
        }
        return true;
    }

    @Override
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
        current.set(new Object[]{display, draw, read, context});
        return true;
    }

    @Override
    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
        return false;
    }

    @Override
    public String eglQueryString(EGLDisplay display, int name) {
        return "";
    }

    @Override
    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
        return false;
    }

    @Override
    public boolean eglReleaseThread() {
        return true;
    }

    @Override
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        return true;
    }

    @Override
    public boolean eglTerminate(EGLDisplay display) {
        return true;
    }

    @Override
    public boolean eglWaitGL() {
        return true;
    }

    @Override
    public boolean eglWaitNative(int engine, Object bindTarget) {
        return true;
    }
}
