package androidx.work.impl.model

import com.prirara.retouch.ui.dialog.funguide.NewFunGuideDialog
import com.youth.banner.listener.OnPageChangeListener

/**
 * The new-function guide's banner page listener: each selected page fills the dialog's title,
 * icon and button for that page.
 */
class NewFunGuidePageListener(
    @JvmField val dialog: NewFunGuideDialog,
    @JvmField val binding: Any?,
    @JvmField val flag: Boolean
) : OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        dialog.showPage(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
