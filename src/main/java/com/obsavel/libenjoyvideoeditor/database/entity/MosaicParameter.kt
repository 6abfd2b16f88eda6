/*
 * Serializable record for one mosaic region: its current and original size, top-left corner, view
 * size, a nine-float matrix, a time range and a list of drag segments. getMoveDragEntity picks the
 * segment that applies at a given time. The center setters write the center into offset_x and
 * offset_y and derive the top-left corner from the current width or height, so the size must be
 * set before centering.
 */
package com.obsavel.libenjoyvideoeditor.database.entity

import java.io.Serializable

data class MosaicParameter(
    var uuid: Int = 1,

    @JvmField var id: Int = 0,

    @JvmField var mosaicWidth: Float = 500f,
    @JvmField var mosaicHeight: Float = 250f,

    @JvmField var mosaicOriginWidth: Float = 500f,
    @JvmField var mosaicOriginHeight: Float = 250f,

    /**
     * 左上角XY坐标
     */
    @JvmField var mosaicTopleftX: Float = 500f,
    @JvmField var mosaicTopleftY: Float = 12f,

    @JvmField internal var viewWidth: Float = 607F,
    @JvmField internal var viewHeight: Float = 1080F,

    @JvmField var matrix_value: FloatArray = FloatArray(9),
    @JvmField var moveDragList: ArrayList<FxMoveDragEntity> = ArrayList(),
    @JvmField internal var mosaicModifyViewWidth: Float = 0.0F,
    @JvmField internal var mosaicModifyViewHeight: Float = 0.0F,
    @JvmField var startTime: Float = 0F,
    @JvmField var endTime: Float = 0F,
    @JvmField var effectMode: Int = 0,
    @JvmField var offset_x: Float = 0.0f,
    @JvmField var offset_y: Float = 0.0f,
    var border: IntArray? = null,
    /**
     * 是否是AI智能编辑
     */
    var isAiEffect: Boolean = false,
    @JvmField var gVideoStartTime: Long = 0,
    @JvmField var gVideoEndTime: Long = 0,
) : Serializable {
    /**
     * 按时间查找所在的拖动片段
     */
    fun getMoveDragEntity(position: Float): FxMoveDragEntity? {
        if (moveDragList.size > 0) {
            // Each gap between segments belongs to the following segment, because lastEndTime
            // trails the previous segment's end. For segments 0–2 and 3–5, time 2.5 returns the
            // second segment.
            var lastEndTime = moveDragList[0].startTime
            if (position <= lastEndTime) {
                return moveDragList[0]
            } else if (position >= moveDragList[moveDragList.size - 1].endTime) {
                return moveDragList[moveDragList.size - 1]
            } else {
                for (item in moveDragList) {
                    if (position >= lastEndTime && position < item.endTime) {
                        return item
                    }
                    lastEndTime = item.endTime
                }
            }
        } else {
            return null
        }
        // Reached only when the loop matches nothing, as can happen with unsorted segments.
        return null
    }

    fun setMosaicCenterX(centerX: Float) {
        offset_x = centerX
        // For example, centerX 600 with width 500 gives a top-left X of 350.
        mosaicTopleftX = centerX - mosaicWidth / 2
    }

    fun setMosaicCenterY(centerY: Float) {
        offset_y = centerY
        mosaicTopleftY = centerY - mosaicHeight / 2
    }
}
