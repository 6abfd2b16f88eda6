/*
 * Holds one set of image adjustment values as a mutable, serializable object. It is a flat group
 * of float sliders plus two nested objects: a HslParams with eight numbered slots of hue,
 * saturation and luminance offsets, and a CurveParams with four point lists. Callers change values
 * through the fields or the channel-indexed setters, copy a whole state into an existing instance
 * with set, and compare states with equals and hashCode, which cover every field. CurveParams
 * writes and reads its point arrays by hand during Java serialization, so its stream layout
 * depends on the order of the four arrays in writeObject and readObject.
 */
package com.brarazo.gles.params

import android.graphics.PointF
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Every field is a public var with a default value, so a freshly built instance is the starting
 * state and two fresh instances compare equal.
 */
class AdjustParams : Serializable {

    /**
     * Checked first in equals and hashed first in hashCode; set copies it along with the sliders
     * below.
     */
    var auto: Float = 0f

    var exposure = 0.0f
    var brightness = 0.0f
    var contrast = 1.0f
    var highlight = 0.0f
    var shadow = 0.0f
    var warmth = 5000f
    var tint = 0f
    var hue = 0f
    var vibrance = 0.0f
    var saturation = 1.0f

    var vignette = 0.75f
    var fade = 0.0f
    var sharpen = 0.0f
    var grain = 0.0f
    var structure = 1.0f
    var depth = 0f

    /**
     * Assigning this field directly swaps in another object, while set copies values into the
     * instance already held here.
     */
    var hslParams = HslParams()

    var curveParams = CurveParams()

    /**
     * Copies every value from adjustParams into this object. Plain floats are assigned directly,
     * while the nested objects are filled through their own set methods, so this instance keeps
     * its own HslParams and CurveParams rather than sharing the source's.
     */
    fun set(adjustParams: AdjustParams) {
        auto = adjustParams.auto
        exposure = adjustParams.exposure
        brightness = adjustParams.brightness
        contrast = adjustParams.contrast
        highlight = adjustParams.highlight
        shadow = adjustParams.shadow
        warmth = adjustParams.warmth
        tint = adjustParams.tint
        hue = adjustParams.hue
        vibrance = adjustParams.vibrance
        saturation = adjustParams.saturation
        vignette = adjustParams.vignette
        fade = adjustParams.fade
        sharpen = adjustParams.sharpen
        grain = adjustParams.grain
        structure = adjustParams.structure
        depth = adjustParams.depth
        hslParams.set(adjustParams.hslParams)
        curveParams.set(adjustParams.curveParams)
    }

    /**
     * Keeps four control-point lists, one per channel, plus the channel last passed to setPoints.
     * Each list starts as the two points (0,0) and (1,1).
     */
    class CurveParams : Serializable {
        var channel = 0
        /**
         * Transient, like the other three arrays, so default serialization skips them and
         * writeObject stores them instead.
         */
        @Transient
        var redPoints = arrayOf(PointF(0f, 0f), PointF(1f, 1f))
            set(value) {
                // Stores a copy of the array, so later changes to the caller's array slots do not
                // reach this object; the PointF elements are the same objects, so changing a
                // point's x or y is still seen here.
                field = value.copyOf()
            }

        @Transient
        var greenPoints = arrayOf(PointF(0f, 0f), PointF(1f, 1f))
            set(value) {
                field = value.copyOf()
            }
        @Transient
        var bluePoints = arrayOf(PointF(0f, 0f), PointF(1f, 1f))
            set(value) {
                field = value.copyOf()
            }

        @Transient
        var compositePoints: Array<PointF> = arrayOf(PointF(0f, 0f), PointF(1f, 1f))
            set(value) {
                field = value.copyOf()
            }

        /**
         * Equal only when channel matches and each of the four arrays has the same length and
         * equal points in the same order, compared with PointF's own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as CurveParams

            if (channel != other.channel) return false
            if (!redPoints.contentEquals(other.redPoints)) return false
            if (!greenPoints.contentEquals(other.greenPoints)) return false
            if (!bluePoints.contentEquals(other.bluePoints)) return false
            if (!compositePoints.contentEquals(other.compositePoints)) return false

            return true
        }

        /**
         * Combines the same five values that equals checks, in a fixed order with the 31
         * multiplier, so equal objects give equal hashes.
         */
        override fun hashCode(): Int {
            var result = channel
            result = 31 * result + redPoints.contentHashCode()
            result = 31 * result + greenPoints.contentHashCode()
            result = 31 * result + bluePoints.contentHashCode()
            result = 31 * result + compositePoints.contentHashCode()
            return result
        }

        /**
         * Each assignment runs the copying setter, so this object gets new arrays that hold the
         * source's PointF objects.
         */
        fun set(curveParams: CurveParams) {
            this.channel = curveParams.channel
            this.redPoints = curveParams.redPoints
            this.greenPoints = curveParams.greenPoints
            this.bluePoints = curveParams.bluePoints
            this.compositePoints = curveParams.compositePoints
        }

        /**
         * Writes channel through the default mechanism first, then, for red, green, blue and
         * composite in that order, an int count followed by an x and a y float per point. The
         * default two-point array becomes one int and four floats.
         */
        private fun writeObject(out: ObjectOutputStream) {
            out.defaultWriteObject()
            for (points in arrayOf(redPoints, greenPoints, bluePoints, compositePoints)) {
                out.writeInt(points.size)
                for (p in points) {
                    out.writeFloat(p.x)
                    out.writeFloat(p.y)
                }
            }
        }

        /**
         * Must read in exactly the order writeObject wrote. Deserialization does not run the field
         * initializers, so without these assignments the transient arrays would be null; the
         * setters store the arrays built by readPoints.
         */
        private fun readObject(input: ObjectInputStream) {
            input.defaultReadObject()
            redPoints = readPoints(input)
            greenPoints = readPoints(input)
            bluePoints = readPoints(input)
            compositePoints = readPoints(input)
        }

        /**
         * Reads a count n and builds n points, each from two consecutive floats with x before y,
         * because the constructor arguments are evaluated left to right. A count of zero gives an
         * empty array.
         */
        private fun readPoints(input: ObjectInputStream): Array<PointF> =
            Array(input.readInt()) { PointF(input.readFloat(), input.readFloat()) }

        /**
         * channel = 0 : RGB
         * channel = 1 : R
         * channel = 2 : G
         * channel = 3 : B
         */
        fun setPoints(channel: Int, points: Array<PointF>) {
            // channel is recorded even when it matches none of the branches, and then no array
            // changes. Example: setPoints(2, pts) sets channel to 2 and greenPoints to a copy of
            // pts, leaving the other three arrays alone.
            this.channel = channel
            when (channel) {
                0 -> {
                    this.compositePoints = points
                }

                1 -> {
                    this.redPoints = points
                }

                2 -> {
                    this.greenPoints = points
                }

                3 -> {
                    this.bluePoints = points
                }
            }
        }
    }

    /**
     * Holds one hue, one saturation and one luminance offset for each slot numbered 1 to 8, plus
     * the slot last touched by a setter. All offsets start at 0 and channel starts at 1.
     */
    class HslParams : Serializable {
        var channel = 1
        var hueAdjust1 = 0f
        var hueAdjust2 = 0f
        var hueAdjust3 = 0f
        var hueAdjust4 = 0f
        var hueAdjust5 = 0f
        var hueAdjust6 = 0f
        var hueAdjust7 = 0f
        var hueAdjust8 = 0f
        var satAdjust1 = 0f
        var satAdjust2 = 0f
        var satAdjust3 = 0f
        var satAdjust4 = 0f
        var satAdjust5 = 0f
        var satAdjust6 = 0f
        var satAdjust7 = 0f
        var satAdjust8 = 0f
        var lumAdjust1 = 0f
        var lumAdjust2 = 0f
        var lumAdjust3 = 0f
        var lumAdjust4 = 0f
        var lumAdjust5 = 0f
        var lumAdjust6 = 0f
        var lumAdjust7 = 0f
        var lumAdjust8 = 0f

        override fun equals(other: Any?): Boolean {
            // The class check also rejects null, since null?.javaClass is null. After that,
            // channel and all 24 offsets must match.
            return if (other?.javaClass != HslParams::class.java) false else {
                other as HslParams
                channel == other.channel && hueAdjust1 == other.hueAdjust1 &&
                        hueAdjust2 == other.hueAdjust2 &&
                        hueAdjust3 == other.hueAdjust3 &&
                        hueAdjust4 == other.hueAdjust4 &&
                        hueAdjust5 == other.hueAdjust5 &&
                        hueAdjust6 == other.hueAdjust6 &&
                        hueAdjust7 == other.hueAdjust7 &&
                        hueAdjust8 == other.hueAdjust8 &&

                        satAdjust1 == other.satAdjust1 &&
                        satAdjust2 == other.satAdjust2 &&
                        satAdjust3 == other.satAdjust3 &&
                        satAdjust4 == other.satAdjust4 &&
                        satAdjust5 == other.satAdjust5 &&
                        satAdjust6 == other.satAdjust6 &&
                        satAdjust7 == other.satAdjust7 &&
                        satAdjust8 == other.satAdjust8 &&

                        lumAdjust1 == other.lumAdjust1 &&
                        lumAdjust2 == other.lumAdjust2 &&
                        lumAdjust3 == other.lumAdjust3 &&
                        lumAdjust4 == other.lumAdjust4 &&
                        lumAdjust5 == other.lumAdjust5 &&
                        lumAdjust6 == other.lumAdjust6 &&
                        lumAdjust7 == other.lumAdjust7 &&
                        lumAdjust8 == other.lumAdjust8
            }

        }

        /**
         * Hashes channel and then the 24 offsets in the same order that equals compares them.
         */
        override fun hashCode(): Int {
            var result = channel
            result = 31 * result + hueAdjust1.hashCode()
            result = 31 * result + hueAdjust2.hashCode()
            result = 31 * result + hueAdjust3.hashCode()
            result = 31 * result + hueAdjust4.hashCode()
            result = 31 * result + hueAdjust5.hashCode()
            result = 31 * result + hueAdjust6.hashCode()
            result = 31 * result + hueAdjust7.hashCode()
            result = 31 * result + hueAdjust8.hashCode()
            result = 31 * result + satAdjust1.hashCode()
            result = 31 * result + satAdjust2.hashCode()
            result = 31 * result + satAdjust3.hashCode()
            result = 31 * result + satAdjust4.hashCode()
            result = 31 * result + satAdjust5.hashCode()
            result = 31 * result + satAdjust6.hashCode()
            result = 31 * result + satAdjust7.hashCode()
            result = 31 * result + satAdjust8.hashCode()
            result = 31 * result + lumAdjust1.hashCode()
            result = 31 * result + lumAdjust2.hashCode()
            result = 31 * result + lumAdjust3.hashCode()
            result = 31 * result + lumAdjust4.hashCode()
            result = 31 * result + lumAdjust5.hashCode()
            result = 31 * result + lumAdjust6.hashCode()
            result = 31 * result + lumAdjust7.hashCode()
            result = 31 * result + lumAdjust8.hashCode()
            return result
        }


        /**
         * Copies channel and all 24 offsets; every value is a primitive, so nothing stays shared
         * with the source.
         */
        fun set(hslParams: HslParams) {
            this.channel = hslParams.channel
            this.hueAdjust1 = hslParams.hueAdjust1
            this.hueAdjust2 = hslParams.hueAdjust2
            this.hueAdjust3 = hslParams.hueAdjust3
            this.hueAdjust4 = hslParams.hueAdjust4
            this.hueAdjust5 = hslParams.hueAdjust5
            this.hueAdjust6 = hslParams.hueAdjust6
            this.hueAdjust7 = hslParams.hueAdjust7
            this.hueAdjust8 = hslParams.hueAdjust8

            this.satAdjust1 = hslParams.satAdjust1
            this.satAdjust2 = hslParams.satAdjust2
            this.satAdjust3 = hslParams.satAdjust3
            this.satAdjust4 = hslParams.satAdjust4
            this.satAdjust5 = hslParams.satAdjust5
            this.satAdjust6 = hslParams.satAdjust6
            this.satAdjust7 = hslParams.satAdjust7
            this.satAdjust8 = hslParams.satAdjust8

            this.lumAdjust1 = hslParams.lumAdjust1
            this.lumAdjust2 = hslParams.lumAdjust2
            this.lumAdjust3 = hslParams.lumAdjust3
            this.lumAdjust4 = hslParams.lumAdjust4
            this.lumAdjust5 = hslParams.lumAdjust5
            this.lumAdjust6 = hslParams.lumAdjust6
            this.lumAdjust7 = hslParams.lumAdjust7
            this.lumAdjust8 = hslParams.lumAdjust8
        }

        /**
         * 设置色相，入参 channel 范围1-8
         */
        fun setHue(channel: Int, hue: Float) {
            // channel is stored before the when, so a slot outside 1 to 8 changes only channel.
            // Example: setHue(3, 10f) sets channel to 3 and hueAdjust3 to 10, and leaves every
            // other offset as it was.
            this.channel = channel
            when (channel) {
                1 -> {
                    this.hueAdjust1 = hue
                }

                2 -> {
                    this.hueAdjust2 = hue
                }

                3 -> {
                    this.hueAdjust3 = hue
                }

                4 -> {
                    this.hueAdjust4 = hue
                }

                5 -> {
                    this.hueAdjust5 = hue
                }

                6 -> {
                    this.hueAdjust6 = hue
                }

                7 -> {
                    this.hueAdjust7 = hue
                }

                8 -> {
                    this.hueAdjust8 = hue
                }

            }
        }

        /**
         * Follows the same slot rule as setHue, writing satAdjustN. Because setHue, setSat and
         * setLum all overwrite channel, the most recent call among them decides its value.
         */
        fun setSat(channel: Int, saturation: Float) {
            this.channel = channel
            when (channel) {
                1 -> {
                    this.satAdjust1 = saturation
                }

                2 -> {
                    this.satAdjust2 = saturation
                }

                3 -> {
                    this.satAdjust3 = saturation
                }

                4 -> {
                    this.satAdjust4 = saturation
                }

                5 -> {
                    this.satAdjust5 = saturation
                }

                6 -> {
                    this.satAdjust6 = saturation
                }

                7 -> {
                    this.satAdjust7 = saturation
                }

                8 -> {
                    this.satAdjust8 = saturation
                }
            }
        }

        /**
         * Follows the same slot rule as setHue, writing lumAdjustN.
         */
        fun setLum(channel: Int, luminance: Float) {
            this.channel = channel
            when (channel) {
                1 -> {
                    this.lumAdjust1 = luminance
                }

                2 -> {
                    this.lumAdjust2 = luminance
                }

                3 -> {
                    this.lumAdjust3 = luminance
                }

                4 -> {
                    this.lumAdjust4 = luminance
                }

                5 -> {
                    this.lumAdjust5 = luminance
                }

                6 -> {
                    this.lumAdjust6 = luminance
                }

                7 -> {
                    this.lumAdjust7 = luminance
                }

                8 -> {
                    this.lumAdjust8 = luminance
                }
            }
        }
    }

    /**
     * Returns false for any argument that is not an AdjustParams, including null. Otherwise it
     * checks auto, then both nested objects through their own equals, and finally the sixteen
     * sliders.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is AdjustParams) false else {
            if (this.auto != other.auto) return false

            if (this.curveParams != other.curveParams)
                return false

            if (this.hslParams != other.hslParams)
                return false

            exposure == other.exposure
                    && brightness == other.brightness
                    && contrast == other.contrast
                    && highlight == other.highlight
                    && shadow == other.shadow
                    && warmth == other.warmth
                    && tint == other.tint
                    && hue == other.hue
                    && vibrance == other.vibrance
                    && saturation == other.saturation
                    && vignette == other.vignette
                    && fade == other.fade
                    && sharpen == other.sharpen
                    && grain == other.grain
                    && structure == other.structure
                    && depth == other.depth
        }

    }

    /**
     * Mixes the same values that equals checks, starting from auto and then the nested hashes.
     * Equal parameter sets therefore hash alike, but a mutated instance changes its hash.
     */
    override fun hashCode(): Int {
        var result = auto.hashCode()
        result = 31 * result + curveParams.hashCode()
        result = 31 * result + hslParams.hashCode()
        result = 31 * result + exposure.hashCode()
        result = 31 * result + brightness.hashCode()
        result = 31 * result + contrast.hashCode()
        result = 31 * result + highlight.hashCode()
        result = 31 * result + shadow.hashCode()
        result = 31 * result + warmth.hashCode()
        result = 31 * result + tint.hashCode()
        result = 31 * result + hue.hashCode()
        result = 31 * result + vibrance.hashCode()
        result = 31 * result + saturation.hashCode()
        result = 31 * result + vignette.hashCode()
        result = 31 * result + fade.hashCode()
        result = 31 * result + sharpen.hashCode()
        result = 31 * result + grain.hashCode()
        result = 31 * result + structure.hashCode()
        result = 31 * result + depth.hashCode()
        return result
    }


}
