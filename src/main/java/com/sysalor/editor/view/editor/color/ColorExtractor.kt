/*
 * Starts colour sampling of a bitmap on the AsyncTask thread pool. The ColorLoader is asked for 16
 * colours and given one enabled HSV TargetKey. The result goes to a ReplaceBgCallback built from
 * that key, 9, the bitmap and the caller's BooleanCallback.
 */
package com.sysalor.editor.view.editor.color

import android.graphics.Bitmap
import android.os.AsyncTask

import callbacks.BooleanCallback

import com.sysalor.editor.repository.bg.ReplaceBgCallback

import loader.ColorLoader

import app.background.ColorSampleTask
import app.background.TargetKey

class ColorExtractor {
    fun extract(bitmap: Bitmap, callBack: BooleanCallback) {
        val targetKey = TargetKey()
        targetKey.minHsv[0] = 0.0f
        targetKey.minHsv[2] = 1.0f
        targetKey.maxHsv[0] = 0.0f
        targetKey.maxHsv[2] = 1.0f
        targetKey.targetHsv[0] = 0.38f
        targetKey.targetHsv[1] = 0.0f
        targetKey.targetHsv[2] = 1.0f
        targetKey.enabled = true
        val colorLoader = ColorLoader(bitmap)
        colorLoader.colorCount = 16
        // The key is added only if the loader does not already hold one equal to it.
        if (!colorLoader.targetKeys.contains(targetKey)) {
            colorLoader.targetKeys.add(targetKey)
        }
        val callback = ReplaceBgCallback(
            targetKey, 9,
            bitmap, callBack
        )
        // extract returns immediately, and the outcome reaches callBack later from the background
        // task.
        ColorSampleTask(colorLoader, callback).executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR,
            colorLoader.bitmap
        )
    }
}
