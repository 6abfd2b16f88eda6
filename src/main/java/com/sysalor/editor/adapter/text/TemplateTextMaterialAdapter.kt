/*
 * Binds template-text materials as image tiles and supports paging through BaseLoadMoreModule.
 * Each row uses only the first material in its item's package: that material's image is loaded
 * with rounded corners, and its isSelect flag drives the tile's selected state. resetAllSelect
 * clears every flag and redraws all rows, while singleSelect selects one row through the shared
 * select helper and clears the others.
 */
package com.sysalor.editor.adapter.text

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.adapter.select
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.loadMaterial

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.BaseLoadMoreModule

import transformation.RoundedCornersConfig

class TemplateTextMaterialAdapter(data: MutableList<MaterialDataItemBean>?) :
    BaseQuickAdapter<MaterialDataItemBean, BaseViewHolder>(
        R.layout.e_rv_item_layout_template_text_material,
        data
    ),
    LoadMoreModule {

    /**
     * Returns a plain BaseLoadMoreModule bound to this adapter, which gives the list the library's
     * load-more handling.
     */
    override fun addLoadMoreModule(adapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(adapter)
    }

    override fun convert(helper: BaseViewHolder, item: MaterialDataItemBean) {
        convertItem(item, helper)
    }

    fun convertItem(
        item: MaterialDataItemBean,
        helper:BaseViewHolder
    ) {
        // The shared layout holds a title, a small icon and a big icon, and this adapter shows
        // only the big icon.
        helper.setVisible(R.id.tv_title, false)
            .setVisible(R.id.iv_icon, false)
            .setVisible(R.id.iv_big_icon, true)

        // Only the first bean of the package is read here and in both selection methods; if the
        // package or its bean list is null, binding is skipped.
        val materialBean = item.materialPackageBean?.materialBeans?.get(0)
        if (materialBean != null) {
            val materialLoadSealed = materialBean.materialLoadSealed
            // dp_9 is converted to whole pixels and used as the corner radius for the tile image.
            materialLoadSealed?.let { materialLoadSealed ->
                loadMaterial(context, materialLoadSealed)
                    .transform(
                        RoundedCornersConfig(
                            context.resources.getDimension(R.dimen.dp_9).toInt()
                        )
                    )
                    .into(helper.getView(R.id.iv_big_icon))
            }

            // The container's selected state mirrors isSelect, so the tile's look follows the flag
            // on every bind.
            helper.getView<ConstraintLayout>(R.id.cl_template_text)
                .isSelected = materialBean.isSelect
            // The material tag is hidden on every bound row, selected or not.
            helper.setGone(R.id.iv_material_tag,true)
        }
    }

    /**
     * Clears the first bean's flag on every row, then refreshes the whole list with a single
     * notifyDataSetChanged.
     */
    fun resetAllSelect() {
        data.forEach {
            val materialBean = it.materialPackageBean?.materialBeans?.get(0)
            if (materialBean != null) {
                materialBean.isSelect = false
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Uses the same callback pattern as FontAdapter.select, but reads and writes the flag on the
     * package's first bean. The third callback rebinds a visible holder directly and falls back to
     * notifyItemChanged when the holder is null.
     */
    fun singleSelect(position: Int, recyclerView: RecyclerView) {
        select(this, recyclerView, position, {
            val materialBean = it.materialPackageBean?.materialBeans?.get(0)
            if (materialBean != null) {
                materialBean.isSelect = true
            }
        }, { t, index ->
            convertItem(t, index)
        }, { t, p, h ->
            val materialBean = t.materialPackageBean?.materialBeans?.get(0)
            if (materialBean?.isSelect == true) {
                materialBean.isSelect = false
                if (h != null) {
                    convertItem(t, h)
                } else {
                    notifyItemChanged(p)
                }
            }
        })
    }

}
