/*
 * Reacts to tutorial list results and item clicks. As an RxJava Consumer, type 0 takes the fetched
 * video list and type 1 takes a load failure. As an item-child listener, it dismisses the dialog
 * on the got-it button and toggles which item has isClick set, logging analytics along the way.
 */
package com.prirara.retouch.ui.dialog.tutorial

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.sysalor.common.analytics.analysis
import com.sysalor.common.analytics.withAnalytics
import com.sysalor.common.extensions.resToString
import com.sysalor.router.bean.TutorialBean
import com.prirara.retouch.App
import com.prirara.retouch.R
import io.reactivex.functions.Consumer

class TutorialDialogHandler(private val dialog: TutorialsDialog, private val type: Int) : Consumer<Any>, OnItemChildClickListener {
    override fun accept(data: Any) {
        when (type) {
            0 -> {
                // This is an unchecked cast, so the subscribed stream must emit a
                // List<TutorialBean>.
                val tutorialList = data as List<TutorialBean>
                val lookingForInspirationDialog = dialog as LookingForInspirationDialog
                lookingForInspirationDialog.adapter?.setNewInstance(tutorialList.toMutableList())

                // Cleanup runs only after a successful fetch, so a failed request never deletes
                // stored videos.
                lookingForInspirationDialog.deleteOldVideo(tutorialList)
            }

            else -> {
                val lookingForInspirationDialog = dialog as LookingForInspirationDialog

                var isNetworkError = false
                // The error view replaces the empty view only when nothing is listed. A list from
                // an earlier successful load stays visible.
                if (lookingForInspirationDialog.adapter?.data.isNullOrEmpty()) {

                    var mNoNetworkEmptyView: View? = null
                    try {
                        mNoNetworkEmptyView = LayoutInflater.from(lookingForInspirationDialog.context).inflate(R.layout.layout_tutorial_no_network_empty_view, null)
                        val btnReload = mNoNetworkEmptyView.findViewById<AppCompatButton>(com.sysalor.material.R.id.btn_retry)

                        // The retry button uses listener type 0, which reloads the list.
                        btnReload.setOnClickListener(TutorialDialogClickListener(lookingForInspirationDialog, 0))

                        // The flag is set only after inflation and the button lookup both succeed.
                        // If either throws, the empty view is left unchanged, and the non-null
                        // assertion below is never reached.
                        isNetworkError = true
                    } catch (ignored: Exception) {
                    }

                    if (isNetworkError) {
                        lookingForInspirationDialog.adapter?.setEmptyView(mNoNetworkEmptyView!!)
                    }
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when {
            view.id == R.id.btn_got_it -> {
                // The got-it analytics event is skipped while autoPlayVideo is on.
                if (!dialog.autoPlayVideo) {
                    dialog.context?.analysis(R.string.anal_look_for_inspiration_got_it_click)
                }
                dialog.dismiss()
            }

            view.id == R.id.top_view -> {
                // Item taps are ignored in autoplay mode.
                if (dialog.autoPlayVideo) {
                    return
                }

                dialog.adapter?.data?.forEachIndexed { index, any ->
                    if (any is TutorialBean) {
                        // At most one item stays set. With three items and item 1 set, tapping 1
                        // clears all of them, while tapping 2 sets only 2.
                        any.isClick = (index == position && !any.isClick)
                    }
                }
                // A full refresh is used because two rows can change on one tap.
                adapter.notifyDataSetChanged()

                val item = adapter.getItem(position)
                if (item is TutorialBean) {
                    // The video title is logged only when the tap selected the item, not when it
                    // cleared it.
                    if (item.isClick) {
                        withAnalytics()
                            .setEvent(R.string.anal_look_for_inspiration_video_name.resToString())
                            .addParams("mingcheng", item.videoTitle)
                            .apply(App.instance)
                    }
                }
            }
        }
    }
}
