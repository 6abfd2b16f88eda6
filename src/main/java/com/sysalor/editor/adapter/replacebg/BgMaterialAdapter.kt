/*
 * A two-type adapter where type 1 inflates a line layout and type 2 a background material item.
 * Each bind first sets horizontal margins from the row's position. It then draws the first
 * material of the item's package with a placeholder, center crop and rounded corners, and sets the
 * select, download and loading indicators. singleSelect hands the shared select helper lambdas
 * that mark, rebind and clear the isSelect flag on that same first material. convert and both
 * rebind paths go through bindMaterialItem, so every refresh draws the same state.
 */
package com.sysalor.editor.adapter.replacebg

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.adapter.select
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.loadMaterial
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import transformation.RoundedCornersConfig

class BgMaterialAdapter(list: MutableList<MaterialDataItemBean>?) :
    BaseMultiItemQuickAdapter<MaterialDataItemBean, BaseViewHolder>(list),
    LoadMoreModule {

    /**
     * The keys 1 and 2 must match the itemType the beans report, because BaseMultiItemQuickAdapter
     * chooses the layout by that value.
     */
    init {
        addItemType(
            1,
            R.layout.e_crop_rv_material_line
        )
        addItemType(
            2,
            R.layout.e_replace_bg_bg_material_item
        )
    }

    override fun convert(holder: BaseViewHolder, item: MaterialDataItemBean) {
        bindMaterialItem(item, holder)
    }

    fun bindMaterialItem(item: MaterialDataItemBean, holder: BaseViewHolder) {
        val itemView = holder.itemView
        val layoutParams = itemView.layoutParams
        // This cast statement smart-casts layoutParams so its margins can be set below. It throws
        // if the item view carries another params type.
        layoutParams as RecyclerView.LayoutParams

        val marginStart = context.resources.getDimension(R.dimen.dp_13).toInt()
        val marginEnd = context.resources.getDimension(R.dimen.dp_3).toInt()
        // Branches are tried in order. With 5 items, position 0 gets 13dp start and 3dp end,
        // position 4 gets 3dp start and 13dp end, and positions 1 to 3 get 3dp on both sides. That
        // gives 13dp outer edges and 6dp between neighbours. A single item matches 0 first and
        // gets 13dp start and 3dp end.
        when (holder.bindingAdapterPosition) {
            0 -> {
                layoutParams.marginStart = marginStart
                layoutParams.marginEnd = marginEnd
            }
            data.size - 1 -> {
                layoutParams.marginStart = marginEnd
                layoutParams.marginEnd = marginStart
            }
            else -> {
                layoutParams.marginStart = marginEnd
                layoutParams.marginEnd = marginEnd
            }
        }
        // Assigning the params back is what makes the view apply the new margins.
        itemView.layoutParams = layoutParams

        val radius = context.resources.getDimension(R.dimen.dp_6).toInt()
        val materialPackageBean = item.materialPackageBean

        // If the package or its first material is null, no image or indicator is updated, and a
        // recycled holder keeps the previous item's state.
        if (materialPackageBean != null) {
            // Only the first material of the package is shown and selected in this adapter.
            val materialBean = materialPackageBean.materialBeans?.get(0)
            if (materialBean != null) {
                materialBean.materialLoadSealed?.let { materialLoadSealed ->
                    loadMaterial(context, materialLoadSealed)
                        .placeholder(R.drawable.e_bg_material_default)
                        .transforms(
                            CenterCrop(),
                            RoundedCornersConfig(
                                radius,
                                RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        .into(holder.getView<ImageView>(R.id.iv_material_icon))
                }

                holder.setVisible(R.id.cl_select_layout, materialBean.isSelect)

                // The download icon needs both "not downloaded" and "not downloading", while the
                // loading layout needs "downloading". So the two are never visible together, and
                // both are hidden for a downloaded item at rest.
                holder.setVisible(
                    R.id.iv_download,
                    !materialPackageBean.isDownload &&
                            !item.isDownloading
                )
                holder.setVisible(R.id.cl_loading, item.isDownloading)
            }
        }
    }

    fun singleSelect(position: Int, rv: RecyclerView?) {
        // A null RecyclerView returns without changing any selection flag.
        if (rv == null) return
        select(this, rv, position, {
            it.materialPackageBean?.materialBeans?.get(0)?.isSelect = true
        }, { item, holder ->
            bindMaterialItem(item, holder)
        }, { item, position, holder ->
            val materialBean = item.materialPackageBean?.materialBeans?.get(0)
            // Clearing only touches an item that is currently selected. Without a holder it calls
            // notifyItemChanged so the next bind shows the cleared state, and with a holder it
            // rebinds in place.
            if (materialBean != null && materialBean.isSelect) {
                materialBean.isSelect = false

                if (holder == null) {
                    notifyItemChanged(position)
                } else {
                    bindMaterialItem(item, holder)
                }
            }
        })
    }
}
