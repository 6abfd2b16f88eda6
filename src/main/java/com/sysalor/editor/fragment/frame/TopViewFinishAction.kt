/*
 * Main-thread action that returns an OK result carrying pendingPic as selectType, hides the
 * loading overlay and finishes the host activity.
 */
package com.sysalor.editor.fragment.frame

import android.app.Activity
import android.content.Intent
import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class TopViewFinishAction(
    private val fragment: FrameFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The result is set before finish so the caller receives it.
        fragment.activity?.let {
            val intent = Intent()
            intent.putExtra("selectType", fragment.pendingPic)
            it.setResult(Activity.RESULT_OK, intent)
        }
        fragment.binding?.viewLoading?.root?.visibility = View.GONE
        fragment.activity?.finish()
    }
}
