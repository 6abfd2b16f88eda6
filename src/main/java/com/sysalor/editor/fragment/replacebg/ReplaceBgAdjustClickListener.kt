/*
 * Click listener for the background replacement adjust tabs: each index logs an analytics event,
 * highlights its tab through selectTab and puts the proxy into a function mode. Indexes 0 to 3 map
 * to fusion, feather, stroke and shadow, and any other index falls to ghost. Stroke and ghost also
 * set an option type, and stroke enables the stroke state first.
 */
package com.sysalor.editor.fragment.replacebg

import android.view.View
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R

class ReplaceBgAdjustClickListener(
    private val fragment: ReplaceBgAdjustFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // context is null while the fragment is detached, so the event is then skipped but
                // the tab and mode still change.
                fragment.context?.analysis(
                    R.string.anal_rp_bg,
                    R.string.anal_adjust_fusion,
                    R.string.anal_icon_click
                )
                fragment.selectTab(R.id.cl_fusion)
                // ReplaceBgAdjustFragment.onHiddenChanged maps 29, 26 and 27 back to their tabs,
                // so those values must stay in step with it; 30 and 24 are not mapped there.
                fragment.proxy?.funcMode = 29
            }
            1 -> {
                fragment.context?.analysis(
                    R.string.anal_rp_bg,
                    R.string.anal_adjust_feather,
                    R.string.anal_icon_click
                )
                fragment.selectTab(R.id.cl_feather)
                fragment.proxy?.funcMode = 26
            }
            2 -> {
                fragment.context?.analysis(
                    R.string.anal_rp_bg,
                    R.string.anal_adjust_stroke,
                    R.string.anal_icon_click
                )
                fragment.selectTab(R.id.cl_stroke)
                fragment.proxy?.setStrokeState(true)
                fragment.proxy?.funcMode = 27
                fragment.proxy?.setOptType(6)
            }
            3 -> {
                fragment.context?.analysis(
                    R.string.anal_rp_bg,
                    R.string.anal_adjust_blur,
                    R.string.anal_icon_click
                )
                fragment.selectTab(R.id.cl_shadow)
                fragment.proxy?.funcMode = 30
            }
            else -> {
                fragment.context?.analysis(
                    R.string.anal_rp_bg,
                    R.string.anal_adjust_ghosting,
                    R.string.anal_icon_click
                )
                fragment.selectTab(R.id.cl_ghost)
                fragment.proxy?.funcMode = 24
                fragment.proxy?.setOptType(4)
            }
        }
    }
}
