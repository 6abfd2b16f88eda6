/*
 * Handles the start-create button: it ignores taps repeated within 300 ms on the same view, logs
 * an analytics event, then asks the host SelectPicActivity to show tab 0.
 */
package com.prirara.retouch.ui.fragment.home

import android.view.View
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ClickUtil
import com.prirara.retouch.ui.activity.SelectPicActivity

/**
 * 开始创作按钮的单击事件监听类
 */
class StartCreateClickListener(private val fragment: HomeWorkFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickUtil.isFastDoubleClick(v.id, 300)) return

        fragment.context?.analysis("作品_开始创作_点击")

        (fragment.activity as SelectPicActivity).showTab(0)
    }

}
