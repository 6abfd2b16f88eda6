package com.prirara.retouch.project

import android.graphics.Rect
import com.prirara.retouch.step.Step
import java.io.Serializable
import java.util.LinkedList

/**
 * Written with Java serialization; renaming or retyping fields changes the stored form.
 */
class ProjectData : Serializable {
    var isSource: Boolean = false
    var sourceImage: String = ""
    var sourceFImage: String = ""
    var previewImage: String = ""
    var undoList: LinkedList<Step> = LinkedList()
    var redoList: LinkedList<Step> = LinkedList()
    var cropRect: Rect = Rect()
}
