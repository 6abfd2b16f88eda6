package com.bumptech.glide.load.resource.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser
import java.io.IOException

/**
 * One image source as the decoder reads it: its type [getImageType], its EXIF orientation
 * [getImageOrientation] (-1 when unknown) and the decoded bitmap [decodeBitmap];
 * [stopGrowingBuffers] tells a buffered source it may stop growing its buffer.
 */
interface DecoderSource {
    @Throws(IOException::class)
    fun getImageOrientation(): Int

    @Throws(IOException::class)
    fun decodeBitmap(options: BitmapFactory.Options?): Bitmap?

    fun stopGrowingBuffers()

    @Throws(IOException::class)
    fun getImageType(): ImageHeaderParser.ImageType
}
