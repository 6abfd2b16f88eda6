package com.brarazo.gles.params

import android.graphics.Rect

import java.io.Serializable

class CropParams : Serializable {
    var isSource = true
    var cropRect = Rect()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // This is an is check, unlike the exact-class checks in the other params classes, so a
        // subclass instance can compare equal.
        if (other !is CropParams) {
            return false
        }
        if (isSource != other.isSource) {
            return false
        }
        return if (cropRect != other.cropRect) {
            false
        } else true
    }

    override fun hashCode(): Int {
        val i: Int
        i = if (isSource) 1231 else 1237
        return 31 * i + cropRect.hashCode()
    }

    fun set(cropParams: CropParams) {
        isSource = cropParams.isSource
        // Copies the coordinates into the existing Rect, so the two crops never share one.
        cropRect.set(cropParams.cropRect)
    }
}
