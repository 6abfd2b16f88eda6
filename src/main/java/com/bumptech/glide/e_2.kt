package com.bumptech.glide

import android.content.Context
import com.prirara.retouch.repositorys.remote.AppRemoteConfigs
import com.sysalor.material.repositorys.material.MaterialDbRepository

/**
 * The short names the app's parts use for PanelUtil's shared helpers: the material database, the
 * remote configs, the keyboard heights of the input panel, and one-element lists.
 */
object e_2 {

    /** The input panel's debug switch. */
    @JvmField
    var i_3: Boolean = false

    /** Cached portrait keyboard height; -1 while unknown. */
    @JvmStatic
    var j: Int
        get() = PanelUtil.portraitKeyboardHeight
        set(value) {
            PanelUtil.portraitKeyboardHeight = value
        }

    /** Cached landscape keyboard height; -1 while unknown. */
    @JvmStatic
    var k: Int
        get() = PanelUtil.landscapeKeyboardHeight
        set(value) {
            PanelUtil.landscapeKeyboardHeight = value
        }

    @JvmStatic
    fun i(): MaterialDbRepository = PanelUtil.getMaterialRepository()

    @JvmStatic
    fun j(): AppRemoteConfigs = PanelUtil.getRemoteRepository()

    /** The keyboard height for the context's orientation. */
    @JvmStatic
    fun k(context: Context): Int = PanelUtil.getKeyboardHeight(context)

    /** A list holding only the element; callers may add to it. */
    @JvmStatic
    fun <T> l(element: T): ArrayList<T> = arrayListOf(element)
}
