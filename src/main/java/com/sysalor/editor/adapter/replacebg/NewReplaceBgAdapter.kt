/*
 * Shows background choices of several kinds in one list, choosing each row's layout from its
 * BgBean's itemType. Selection and download progress are written onto the beans first. They are
 * then pushed to the screen either directly through a visible holder or, when no holder is found,
 * by asking the adapter to rebind that position.
 */
package com.sysalor.editor.adapter.replacebg

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.replacebg.provider.BgGalleryProvider
import com.sysalor.editor.adapter.replacebg.provider.BgOnlineImageProvider
import com.sysalor.editor.adapter.replacebg.provider.BgSingleImageProvider
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.bean.bg.BgBean
import com.chad.library.adapter.base.module.LoadMoreModule

class NewReplaceBgAdapter(data: MutableList<BgBean>?) : BaseProviderMultiAdapter<BgBean>(data), LoadMoreModule {

    /**
     * Gallery and online-image providers are each added twice, once with a constructor argument;
     * which instance renders a row depends on the itemType it is matched against.
     */
    init {
        addItemProvider(BgGalleryProvider())
        addItemProvider(BgSingleImageProvider())
        addItemProvider(BgOnlineImageProvider(5))
        addItemProvider(BgGalleryProvider(7))
        addItemProvider(BgOnlineImageProvider())
    }

    override fun getItemType(data: List<BgBean>, position: Int): Int {
        // The bean's own itemType picks the provider, so a bean must carry a type that one of the
        // registered providers handles.
        return data[position].itemType
    }

    fun selectItem(position: Int, recyclerView: RecyclerView): Boolean {
        this.select(
            recyclerView,
            position,
            { it.isSelect = true },
            { item, viewHolder -> convert(viewHolder, item) },
            { item, pos, viewHolder ->
                if (item.isSelect) {
                    item.isSelect = false
                    if (viewHolder != null) {
                        convert(viewHolder, item)
                    } else {
                        notifyItemChanged(pos)
                    }
                }
            }
        )
        // Returns true in every case, whatever select did.
        return true
    }

    fun updateProgress(progress: Int, position: Int, view: RecyclerView?) {
        // Progress is stored on the bean before any drawing, so a later rebind starts from the new
        // value; position must lie inside data or this lookup throws.
        data[position].progress = progress
        val viewHolder =
            view?.findViewHolderForLayoutPosition(position) as? BaseViewHolder
        if (viewHolder != null) {
            // A visible row has its label shown and set directly, for example progress 42 becomes
            // the text 42/100, with no full rebind.
            viewHolder.setVisible(R.id.tv_progress, true)
            viewHolder.setText(
                R.id.tv_progress, "$progress/100"
            )
        } else {
            notifyItemChanged(position)
        }
    }
}
