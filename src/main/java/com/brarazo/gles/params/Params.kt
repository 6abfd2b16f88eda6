/*
 * Groups seven parameter objects into one serializable bundle. Each group is a val created with
 * the bundle, so its reference never changes. Passing another Params to the constructor, or
 * calling set later, updates every group in place through that group's own set. equals and
 * hashCode walk the same seven groups in the same order. Two bundles are therefore equal when
 * every group's equals agrees.
 */
package com.brarazo.gles.params

import java.io.Serializable

class Params(params: Params? = null) : Serializable {

    /**
     * 人脸美化的参数
     */
    val faceParams = FaceParams()

    /**
     * 调节的参数
     */
    val adjustParams = AdjustParams()

    /**
     * 背景合成的参数
     */
    val backgroundParams = BackgroundParams()

    /**
     * 滤镜的参数
     */
    val filterParams = FilterParams()

    /**
     * 大气的参数
     */
    val atmosphereParams = AtmosphereParams()

    /**
     * 掩膜玩法参数
     */
    val frameParams = FrameParams()

    /**
     * 裁切效果的参数
     */
    val cropParams = CropParams()

    /**
     * With a null argument the groups keep their default-constructed values. Otherwise each group
     * copies from the matching group of the source.
     */
    init {
        if (params != null) {
            faceParams.set(params.faceParams)
            adjustParams.set(params.adjustParams)
            backgroundParams.set(params.backgroundParams)
            filterParams.set(params.filterParams)
            atmosphereParams.set(params.atmosphereParams)
            frameParams.set(params.frameParams)
            cropParams.set(params.cropParams)
        }
    }


    override fun equals(other: Any?): Boolean {
        // A null other has a null class, so the comparison returns false without a cast.
        if (javaClass != other?.javaClass) return false
        return (other as Params).let {
            if (faceParams != other.faceParams) return false
            if (adjustParams != other.adjustParams) return false
            if (backgroundParams != other.backgroundParams) return false
            if (filterParams != other.filterParams) return false
            if (atmosphereParams != other.atmosphereParams) return false
            if (frameParams != other.frameParams) return false
            if (cropParams != other.cropParams) return false
            true
        }
    }

    override fun hashCode(): Int {
        var result = faceParams.hashCode()
        result = 31 * result + adjustParams.hashCode()
        result = 31 * result + backgroundParams.hashCode()
        result = 31 * result + filterParams.hashCode()
        result = 31 * result + atmosphereParams.hashCode()
        result = 31 * result + frameParams.hashCode()
        result = 31 * result + cropParams.hashCode()
        return result
    }

    /**
     * Performs the same copy as the init block, so a bundle takes another's values while keeping
     * its own group objects.
     */
    fun set(params: Params) {
        faceParams.set(params.faceParams)
        adjustParams.set(params.adjustParams)
        backgroundParams.set(params.backgroundParams)
        filterParams.set(params.filterParams)
        atmosphereParams.set(params.atmosphereParams)
        frameParams.set(params.frameParams)
        cropParams.set(params.cropParams)
    }

}
