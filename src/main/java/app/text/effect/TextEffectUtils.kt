/*
 * Pushes a TextEntity's position, rotation, uniform scale, time window and mirror setting onto a
 * VisualEffect. It runs as an EditorEngine extension so that the engine's startTime can shift the
 * times. The entity is changed in place when its position is still the -2 marker.
 */
package app.text.effect

import app.editor.export.EditorEngine
import com.bumptech.glide.VideoDeviceState
import com.obsavel.libenjoyvideoeditor.database.entity.TextEntity
import hl.productor.pelrenor.Vec2
import hl.productor.pelrenor.Vec3
import hl.productor.pelrenor.effect.VisualEffect

object TextEffectUtils {

    val POSITION_XS = arrayListOf<Float>()
    val POSITION_YS = arrayListOf<Float>()
    val scaleMap = mutableMapOf<Float, Float>()
    const val DEFAULT_MODE = 0

    /** The text effect mode of the current export. */
    @JvmField
    var state = DEFAULT_MODE

    fun EditorEngine.applyTextEntity(
        effect: VisualEffect,
        entity: TextEntity,
        renderTextWidth: Int,
        renderTextHeight: Int
    ) {


        var scale = entity.subtitleScale

        // -2 marks a position that still has to be derived from the pixel offsets
        if (entity.positionX == -2f) {
            // The result is written back to the entity, so later calls skip this step. For
            // example, offset_x 270 over a width of 1080 gives 0.25.
            entity.positionX = entity.offset_x / renderTextWidth.toFloat()
            entity.positionY = entity.offset_y / renderTextHeight.toFloat()
        }

        val position = Vec3(entity.positionX, entity.positionY, 0f)
        effect.setRotation(entity.textRotation)
        effect.setPosition(position)

        effect.setScale(Vec2(scale, scale))

        var editorState = 0L

        // Entity times are passed through VideoDeviceState.secondsToMillis and then shifted by the
        // engine's startTime.
        val fxStart = VideoDeviceState.secondsToMillis(entity.startTime) + startTime
        val fxEnd = VideoDeviceState.secondsToMillis(entity.endTime) + startTime

        // Only the start is clamped to zero, and the end is passed on unchanged.
        effect.setStartTime(if (fxStart < 0L) 0L else fxStart)
        effect.setEndTime(fxEnd)

        // A mirrorType outside 0 to 3 leaves both mirror properties untouched.
        when (entity.mirrorType) {
            0 -> {
                effect.resetProperty(editorState, "hmirror")
                effect.resetProperty(editorState, "vmirror")
            }
            1 -> {
                effect.setVerticalFlip(true)
                effect.resetProperty(editorState, "vmirror")
            }
            2 -> {
                effect.flipHorizontal()
                effect.resetProperty(editorState, "hmirror")
            }
            // Unlike case 2, hmirror is reset here before flipHorizontal is called, not after it.
            3 -> {
                effect.resetProperty(editorState, "hmirror")
                effect.flipHorizontal()
            }
        }
    }
}
