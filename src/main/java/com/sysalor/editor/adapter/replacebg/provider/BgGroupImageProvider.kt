/*
 * Binds a group row of view type 4, which shows one download state for the whole package above a
 * three-column grid of its materials. Each bind resizes the download icon and sets the status
 * overlay from isExists, isDownloading and progress. It then creates the child adapter on a
 * holder's first bind, or only swaps that adapter's list on later binds. Clicks on child items go
 * to the listener the owner sets through setChildAdapterItemClickListener. Setting it after a
 * holder's adapter exists still takes effect, because the click lambda reads the field at click
 * time.
 */
package com.sysalor.editor.adapter.replacebg.provider

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.view.itemDecoration.GridItemDecoration
import com.sysalor.editor.R
import com.sysalor.editor.adapter.replacebg.ReplaceGroupChildAdapter
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.material.bean.db.MaterialDbBean

class BgGroupImageProvider(
    override val itemViewType: Int = 4,
    override val layoutId: Int = R.layout.e_editor_replace_bg_group_item,
) : BaseItemProvider<BgBean>() {
    /**
     * The default does nothing, so child clicks made before a listener is set are dropped.
     */
    private var onChildAdapterItemClickListener: (adapter: ReplaceGroupChildAdapter, materialDbBean: MaterialDbBean, position: Int) -> Unit =
        { _, _, _ ->
        }

    fun setChildAdapterItemClickListener(listener: (adapter: ReplaceGroupChildAdapter, materialDbBean: MaterialDbBean, position: Int) -> Unit) {
        onChildAdapterItemClickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: BgBean) {
        helper
            .setImageResource(R.id.iv_download, R.drawable.e_editor_bg_download)
            .getView<View>(R.id.iv_download)
            .apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The download icon is forced to a dp_59 square on every bind. Reassigning
                    // layoutParams makes the view request a new layout with the changed size.
                    val size = this@BgGroupImageProvider.context.resources.getDimension(R.dimen.dp_59).toInt()
                    height = size
                    width = size
                }.also {
                    layoutParams = it
                }
            }

        if (item.isExists) {
            helper.setVisible(R.id.cl_status, false)
        } else {
            // The overlay stays visible while the package is not on disk. A progress of 42 renders
            // as "42/100".
            helper.setVisible(R.id.cl_status, true)
            if (item.isDownloading) {
                //下载中
                helper.setVisible(R.id.iv_download, false)
                    .setVisible(R.id.progress_bar, true)
                    .setVisible(R.id.tv_progress, true)
                    .setText(R.id.tv_progress, "${item.progress}/100")
            } else {
                //未下载
                helper.setVisible(R.id.iv_download, true)
                    .setVisible(R.id.progress_bar, false)
                    .setVisible(R.id.tv_progress, false)
            }
        }
        val recyclerView = helper.getView<RecyclerView>(R.id.child_recycler_view).apply {
            setHasFixedSize(true)
        }
        // The null guards keep a recycled holder from getting a second layout manager. Disabling
        // vertical scrolling lets the outer list lay out every grid row instead of the grid
        // scrolling on its own.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = object : GridLayoutManager(context, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }
        // The decoration is added only here, together with the adapter, so rebinding the same
        // holder does not stack spacing. On reuse, only the list is replaced, and a null
        // materialBeans is passed on as null.
        if (recyclerView.adapter == null) {
            val adapter = ReplaceGroupChildAdapter(item.materialPackageBean?.materialBeans?.toMutableList())
            recyclerView.addItemDecoration(
                GridItemDecoration(
                    3,
                    context.resources.getDimension(R.dimen.dp_7).toInt(),
                    false
                )
            )
            // The position belongs to the child adapter, so getItem reads from whatever list was
            // last set on it.
            adapter.setOnItemClickListener { _, _, position ->
                onChildAdapterItemClickListener(adapter, adapter.getItem(position), position)
            }
            recyclerView.adapter = adapter
        } else {
            (recyclerView.adapter as ReplaceGroupChildAdapter).setList(item.materialPackageBean?.materialBeans?.toMutableList())
        }
    }

}
