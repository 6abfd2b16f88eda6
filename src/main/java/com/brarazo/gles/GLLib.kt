package com.brarazo.gles

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap

@SuppressLint("StaticFieldLeak")
object GLLib {

    @JvmStatic
    fun init(context: Context) {
        GLLib.context = context
    }

    /**
     * Must be set through init before EGLEnv.createEGL reads it, or lateinit throws.
     */
    lateinit var context: Context

    /**
     * Any first access to GLLib loads the native library, binding the external functions.
     */
    init {
        System.loadLibrary("gles")
    }

    @JvmStatic
    external fun nativeCalculateAvgRGB(bitmap: Bitmap): DoubleArray

    @JvmStatic
    external fun adjustBitmap(bitmap: Bitmap)

    @JvmStatic
    external fun toARBG(data: ByteArray, width: Int, height: Int, out: IntArray)

    @JvmStatic
    external fun toRBGA(data: ByteArray, width: Int, height: Int, out: IntArray)
}
