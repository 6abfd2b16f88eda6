/*
 * Connects the doodle view's refine gestures to CutoutFragment: the loading view is shown in
 * beforeMagicRefine and hidden in afterMagicRefine, and magicRefine asks the fragment's view model
 * for the refined bitmap as a Single.
 */
package com.sysalor.editor.fragment.cutout

import android.graphics.Bitmap
import android.graphics.Path
import android.view.View

import com.sysalor.editor.view.doodle.DoodleView
import com.sysalor.editor.view.doodle.gesture.DoodleOnRefineTouchGestureListener

import io.reactivex.Single

class DetailTouchGestureListener(
    val fragment: CutoutFragment,
    view: DoodleView
) : DoodleOnRefineTouchGestureListener(view, null) {
    override fun beforeMagicRefine() {
        // Nothing happens when the binding is null.
        fragment.binding?.viewLoading?.visibility = View.VISIBLE
    }

    override fun magicRefine(
        roiBitmap: Bitmap?,
        drawPath: Path?,
        magicLevelBitmap: Bitmap?
    ): Single<Bitmap>? {
        // The brush size is divided by the view's overall scale; a null doodle view gives 40 / 1 =
        // 40, and a size of 40 at scale 2 gives 20.
        return fragment.viewModel.manualRefine(
            (fragment.doodleView?.size ?: 40f) / (fragment.doodleView?.allScale?:1f),
            fragment.workBitmap,
            roiBitmap,
            drawPath,
            magicLevelBitmap
        )
    }

    override fun afterMagicRefine() {
        fragment.binding?.viewLoading?.visibility = View.GONE
    }
}
