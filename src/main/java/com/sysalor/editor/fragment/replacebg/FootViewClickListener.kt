/*
 * Retries a failed material page load when the user taps the fail view in a material list footer.
 * The mode picks the fragment type: 0 casts to ReplaceBgMaterialFragment and any other value to
 * ReplaceStickerMaterialFragment, so a mismatched pair throws ClassCastException. The retry runs
 * as a coroutine in the fragment's lifecycleScope, so the one-second delay is cancelled if that
 * lifecycle is destroyed.
 */
package com.sysalor.editor.fragment.replacebg

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sysalor.editor.fragment.replacebg.base.BaseReplaceBgFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FootViewClickListener(
    private val fragment: BaseReplaceBgFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val bgFragment = fragment as ReplaceBgMaterialFragment
                bgFragment.lifecycleScope.launch {
                    loadFootMaterial(bgFragment)
                }
            }

            else -> {
                val stickerFragment = fragment as ReplaceStickerMaterialFragment
                stickerFragment.lifecycleScope.launch {
                    loadFootMaterial(stickerFragment)
                }
            }
        }
    }

    /** Shows the loading footer, then after a second asks again for the page that failed. */
    private suspend fun loadFootMaterial(fragment: ReplaceBgMaterialFragment) {
        fragment.loadingView?.visibility = View.VISIBLE
        fragment.emptyView?.visibility = View.GONE
        delay(1000L)
        fragment.loadMaterial(fragment.materialGroupIndex)
    }

    /**
     * Same steps for the sticker fragment, whose fail view is held in footerView and whose page
     * counter is materialGroup.
     */
    private suspend fun loadFootMaterial(fragment: ReplaceStickerMaterialFragment) {
        fragment.loadingView?.visibility = View.VISIBLE
        fragment.footerView?.visibility = View.GONE
        delay(1000L)
        fragment.loadMaterial(fragment.materialGroup)
    }
}
