/*
 * Sets up an offscreen EGL pixel-buffer surface and context on the calling thread and renders a
 * renderer's frame into a Bitmap. createEGL must run first, after GLLib.init, because it reads
 * GLLib.context; it stores the size and the name of the calling thread. setRenderer and
 * frameToBitmap do GL work only when called on a thread with that name, since the context is
 * current only there. frameToBitmap draws, swaps, then copies pixels through GLLib.adjustBitmap,
 * and destroyEGL unbinds and releases the display, surface and context.
 */
package com.brarazo.gles

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import callbacks.ClickCallback
import com.brarazo.gles.view.ISurfaceView

object EGLEnv {
    /**
     * Defaults until createEGL replaces them; they size both the pixel buffer and every bitmap
     * frameToBitmap returns.
     */
    private var width: Int = 1080
    private var height: Int = 1920
    private var display: EGLDisplay? = null
    private var config: EGLConfig? = null
    private var eglContext: EGLContext? = null
    private var surface: EGLSurface? = null
    private var renderer: ISurfaceView.Renderer? = null
    /**
     * Name of the thread that ran createEGL, compared against the current thread before any
     * renderer call.
     */
    private var threadName = ""

    @JvmStatic
    fun createEGL(width: Int, height: Int) {
        EGLEnv.width = width
        EGLEnv.height = height
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (display == EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("Unable to get EGL14 display")
        }
        val version = IntArray(2)
        // eglInitialize writes the major version into version[0] and the minor into version[1].
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw java.lang.RuntimeException("EGL error " + EGL14.eglGetError())
        }
        val configAttributes = intArrayOf(
            EGL14.EGL_DEPTH_SIZE, 0,
            EGL14.EGL_STENCIL_SIZE, 0,
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_NONE
        )
        val numConfigs = IntArray(1)
        // This first call passes no array and size 0 only to learn how many configs match, written
        // into numConfigs[0]; the second call fills an array of that size.
        EGL14.eglChooseConfig(display, configAttributes, 0, null, 0, 0, numConfigs, 0)
        val configSize = numConfigs[0]
        val configs = arrayOfNulls<EGLConfig>(configSize)
        if (!EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, configSize, numConfigs, 0)) {
            throw java.lang.RuntimeException("eglChooseConfig failed")
        }
        // If nothing matched, configSize was 0 and this check throws.
        if (numConfigs[0] <= 0) {
            throw java.lang.RuntimeException("Unable to find any matching EGL config")
        }
        // The first matching config is used.
        config = configs[0] ?: throw java.lang.RuntimeException("eglChooseConfig return null")
        // GLLib.context is lateinit, so this line throws if GLLib.init has not run yet.
        val context = GLLib.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x30002 gives 3 and
        // 0x20000 gives 2.
        val version2 =
            if (context.deviceConfigurationInfo.reqGlEsVersion >= 0x30000) 3 else 2
        val contextAttributes = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, version2, EGL14.EGL_NONE)
        eglContext =
            EGL14.eglCreateContext(display, config, EGL14.eglGetCurrentContext(), contextAttributes, 0)
        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            throw java.lang.RuntimeException("Failed to create EGL context")
        }
        // The pixel buffer matches the stored size, so adjustBitmap's read of a width×height
        // bitmap covers exactly this surface.
        val surfaceAttributes = intArrayOf(EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE)
        surface = EGL14.eglCreatePbufferSurface(display, config, surfaceAttributes, 0)
        if (surface == EGL14.EGL_NO_SURFACE) {
            throw java.lang.RuntimeException("Failed to create pixel buffer surface")
        }
        // Binds the context and pixel buffer as both draw and read surface for the calling thread
        // only.
        if (!EGL14.eglMakeCurrent(display, surface, surface, eglContext)) {
            throw java.lang.RuntimeException("detachCurrent failed")
        }
        threadName = Thread.currentThread().name
    }

    @JvmStatic
    fun destroyEGL() {
        // Unbinds the context from this thread before the surface and context are destroyed.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        EGL14.eglDestroySurface(display, surface)
        EGL14.eglDestroyContext(display, eglContext)
        EGL14.eglTerminate(display)
    }

    @JvmStatic
    fun frameToBitmap(): Bitmap? {
        // Returns null without drawing when no renderer is set or when called off the thread that
        // holds the context.
        if (renderer == null || Thread.currentThread().name != threadName) {
            return null
        }
        renderer?.onDrawFrame(null)
        renderer?.onDrawFrame(null)
        // Swaps after two draws; the pixels are then read from the surface that is still current.
        EGL14.eglSwapBuffers(display, surface)
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
            GLLib.adjustBitmap(it)
        }
    }

    @JvmStatic
    fun setRenderer(renderer: ISurfaceView.Renderer) {
        // The renderer is stored on any thread, but its surface callbacks run only on the EGL
        // thread and are otherwise skipped.
        EGLEnv.renderer = renderer
        if (Thread.currentThread().name != threadName) {
            return
        }
        // The GL and config arguments are passed as null, so the renderer must not rely on them.
        renderer.onSurfaceCreated(null, null)
        renderer.onSurfaceChanged(null, width, height)
    }

    fun startUp(runnable: ClickCallback) {
    }
}
