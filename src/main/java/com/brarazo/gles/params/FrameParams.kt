/*
 * Holds a serializable type code and resource path, with equality and hash over both fields and
 * set copying both fields in place from another instance.
 */
package com.brarazo.gles.params

import java.io.Serializable

class FrameParams : Serializable {
    /**
     * 掩膜类型
     */
    var type: Int = 0

    /**
     * 掩膜服饰资源路径
     */
    var path: String = "origin/ori_frame.png"


    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false
        return (other as FrameParams).let {
            if (path != other.path) return false
            if (type != other.type) return false
            true
        }
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        // Mixes the path hash with type using the multiplier 31, over the same two fields that
        // equals compares.
        result = 31 * result + type
        return result
    }

    fun set(atmosphereParams: FrameParams) {
        type = atmosphereParams.type
        path = atmosphereParams.path
    }

}
