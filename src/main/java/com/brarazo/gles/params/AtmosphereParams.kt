/*
 * Holds a serializable set of atmosphere settings: hue, type, image path, alpha and portrait. Two
 * instances compare and hash alike when all five fields match, and set overwrites them in place
 * from another instance.
 */
package com.brarazo.gles.params

import java.io.Serializable

class AtmosphereParams : Serializable {
    var hue = 0f

    /**
     * 类型
     */
    var type = 0

    /**
     * 路径
     */
    var path = "origin/ori_atmosphere.png"

    /**
     * 透明度
     */
    var alpha = 1.0f

    var portrait = 1.0f


    /**
     * The runtime class must match exactly, so subclasses never compare equal. Floats are compared
     * with ==, so 0.5f and 0.5001f count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other.javaClass != AtmosphereParams::class.java) {
            return false
        }
        other as AtmosphereParams
        if (path != other.path) {
            return false
        }
        if (type != other.type) {
            return false
        }
        return if (alpha != other.alpha) {
            false
        } else hue == other.hue && portrait == other.portrait
    }

    /**
     * Combines the same five fields that equals checks, each step multiplying the running value by
     * 31.
     */
    override fun hashCode() = (((31 * path.hashCode() + type) * 31 + alpha.hashCode()) * 31 + hue.hashCode()) * 31 +
        portrait.hashCode()

    fun set(atmosphereParams: AtmosphereParams) {
        type = atmosphereParams.type
        path = atmosphereParams.path
        alpha = atmosphereParams.alpha
        hue = atmosphereParams.hue
        portrait = atmosphereParams.portrait
    }
}
