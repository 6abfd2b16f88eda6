/*
 * Runs a two-stage removal on the auto-remove layer's traced mask, with flash and fade animations
 * on the layer between stages. The mask is tinted white and binarized first. Both
 * viewModel.localRemove and viewModel.aiRemove then receive the same original bitmap and binary
 * mask. Pixel checks and the fixed waits run on Dispatchers.Default. Layer and view calls run on
 * the caller's context.
 */
package com.sysalor.editor.fragment.remove

import android.graphics.Color
import android.view.View
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun MelnoTroFragment2.aiRemove() {
    // With no layer or mask, this returns before any job end or message.
    val tempMaskTraceBitmap =
        autoRemoveLayer?.maskTraceBitmap ?: return

    // An empty mask stops here with a toast, before any UI changes.
    val isEmptyBitmap = withContext(Dispatchers.Default) {
       BitmapUtil.isBitmapEmpty(tempMaskTraceBitmap)
    }

    if (isEmptyBitmap) {
        ToastUtil.longCenter(R.string.home_7)
        return
    }

    binding?.clBottomBar?.clRemoveFree?.performClick()
    binding?.mlRemove?.transitionToEnd()
    // The white-tinted mask serves as the flashing overlay, and its binarized form feeds both
    // removal calls.
    val colorBitmap = BitmapUtil.tintBitmap(autoRemoveLayer?.maskTraceBitmap, Color.WHITE)
    autoRemoveLayer?.setFuncMode(40)
    autoRemoveLayer?.updateMask(colorBitmap)
    autoRemoveLayer?.startFlash()  //闪烁动画(渐显，蒙板覆盖)
    // src1 is the original image that every fallback branch restores.
    val src1 = autoRemoveLayer?.bitmap ?: return
    val binaryBitmap = BitmapUtil.binaryBitmap(colorBitmap)
    val tempBitmap = viewModel.localRemove(src1, binaryBitmap)
    // A null local result restores the original, ends the job and reports without success.
    if (null == tempBitmap) {
        autoRemoveLayer?.updateBitmap(src1)
        endAiRemoveJob()
        showMessage(getString(R.string.p204), false)
        return
    }

    autoRemoveLayer?.setFuncMode(42)
    autoRemoveLayer?.updateBitmap(tempBitmap)
    autoRemoveLayer?.startFade() //闪烁动画(渐隐，图片隐藏)

    // The 1800 ms pause lets the fade play before the mask flash restarts.
    withContext(Dispatchers.Default) {
        //延迟执行，为了等待闪烁结束
        delay(1800L)
    }

    autoRemoveLayer?.setFuncMode(40)
    autoRemoveLayer?.updateMask(colorBitmap)
    autoRemoveLayer?.startFlash() //闪烁动画(渐显，蒙板覆盖)

    val pair = viewModel.aiRemove(src1, binaryBitmap)
    // When first is true, the original is restored and the message is shown with true. Otherwise,
    // second holds the result or null.
    if (pair.first) {
        autoRemoveLayer?.clearTrace()
        autoRemoveLayer?.updateBitmap(src1)
        endAiRemoveJob()
        showMessage(EditorLib.getContext().getString(R.string.lp1818), true)
    } else {
        val bitmap = pair.second
        if (null != bitmap) {
            binding?.ivAiRemove?.setAnimation(R.raw.lottie_success)
            binding?.ivAiRemove?.playAnimation()
            binding?.tvAiRemove?.text = EditorLib.getContext().getString(R.string.p444)
            binding?.ivCancel?.visibility = View.GONE
            autoRemoveLayer?.stopFlash()  //停止闪烁动画
            autoRemoveLayer?.clearTrace()
            autoRemoveLayer?.updateBitmap(bitmap)
            autoRemoveLayer?.setFuncMode(42)
            autoRemoveLayer?.startFade() //闪烁动画(渐隐，图片隐藏)

            withContext(Dispatchers.Default) {
                //延迟执行，为了等待闪烁结束
                delay(1800L)
            }

            binding?.ivAiRemove?.setAnimation(R.raw.lottie_ai_icon)
            binding?.ivAiRemove?.playAnimation()
            autoRemoveLayer?.setFuncMode(41)
            editorView?.refresh()

            // Only this branch adds a step and consumes a use, after the second 1800 ms wait.
            addStepItem()

            endAiRemoveJob()
            consumeTimes()
        } else {
            autoRemoveLayer?.updateBitmap(src1)
            endAiRemoveJob()
            showMessage(EditorLib.getContext().getString(R.string.p204), false)
        }
    }
}
