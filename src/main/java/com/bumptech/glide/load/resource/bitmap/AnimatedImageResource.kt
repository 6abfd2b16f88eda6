package com.bumptech.glide.load.resource.bitmap

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.Resource

/**
 * A decoded animated image held as a resource. Its size counts every frame buffer, [bufferCount] of them
 * at four bytes a pixel; recycling stops the animation and drops its callbacks.
 */
class AnimatedImageResource(private val drawable: AnimatedImageDrawable, private val bufferCount: Int) : Resource<Drawable> {

    override fun getResourceClass(): Class<Drawable> = Drawable::class.java

    override fun get(): Drawable = drawable

    override fun getSize(): Int = drawable.intrinsicWidth * drawable.intrinsicHeight * 4 * bufferCount

    override fun recycle() {
        drawable.stop()
        drawable.clearAnimationCallbacks()
    }
}
