package app.editor.layer

import android.animation.ValueAnimator
import com.sysalor.editor.view.editor.layer.AutoRemoveLayer

/**
 * Writes the animated value into one of the layer's values and redraws the editor.
 *
 * @param layer the layer to update
 * @param animatedProperty 0 for the fade value, 1 for the flash value, anything else for the trace value
 */
class LayerAnimatorListener(
    val layer: AutoRemoveLayer,
    val animatedProperty: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (animatedProperty) {
            0 -> {
                // The animator must produce Int values, or the cast throws ClassCastException.
                layer.fadeAlpha = animation.animatedValue as Int
                // Each branch redraws so the new value shows at once.
                layer.editorView.refresh()
            }
            1 -> {
                layer.flashAlpha = animation.animatedValue as Int
                layer.editorView.refresh()
            }
            else -> {
                layer.traceAlpha = animation.animatedValue as Int
                layer.editorView.refresh()
            }
        }
    }
}
