/*
 * Shows the scan loading view and limits removeView to scaling while fragment.requestRemoveSmart
 * runs, then hides the loading view and lifts the limit.
 */
package com.sysalor.editor.fragment.remove

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//执行智能消除
internal class RequestRemoveSmartCoroutine(private val fragment: MelnoTroFragment) {
    suspend operator fun invoke() {
        fragment.binding?.viewScanLoading?.visibility = View.VISIBLE
        fragment.removeView?.setEnableOnlyScale(true)

        // The request runs on the IO dispatcher, while the view changes before and after it stay
        // on the caller's context.
        withContext(Dispatchers.IO) {
            fragment.requestRemoveSmart()
        }

        fragment.binding?.viewScanLoading?.visibility = View.GONE
        fragment.removeView?.setEnableOnlyScale(false)
    }
}
