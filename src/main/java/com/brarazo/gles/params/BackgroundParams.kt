/*
 * Carries the serializable settings for a background layer: a source flag, a type, an image path,
 * blur and feather radii, a tone color with its mix amount, brightness and translate. equals and
 * hashCode both cover all nine fields, so any change to one of them makes two instances unequal.
 * set overwrites one mutable instance from another, so a holder can keep a single object and
 * refresh it.
 */
package com.brarazo.gles.params

import java.io.Serializable

class BackgroundParams : Serializable {
    /**
     * 是否在源图上绘制
     */
    var isSource = true

    /**
     * 类型
     */
    var type = -1

    /**
     * 背景路径
     */
    var path = "-1"

    /**
     * 高斯模糊半径
     */
    var blurRadius = 0f

    /**
     * 羽化半径
     */
    var featherRadius = 0f

    /**
     * 色调
     */
    var toneColor = 0

    /**
     * 色调程度
     */
    var toneMix = 0f

    /**
     * 亮度
     */
    var brightness = 0f

    /**
     * 平移
     */
    var translate = 0f


    /**
     * The identity check returns early. When other is null, other?.javaClass is null and cannot
     * match the class object, so null is rejected without a separate test. All float fields are
     * compared exactly, with no tolerance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other?.javaClass != BackgroundParams::class.java) {
            return false
        }
        other as BackgroundParams
        if (path != other.path) {
            return false
        }
        if (type != other.type) {
            return false
        }

        if (blurRadius != other.blurRadius || featherRadius != other.featherRadius) {
            return false
        }

        if (toneColor != other.toneColor) {
            return false
        }

        if (toneMix != other.toneMix) {
            return false
        }

        if (brightness != other.brightness) {
            return false
        }

        if (translate != other.translate) {
            return false
        }

        return isSource == other.isSource
    }

    /**
     * Folds the fields in the same order that equals checks them, multiplying by 31 at each step.
     * The Boolean adds 1231 when true and 1237 when false, the same values Java's Boolean.hashCode
     * uses. For example, path hash h and type t start the value at (31h + t) * 31 +
     * blurRadius.hashCode().
     */
    override fun hashCode(): Int {
        val result = (31 * path.hashCode() + type) * 31 + blurRadius.hashCode()
        return (((((31 * result + featherRadius.hashCode()) * 31 + toneColor) *
            31 + toneMix.hashCode()) * 31 + brightness.hashCode()) * 31 + translate.hashCode()) * 31 +
            if (isSource) 1231 else 1237
    }

    /**
     * Copies all nine fields, so this.equals(backgroundParams) holds afterwards. path is shared by
     * reference, which is harmless because String is immutable.
     */
    fun set(backgroundParams: BackgroundParams) {
        isSource = backgroundParams.isSource
        type = backgroundParams.type
        path = backgroundParams.path
        blurRadius = backgroundParams.blurRadius
        featherRadius = backgroundParams.featherRadius
        toneColor = backgroundParams.toneColor
        toneMix = backgroundParams.toneMix
        brightness = backgroundParams.brightness
        translate = backgroundParams.translate
    }

}
