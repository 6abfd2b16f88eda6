/*
 * Applies a color tint to a drawable for material views.
 */
package com.sysalor.material.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

object MaterialDrawableUtil {
    /**
     * Tints the drawable passed in and returns that same instance.
     */
    fun tintDrawable(context: Context, drawable: Drawable, color: Int): Drawable {
        DrawableCompat.setTint(drawable, color)
        return drawable
    }
}
