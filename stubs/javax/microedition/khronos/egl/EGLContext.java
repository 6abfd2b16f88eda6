package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the host's EGLContext (build only, see EGL10 here): getEGL hands out HostEgl, an
 * EGL that keeps handles only. getGL is typed GL10, the type every caller casts it to: GL itself
 * is loaded apart inside and outside Robolectric's sandbox, so a GL-typed method between the two
 * could not be linked.
 */
public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = new HostEgl();

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL10 getGL();
}
