/*
 * Sends a view click to an action on one of several activities, dialogs, fragments or a load-more
 * module, chosen by the integer key passed in with the target object. Each branch casts the held
 * object to the class its key expects, then closes it, navigates back, reloads, or invokes a
 * stored callback.
 */
package app.ui.listener

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.animation2.TaskRunnable
import app.loadmore2.LoadMoreModule
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.sysalor.common.ui.dialog.NoNetWorkDialog
import com.sysalor.common.ui.dialog.RecommendAppDialog
import com.sysalor.common.util.ClickUtil
import com.sysalor.editor.dialog.FaceNumErrorDialog
import com.sysalor.editor.dialog.RemoveGuideDialog
import com.sysalor.editor.fragment.shape.EditorShapeFragment
import com.sysalor.editor.fragment.stickerlayer.StickerBlendFragment
import com.sysalor.editor.replacesky.dialog.SkyNotFoundTipDialog
import com.sysalor.material.R
import com.sysalor.material.ui.dialog.DownloadMaterialAdDialog
import com.sysalor.material.ui.dialog.MaterialReportDialog
import com.sysalor.material.ui.fragment.material.base.BaseMaterialCenterListFragment
import com.sysalor.material.ui.fragment.material.detail.TutorialDetailFragment
import com.prirara.retouch.ui.dialog.version.CheckingVersionDialog

/**
 * The object must match the class its key expects, or the click throws ClassCastException; any key
 * not handled above is treated as a CheckingVersionDialog.
 */
class ClickListener(private val clickListener: Any, private val keyString: Int): View.OnClickListener {


    override fun onClick(v: View?) {
        when(keyString) {
            0->{
                (clickListener as FragmentActivity).finish()
            }
            1->{
                (clickListener as NoNetWorkDialog).dismiss()
            }
            2->{
                val dialog = clickListener as RecommendAppDialog
                // Clicks on the same view id less than 400 ms apart are ignored; v must be
                // non-null here, since v!! throws otherwise.
                if (!ClickUtil.isFastDoubleClick(v!!.id, 400L)) {
                    val webView = dialog.webView
                    // Back steps through the web view's history first and closes the dialog only
                    // when there is nothing left to go back to.
                    if (webView != null && webView.canGoBack()) {
                        dialog.webView?.goBack()
                    } else {
                        dialog.dismiss()
                    }
                }

            }
            3->{
                val dialog = clickListener as FaceNumErrorDialog
                // The dialog's callback, if set, gets the clicked view's id before the dialog
                // closes.
                dialog.onClickListener?.invoke(v!!.id)
                dialog.dismiss()
            }
            4->{
                (clickListener as RemoveGuideDialog).dismiss()
            }
            5->{
                (clickListener as EditorShapeFragment).closeListener?.invoke()
            }
            6->{
                (clickListener as StickerBlendFragment).stickerFragment?.onBackPressed()
            }
            7->{
                (clickListener as DownloadMaterialAdDialog).dismiss()
            }
            8->{
                (clickListener as MaterialReportDialog).dismiss()
            }
            9->{
                val fragment = clickListener as BaseMaterialCenterListFragment
                // Shows the list's loading empty view, then requests the same page number again
                // instead of moving to the next page.
                fragment.adapter?.setEmptyView(R.layout.material_layout_list_empty_load_view)
                fragment.loadPage(fragment.page)
            } 10->{
                (clickListener as SkyNotFoundTipDialog).clickListener?.invoke(true)
            }
            11->{
                // Starts loading the next page again after a failed or completed load.
                val module = clickListener as LoadMoreModule
                val status = module.loadMoreStatus
                val adapter = module.adapter
                if (status == LoadMoreStatus.Fail) {
                    if (status != LoadMoreStatus.Loading) {
                        module.loadMoreStatus = LoadMoreStatus.Loading
                        // Redraws the footer item so it shows the Loading state before the next
                        // page is requested.
                        adapter.notifyItemChanged(module.getLoadMorePosition())
                        module.loadMoreStatus = LoadMoreStatus.Loading
                        val recyclerView = adapter.recyclerViewOrNull
                        if (recyclerView != null) {
                            // When the adapter is attached to a RecyclerView, the load-more
                            // request is deferred to a posted task; otherwise the listener, if
                            // any, is called at once.
                            recyclerView.post(TaskRunnable(module, 16))
                        } else {
                            module.loadMoreListener?.onLoadMore()
                        }
                    }
                } else if (status == LoadMoreStatus.Complete) {
                    // Complete takes the same path as Fail, so a finished list can also be asked
                    // for more.
                    if (status != LoadMoreStatus.Loading) {
                        module.loadMoreStatus = LoadMoreStatus.Loading
                        adapter.notifyItemChanged(module.getLoadMorePosition())
                        module.loadMoreStatus = LoadMoreStatus.Loading
                        val recyclerView = adapter.recyclerViewOrNull
                        if (recyclerView != null) {
                            recyclerView.post(TaskRunnable(module, 16))
                        } else {
                            module.loadMoreListener?.onLoadMore()
                        }
                    }
                }
            }
            // If the fragment is no longer attached, activity is null and the click does nothing.
            12->{
                (clickListener as TutorialDetailFragment).activity?.onBackPressed()
            }
            else->{
                (clickListener as CheckingVersionDialog).dismiss()
                // The static flag is set only after the dialog has been dismissed.
                CheckingVersionDialog.isChecking = true
            }
        }
    }
}
