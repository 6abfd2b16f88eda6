/*
 * Holds a serializable filter choice made of a type, an image path and a strength. It provides
 * value equality and hashing over these three fields, and set copies them in place.
 */
package com.brarazo.gles.params

import java.io.Serializable

class FilterParams : Serializable {
    /**
     * 类型
     */
    var type = 0

    /**
     * 路径
     */
    var path = "origin/ori_filter.png"

    /**
     * 强度
     */
    var strength = 1.0f

    /**
     * The runtime class must match exactly. strength is compared with ==, so 1.0f and 0.9999f
     * count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other.javaClass != FilterParams::class.java) {
            return false
        }
        other as FilterParams
        if (path != other.path) {
            return false
        }
        if (type != other.type) {
            return false
        }

        return strength == other.strength
    }

    /**
     * Combines path, type and strength in the same order equals checks them, multiplying by 31 at
     * each step.
     */
    override fun hashCode() = (31 * path.hashCode() + type) * 31 + strength.hashCode()

    fun set(filterParams: FilterParams) {
        type = filterParams.type
        path = filterParams.path
        strength = filterParams.strength
    }
}
