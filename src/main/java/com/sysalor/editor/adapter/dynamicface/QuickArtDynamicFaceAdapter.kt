/*
 * Shows a row of face images loaded with Glide from each item's path, marks the selected one and
 * keeps a result path per item. bindItem is the one bind routine, used both by convert and by the
 * select callbacks, and it also sets margins so the first row has a wider start gap. select hands
 * selection to a shared helper in the adapter package, passing it this adapter and callbacks that
 * set, redraw and clear items.
 */
package com.sysalor.editor.adapter.dynamicface

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.select
import com.sysalor.editor.adapter.viewholder.dimenToInt
import com.sysalor.editor.bean.DynamicFaceInfoBean

class QuickArtDynamicFaceAdapter(data: MutableList<DynamicFaceInfoBean>) :
    BaseQuickAdapter<DynamicFaceInfoBean, BaseViewHolder>(R.layout.e_layout_dynamic_face_item, data) {

    override fun convert(helper: BaseViewHolder, item: DynamicFaceInfoBean) {
        bindItem(
            data = item,
            helper = helper
        )
    }

    fun bindItem(
        data: DynamicFaceInfoBean,
        helper: BaseViewHolder
    ) {
        helper.setVisible(R.id.iv_selected, data.isSelect)

        Glide.with(context)
            .load(data.path)
            .into(helper.getView<ImageView>(R.id.iv_dynamic_face))

        // The first row gets dp_15 at its start and dp_3 at its end. Every other row gets dp_3 on
        // both sides, so neighbouring items sit two dp_3 margins apart.
        if (helper.bindingAdapterPosition == 0) {
            helper.itemView.layoutParams = (helper.itemView.layoutParams as RecyclerView.LayoutParams)
                .apply {
                    marginStart = R.dimen.dp_15.dimenToInt(context)
                    this.marginEnd = R.dimen.dp_3.dimenToInt(context)
                }
        } else {
            helper.itemView.layoutParams = (helper.itemView.layoutParams as RecyclerView.LayoutParams)
                .apply {
                    marginStart = R.dimen.dp_3.dimenToInt(context)
                    this.marginEnd = R.dimen.dp_3.dimenToInt(context)
                }
        }
    }

    fun select(position: Int, recyclerView: RecyclerView?) {
        if (recyclerView == null) {
            return
        }

        // In bindUnSelect, the position parameter shadows the method's argument and names the row
        // being cleared. That row is rebound directly when its holder h exists and notified by
        // position otherwise.
        select(
            adapter = this,
            recyclerView = recyclerView,
            position = position,
            select = {
                it.isSelect = true
            },
            bindItem = { data, h ->
                bindItem(
                    data = data,
                    helper = h
                )
            },
            bindUnSelect = { data, position, h ->
                if (data.isSelect) {
                    data.isSelect = false
                    if (h != null) {
                        bindItem(
                            data = data,
                            helper = h
                        )
                    } else {
                        notifyItemChanged(position)
                    }
                }
            }
        )
    }

    /**
     * Both accessors index data directly, so position must lie in 0 until data.size. selectMedia
     * only stores the path and does not refresh the row.
     */
    fun getSelectMedia(position: Int): String {
        return data[position].resultPath
    }

    fun selectMedia(position: Int, resultFile: String) {
        data[position].resultPath = resultFile
    }
}
