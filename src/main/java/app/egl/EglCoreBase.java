package app.egl;

import android.view.Surface;

/**
 * Common shape of the EGL10 and EGL14 cores: one window surface on one context. All cores share
 * {@link #LOCK} around calls that touch the current context.
 */
public abstract class EglCoreBase {
    public static final Object LOCK = new Object();

    private static final int EGL_RENDERABLE_TYPE = 0x3040;
    private static final int EGL_OPENGL_ES3_BIT = 0x40;

    /** 3 when the attribute list asks for an OpenGL ES 3 renderable config, else 2. */
    public static int getContextVersion(int[] attribList) {
        for (int i = 0; i + 1 < attribList.length; i += 2) {
            if (attribList[i] == EGL_RENDERABLE_TYPE) {
                return attribList[i + 1] == EGL_OPENGL_ES3_BIT ? 3 : 2;
            }
        }
        return 2;
    }

    public abstract void createWindowSurface(Surface surface);

    public abstract void makeNothingCurrent();

    public abstract void makeCurrent();

    public abstract void release();

    public abstract void swapBuffers(long presentationTime);
}
