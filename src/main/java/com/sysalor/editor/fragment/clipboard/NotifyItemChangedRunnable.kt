/*
 * An RxJava Action that refreshes one row at a position. Type selects the target: 0 is a
 * ClipboardFragment's frameAdapter, 1 is a nullable ServiceMaterialAdapter, and any other type is
 * an EditorShapeFragment's shapeAdapter. A mismatched target throws ClassCastException.
 */
package com.sysalor.editor.fragment.clipboard

import com.sysalor.editor.adapter.material.ServiceMaterialAdapter
import com.sysalor.editor.fragment.shape.EditorShapeFragment
import io.reactivex.functions.Action

class NotifyItemChangedRunnable(
    private val target: Any?,
    private val position: Int,
    private val type: Int
) : Action {

    override fun run() {
        when (type) {
            0 -> {
                (target as ClipboardFragment).frameAdapter?.notifyItemChanged(position)
            }
            1 -> {
                (target as ServiceMaterialAdapter?)?.notifyItemChanged(position)
            }
            else -> {
                (target as EditorShapeFragment).shapeAdapter?.notifyItemChanged(position)
            }
        }
    }
}
