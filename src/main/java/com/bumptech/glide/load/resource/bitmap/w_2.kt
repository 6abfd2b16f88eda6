package com.bumptech.glide.load.resource.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser
import java.io.IOException

/**
 * One image source as the decoder reads it: its type [h], its EXIF orientation [b] (-1 when
 * unknown) and the decoded bitmap [e]; [g] tells a buffered source it may stop growing its buffer.
 */
interface w_2 {
    @Throws(IOException::class)
    fun b(): Int

    @Throws(IOException::class)
    fun e(options: BitmapFactory.Options?): Bitmap?

    fun g()

    @Throws(IOException::class)
    fun h(): ImageHeaderParser.ImageType
}
