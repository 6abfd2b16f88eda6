/*
 * Serializable data holder for a collage element's state: an image index, rotation, scale, a
 * position array, a last-index array and the render width and height.
 */
package com.obsavel.libenjoyvideoeditor.database.entity

import java.io.Serializable

data class FxVideoCollageProperty(
    var uuid: Int = 1,
    @JvmField internal var imageIndex: Int = 0,
    @JvmField internal var rotation: Float = 0.0f,
    @JvmField internal var scale: Float = 0.0f,
    @JvmField internal var position: FloatArray? = null,
    @JvmField internal var last_index: IntArray? = null,
    @JvmField internal var renderWidth: Int = 0,
    @JvmField internal var renderHeight: Int = 0,
) : Serializable
