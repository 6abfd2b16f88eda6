package com.sysalor.editor.bean

import java.io.Serializable

/**
 * A nine-patch style photo frame as described by its material's JSON: the design size and the
 * patches (corners and edges) with the image each one draws.
 */
class FrameInfoBean : Serializable {
    var width: Int = 0
    var height: Int = 0
    var framePatches: List<FramePatch> = emptyList()

    /**
     * One patch: position is one of left, right, top, bottom, leftTop, leftBottom, rightTop,
     * rightBottom; textureImage is its image path relative to the material's folder.
     */
    class FramePatch : Serializable {
        var position: String = ""
        var textureImage: String = ""
    }
}
