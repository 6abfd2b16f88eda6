/*
 * Runs a manual cutout on the fragment's current bitmap and applies the result to the doodle view.
 * The bitmap is loaded on the IO dispatcher and passed to the AI service. Success and error both
 * dismiss the exit dialog, re-enable the go button and close the wait dialog. On success the cut
 * bitmap is added as a drawn item; otherwise a failure toast is shown.
 */
package com.sysalor.editor.fragment.cutout

import android.graphics.Bitmap
import io.reactivex.android.schedulers.AndroidSchedulers
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.doodle.DoodleCutoutBitmap
import com.sysalor.router.service.cutout.wrap.AIServiceWrap
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun CutoutFragment.runCutout() {
    var originBitmap: Bitmap? = null
    var currentBitmap = withContext(Dispatchers.IO) {
        // The result is stored as both the current and the origin bitmap, so the service receives
        // the same object twice.
        this@runCutout.currentBitmapTask(Ref.ObjectRef()).also {
            originBitmap = it
        }
    }

    doodleView?.refreshWithBackground()
    // Work subscribes on the I/O scheduler; both handlers run on the main thread. The completion
    // callback is empty, so only success or error reacts.
    val observer = AIServiceWrap.manualCut(currentBitmap, originBitmap)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ bitmap ->
            handleCutoutSuccess(bitmap)
        }, {
            handleCutoutError(it)
        }, {

        })
    // Adding the subscription to the composite means that disposing the composite cancels a
    // pending cut and stops its callbacks.
    compositeDisposable.add(observer)
}

private fun CutoutFragment.handleCutoutSuccess(bitmap: Bitmap?) {
    exitDialog?.dismiss()
    exitDialog = null
    binding?.includeClOptionsSeekBar?.ivGo?.isEnabled = true
    dismissCutoutImageWaitDialog()
    // A result that BitmapUtil.isUseful rejects falls to the same failure toast as an error.
    if (BitmapUtil.isUseful(bitmap)) {
        ToastUtil.longBottom(R.string.picture_completed)
        val item = DoodleCutoutBitmap(doodleView, bitmap)
        // The redo stack is cleared before the new item is recorded, so redo cannot replay items
        // from before the cut.
        doodleView?.clearItemRedoStack()
        doodleView?.markItemToOptimizeDrawing(item)
        doodleView?.notifyItemFinishedDrawing(item)
        binding?.clErase?.performClick()
    } else {
        ToastUtil.shortCenter(R.string.picture_cut_2)
    }
}

/**
 * This repeats the success cleanup, so the button and dialogs are restored however the cut ends.
 */
private fun CutoutFragment.handleCutoutError(throwable: Throwable?) {
    exitDialog?.dismiss()
    exitDialog = null
    binding?.includeClOptionsSeekBar?.ivGo?.isEnabled = true
    dismissCutoutImageWaitDialog()
    ToastUtil.shortCenter(R.string.picture_cut_2)
}
