package com.brarazo.gles.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * The GL surface the images are drawn on: a GLSurfaceView that keeps the EGL context it made, so
 * that off-screen renders (PixelBuffer) can share its textures and programs.
 */
public class ISurfaceView extends GLSurfaceView {
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    /** What draws on the surface. */
    public interface Renderer extends GLSurfaceView.Renderer {
    }

    /** The EGL context of the surface while it exists, else null. */
    public volatile EGLContext sharedEglContext;
    private int clientVersion = 2;

    public ISurfaceView(Context context) {
        this(context, null);
    }

    public ISurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextFactory(new EGLContextFactory() {
            @Override
            public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
                int[] attribList = {EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL10.EGL_NONE};
                EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attribList);
                sharedEglContext = context;
                return context;
            }

            @Override
            public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
                if (sharedEglContext == context) {
                    sharedEglContext = null;
                }
                egl.eglDestroyContext(display, context);
            }
        });
    }

    @Override
    public void setEGLContextClientVersion(int version) {
        clientVersion = version;
        super.setEGLContextClientVersion(version);
    }
}
