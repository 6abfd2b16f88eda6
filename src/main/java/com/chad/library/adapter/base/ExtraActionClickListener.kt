/*
 * Handles clicks that need a third object besides the target and owner. The action code picks the
 * branch, and target, owner and extra are each cast to the type that branch expects, so a
 * mismatched set throws ClassCastException. Action 0 passes a child-view click to the given item
 * provider with the data index after headers. Action 1 swaps two frames and reloads photo frames
 * in the clipboard fragment. Any other action closes a tips dialog and opens the subscription
 * management page for the active product.
 */
package com.chad.library.adapter.base

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.util.GotoUtil
import com.sysalor.editor.fragment.clipboard.ClipboardFragment
import com.sysalor.googlepay.data.SubscriptionStatus
import com.prirara.retouch.ui.dialog.TipsDialog

/**
 * @suppress
 */
class ExtraActionClickListener(
    val target: Any,
    val action: Int,
    val owner: Any,
    val extra: Any,
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val holder = target as BaseViewHolder
                val adapter = owner as BaseProviderMultiAdapter<Any>
                val provider = extra as BaseItemProvider<Any>
                val bindingAdapterPosition = holder.bindingAdapterPosition
                // -1 means the holder is not bound to an item, and the click is dropped.
                if (bindingAdapterPosition != -1) {
                    // Adapter position 4 with 1 header gives data index 3.
                    val viewHolder = bindingAdapterPosition - adapter.headerLayoutCount
                    provider.onChildClick(
                        holder, v,
                        adapter.data[viewHolder], viewHolder
                    )
                }
            }

            // The target frame is shown and the owner frame hidden. Then the load-more module is
            // marked complete before frames are reloaded for the current ratioProgress.
            1 -> (extra as ClipboardFragment).let { fragment ->
                (target as FrameLayout).visibility = View.VISIBLE
                (owner as FrameLayout).visibility = View.GONE
                fragment.frameAdapter?.loadMoreModule?.loadMoreComplete()
                fragment.loadPhotoFrames(fragment.ratioProgress)
            }

            else -> (target as TipsDialog).let { tipsDialog ->
                val context = owner as Context
                val activeSubscription = extra as SubscriptionStatus
                // The dialog is dismissed before the web page is opened.
                tipsDialog.dismiss()

                // The query carries the subscription's productId and this app's package name, both
                // filled in at click time.
                GotoUtil.openWebPage(
                    context, "https://play.google.com/store/account/subscriptions" +
                            "?sku=${activeSubscription.productId}&package=${context.packageName}"
                )
            }
        }

    }
}
