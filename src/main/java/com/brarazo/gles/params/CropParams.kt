/*
 * Stores a crop rectangle and a flag. android.graphics.Rect is not Serializable, so the rectangle
 * is marked transient and serialized by hand: writeObject appends its four edges after the default
 * fields, and readObject reads them back in the same order.
 */
package com.brarazo.gles.params

import android.graphics.Rect

import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class CropParams : Serializable {
    var isSource = true
    /**
     * Transient, so default serialization skips it. The rectangle travels only through writeObject
     * and readObject below.
     */
    @Transient
    var cropRect = Rect()

    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        out.writeInt(cropRect.left)
        out.writeInt(cropRect.top)
        out.writeInt(cropRect.right)
        out.writeInt(cropRect.bottom)
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        // The reads run left, top, right, bottom, the same order writeObject wrote them and the
        // argument order of Rect's constructor.
        cropRect = Rect(input.readInt(), input.readInt(), input.readInt(), input.readInt())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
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

    /**
     * Uses 1231 and 1237 for the flag, as Java's Boolean.hashCode does, then folds in the Rect
     * hash with a factor of 31.
     */
    override fun hashCode(): Int {
        val i: Int
        i = if (isSource) 1231 else 1237
        return 31 * i + cropRect.hashCode()
    }

    fun set(cropParams: CropParams) {
        isSource = cropParams.isSource
        // Copies the edges into this object's existing Rect instead of taking the other Rect, so
        // later edits to either instance do not affect the other.
        cropRect.set(cropParams.cropRect)
    }
}
