/*
 * Collects the serializable face-editing settings: a filter name and strength, skin and tone
 * levels, reshaping amounts that mostly default to 0.5, two four-element hair color arrays with a
 * strength, two index fields and a sticker path. equals and hashCode cover every field exactly,
 * comparing the hair arrays by content. set copies every field from another instance. The two
 * top-level extension functions compare two snapshots with a 0.001 tolerance instead, reporting
 * whether the hair values or the reshaping values differ between them.
 */
package com.brarazo.gles.params

import java.io.Serializable
import kotlin.math.abs

class FaceParams : Serializable {
    var magicIndex = 0

    var hairIndex = -1

    /**
     * 滤镜名
     */
    var filterName = "origin"

    /**
     * 滤镜强度
     */
    var filterLevel = 0f

    /**
     * 磨皮
     */
    var blurLevel = 0f

    /**
     * 美白
     */
    var colorLevel = 0f

    /**
     * 红润
     */
    var redLevel = 0f

    /**
     * 锐化
     */
    var sharpenLevel = 0f

    /**
     * 亮眼
     */
    var eyeBright = 0f

    /**
     * 美牙
     */
    var toothWhiten = 0f

    /**
     * 去眼袋
     */
    var removePouch = 0f

    /**
     * 去法令纹
     */
    var removeNasolabialFolds = 0f

    /**
     * 瘦脸
     */
    var thinning = 0f

    /**
     * V脸
     */
    var v = 0f

    /**
     * 窄脸
     */
    var narrow = 0f

    /**
     * 小脸
     */
    var small = 0f

    /**
     * 瘦颧骨
     */
    var bones = 0f

    /**
     * 瘦下颚
     */
    var lowerJaw = 0f

    /**
     * 大眼
     */
    var eyeEnlarge = 0f

    /**
     * 圆眼
     */
    var eyeCircle = 0f

    /**
     * 眼距
     */
    var eyeSpace = .5f

    /**
     * 眼角
     */
    var eyeRotate = .5f

    /**
     * 下巴
     */
    var chin = .5f

    /**
     * 额头
     */
    var forehead = .5f

    /**
     * 鼻子
     */
    var nose = .5f

    /**
     * 长度
     */
    var longNose = .5f

    /**
     * 嘴型
     */
    var mouth = .5f

    /**
     * 人中
     */
    var philtrum = .5f

    /**
     * 微笑嘴角
     */
    var smile = .5f
    /**
     * The initializer writes the backing field directly. Later assignments go through the setter,
     * which copies elements 0 to 3 into a fresh array, so changing the caller's array afterwards
     * does not change this object. An input shorter than four elements throws
     * ArrayIndexOutOfBoundsException, and any elements past the fourth are dropped.
     */
    var hairColor1 = FloatArray(4)
        set (value){
            // 复制数组，确保数组拷贝
            val copiedArray = FloatArray(4)
            for (i in copiedArray.indices) {
                copiedArray[i] = value[i]
            }
            field = copiedArray
        }
    /**
     * Uses the same copying setter as hairColor1, with the same four-element limit.
     */
    var hairColor2 = FloatArray(4)
        set (value){
            val copiedArray = FloatArray(4)
            for (i in copiedArray.indices) {
                copiedArray[i] = value[i]
            }
            field = copiedArray
        }

    var hairStrength = .7f
    var stickerPath = ""

    /**
     * Returns true when a and b differ by less than 0.001. For example, 0.5 and 0.5005 match,
     * while 0.5 and 0.502 do not. If either value is NaN the comparison is false, so the method
     * returns false. The extension functions below call this member on their receiver.
     */
    fun floatEquals(a: Float, b: Float): Boolean {
        return abs(a - b) < 0.001f
    }

    /**
     * Uses exact == on floats, unlike floatEquals, so equals can report a difference that
     * hasShapeEffect or hasHairEffect ignores. The order of the checks only decides how early a
     * mismatch returns.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // A null other gives a null javaClass here, so it is rejected. Subclasses are also
        // rejected because the class must match exactly.
        if (other?.javaClass != FaceParams::class.java) {
            return false
        }
        // After the cast in this condition, other is smart-cast to FaceParams for every later
        // check.
        if (magicIndex != (other as FaceParams).magicIndex) {
            return false
        }
        if (filterName != other.filterName) {
            return false
        }
        if (filterLevel != other.filterLevel) {
            return false
        }
        if (blurLevel != other.blurLevel) {
            return false
        }
        if (colorLevel != other.colorLevel) {
            return false
        }
        if (redLevel != other.redLevel) {
            return false
        }
        if (sharpenLevel != other.sharpenLevel) {
            return false
        }
        if (eyeBright != other.eyeBright) {
            return false
        }
        if (toothWhiten != other.toothWhiten) {
            return false
        }
        if (removePouch != other.removePouch) {
            return false
        }
        if (removeNasolabialFolds != other.removeNasolabialFolds) {
            return false
        }
        if (thinning != other.thinning) {
            return false
        }
        if (v != other.v) {
            return false
        }
        if (narrow != other.narrow) {
            return false
        }
        if (small != other.small) {
            return false
        }
        if (bones != other.bones) {
            return false
        }
        if (lowerJaw != other.lowerJaw) {
            return false
        }
        if (eyeEnlarge != other.eyeEnlarge) {
            return false
        }
        if (eyeCircle != other.eyeCircle) {
            return false
        }
        if (eyeSpace != other.eyeSpace) {
            return false
        }
        if (eyeRotate != other.eyeRotate) {
            return false
        }

        if (chin != other.chin) {
            return false
        }
        if (forehead != other.forehead) {
            return false
        }
        if (nose != other.nose) {
            return false
        }
        if (longNose != other.longNose) {
            return false
        }
        if (mouth != other.mouth) {
            return false
        }
        if (philtrum != other.philtrum) {
            return false
        }
        if (smile != other.smile) {
            return false
        }

        // The arrays are compared with contentEquals because == on arrays tests identity. Two
        // separately built arrays with the same four values still count as equal.
        if (!hairColor1.contentEquals((other.hairColor1))) {
            return false
        }
        if (!hairColor2.contentEquals((other.hairColor2))) {
            return false
        }
        if (hairStrength != other.hairStrength) {
            return false
        }
        if (hairIndex != other.hairIndex) {
            return false
        }
        if (stickerPath != other.stickerPath) {
            return false
        }
        return true
    }

    /**
     * Hashes the same fields as equals and uses contentHashCode for the arrays. This way,
     * instances with equal array contents hash alike, as equals requires.
     */
    override fun hashCode(): Int {
        var result = magicIndex
        result = 31 * result + filterName.hashCode()
        result = 31 * result + filterLevel.hashCode()
        result = 31 * result + blurLevel.hashCode()
        result = 31 * result + colorLevel.hashCode()
        result = 31 * result + redLevel.hashCode()
        result = 31 * result + sharpenLevel.hashCode()
        result = 31 * result + eyeBright.hashCode()
        result = 31 * result + toothWhiten.hashCode()
        result = 31 * result + removePouch.hashCode()
        result = 31 * result + removeNasolabialFolds.hashCode()
        result = 31 * result + thinning.hashCode()
        result = 31 * result + v.hashCode()
        result = 31 * result + narrow.hashCode()
        result = 31 * result + small.hashCode()
        result = 31 * result + bones.hashCode()
        result = 31 * result + lowerJaw.hashCode()
        result = 31 * result + eyeEnlarge.hashCode()
        result = 31 * result + eyeCircle.hashCode()
        result = 31 * result + eyeSpace.hashCode()
        result = 31 * result + eyeRotate.hashCode()
        result = 31 * result + chin.hashCode()
        result = 31 * result + forehead.hashCode()
        result = 31 * result + nose.hashCode()
        result = 31 * result + longNose.hashCode()
        result = 31 * result + mouth.hashCode()
        result = 31 * result + philtrum.hashCode()
        result = 31 * result + smile.hashCode()

        result = 31 * result + hairColor1.contentHashCode()
        result = 31 * result + hairColor2.contentHashCode()
        result = 31 * result + hairStrength.hashCode()
        result = 31 * result + hairIndex
        result = 31 * result + stickerPath.hashCode()
        return result
    }

    /**
     * Copies every field. hairColor1 and hairColor2 pass through their copying setters, so
     * afterwards the two instances hold separate arrays and do not share them.
     */
    fun set(faceParams: FaceParams) {
        magicIndex = faceParams.magicIndex
        hairIndex = faceParams.hairIndex
        filterName = faceParams.filterName
        filterLevel = faceParams.filterLevel
        blurLevel = faceParams.blurLevel
        colorLevel = faceParams.colorLevel
        redLevel = faceParams.redLevel
        sharpenLevel = faceParams.sharpenLevel
        eyeBright = faceParams.eyeBright
        toothWhiten = faceParams.toothWhiten
        removePouch = faceParams.removePouch
        removeNasolabialFolds = faceParams.removeNasolabialFolds
        thinning = faceParams.thinning
        v = faceParams.v
        narrow = faceParams.narrow
        small = faceParams.small
        bones = faceParams.bones
        lowerJaw = faceParams.lowerJaw
        eyeEnlarge = faceParams.eyeEnlarge
        eyeCircle = faceParams.eyeCircle
        eyeSpace = faceParams.eyeSpace
        eyeRotate = faceParams.eyeRotate
        chin = faceParams.chin
        forehead = faceParams.forehead
        nose = faceParams.nose
        longNose = faceParams.longNose
        mouth = faceParams.mouth
        philtrum = faceParams.philtrum
        smile = faceParams.smile
        // Goes through the setter, which makes a new four-element copy instead of keeping
        // faceParams' array.
        hairColor1 = faceParams.hairColor1
        hairColor2 = faceParams.hairColor2
        hairStrength = faceParams.hairStrength
        stickerPath = faceParams.stickerPath
    }
}

/**
 * Returns true when hairStrength differs by 0.001 or more, or when either color array differs in
 * any element. The array comparison is exact, with no tolerance. For example, strengths 0.7 and
 * 0.7005 with identical colors return false. Swapping the receiver and the argument gives the same
 * result.
 */
fun FaceParams.hasHairEffect(faceParams: FaceParams) = !floatEquals(hairStrength, faceParams.hairStrength) ||
    !hairColor1.contentEquals(faceParams.hairColor1) || !hairColor2.contentEquals(faceParams.hairColor2)

/**
 * Returns true as soon as any reshaping value in the chain differs from faceParams by 0.001 or
 * more, according to floatEquals. Filter, skin, tone and hair fields are not examined, so two
 * instances that differ only in those return false.
 */
fun FaceParams.hasShapeEffect(faceParams: FaceParams) = !floatEquals(thinning, faceParams.thinning) || !floatEquals(
    narrow,
    faceParams.narrow,
) || !floatEquals(small, faceParams.small) || !floatEquals(bones, faceParams.bones) || !floatEquals(
    lowerJaw,
    faceParams.lowerJaw,
) || !floatEquals(eyeEnlarge, faceParams.eyeEnlarge) || !floatEquals(eyeCircle, faceParams.eyeCircle) || !floatEquals(
    chin,
    faceParams.chin,
) || !floatEquals(forehead, faceParams.forehead) || !floatEquals(nose, faceParams.nose) || !floatEquals(
    mouth,
    faceParams.mouth,
) || !floatEquals(eyeSpace, faceParams.eyeSpace) || !floatEquals(eyeRotate, faceParams.eyeRotate) || !floatEquals(
    longNose,
    faceParams.longNose,
) || !floatEquals(philtrum, faceParams.philtrum) || !floatEquals(smile, faceParams.smile)
