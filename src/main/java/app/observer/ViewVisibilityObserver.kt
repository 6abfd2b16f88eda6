/*
 * Makes a view visible when a lifecycle observer receives true and, 700 ms later, runs a
 * ViewAction on it whose argument depends on mode.
 */
package app.observer

import android.view.View
import androidx.lifecycle.Observer
import com.sysalor.common.util.ViewAction

// true を受け取るとビューを表示し、mode ごとの遅延アクションを投げる
class ViewVisibilityObserver(@JvmField val view: View, @JvmField val mode: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // A null or non-Boolean value fails this cast.
        val visible = value as Boolean

        // Mode 0 posts ViewAction with 2 and any other mode with 3; false leaves the view
        // unchanged.
        when (mode) {
            0 -> {
                if (visible) {
                    view.visibility = View.VISIBLE
                    val r = ViewAction(view, 2)
                    view.postDelayed(r, 700L)
                }
            }

            else -> {
                if (visible) {
                    view.visibility = View.VISIBLE
                    val r = ViewAction(view, 3)
                    view.postDelayed(r, 700L)
                }
            }
        }
    }
}
