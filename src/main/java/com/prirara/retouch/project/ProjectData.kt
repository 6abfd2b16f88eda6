package com.prirara.retouch.project

import android.graphics.Rect
import com.prirara.retouch.step.Step
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.LinkedList

/**
 * Written with Java serialization; renaming or retyping fields changes the stored form.
 * Rect is not Serializable, so cropRect is written as its four edges.
 */
class ProjectData : Serializable {
    var isSource: Boolean = false
    var sourceImage: String = ""
    var sourceFImage: String = ""
    var previewImage: String = ""
    var undoList: LinkedList<Step> = LinkedList()
    var redoList: LinkedList<Step> = LinkedList()
    @Transient
    var cropRect: Rect = Rect()

    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        out.writeObject(intArrayOf(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom))
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        val edges = input.readObject() as IntArray
        cropRect = Rect(edges[0], edges[1], edges[2], edges[3])
    }
}
