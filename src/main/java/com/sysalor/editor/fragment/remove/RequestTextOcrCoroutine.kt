/*
 * Wraps text recognition in the same loading and scale-only state; without a cached textOcrBean it
 * runs the request on the IO dispatcher, otherwise it only reruns checkErrorTextOcr.
 */
package com.sysalor.editor.fragment.remove

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//请求ocr
internal class RequestTextOcrCoroutine(private val fragment: MelnoTroFragment) {
    suspend operator fun invoke() {
        fragment.binding?.viewScanLoading?.visibility = View.VISIBLE
        fragment.removeView?.setEnableOnlyScale(true)

        // A non-null bean skips any new request, so results are fetched at most until one parse
        // succeeds.
        if (fragment.textOcrBean == null) {
            withContext(Dispatchers.IO) {
                RequestTextOcrWorkCoroutine(fragment)()
            }
        } else {
            fragment.checkErrorTextOcr()
        }
        fragment.binding?.viewScanLoading?.visibility = View.GONE
        fragment.removeView?.setEnableOnlyScale(false)
    }
}
