/*
 * Binds background material items into a RecyclerView grid, with one layout for line rows and a
 * shared layout for material tiles. Each tile loads a rounded, centre-cropped image, sets a title
 * with a tinted background and adjusts its item margins. Only type 5 tiles show a selection
 * overlay and a VIP tag. A single selected item is tracked through each bean's isSelect flag,
 * which select and resetSelect change before rebinding.
 */
package com.sysalor.editor.adapter.clipboard

import android.graphics.Color
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.util.ColorUtil
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.getRoundedCorners
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.adapter.viewholder.setBackgroundDrawable
import com.sysalor.editor.adapter.viewholder.setMargin
import com.sysalor.editor.adapter.viewholder.setTextViewBackgroundDrawable
import com.sysalor.editor.bean.clipboard.BackgroundItemBean
import com.sysalor.editor.bean.loadMaterial
import com.sysalor.editor.bean.material.isVipMaterial
import com.sysalor.editor.bean.material.showVipByAdLock
import com.sysalor.editor.bean.material.toIntColor
import com.sysalor.editor.extension.covertColor
import com.chad.library.adapter.base.module.LoadMoreModule

class BackgroundAdapter(
    data: MutableList<BackgroundItemBean>?
) : BaseMultiItemQuickAdapter<BackgroundItemBean, BaseViewHolder>(data), LoadMoreModule {

    init {
        // Type 4 uses the line layout and has no branch in bindItem, so it only gets margins;
        // types 1, 2, 3 and 5 share the material item layout.
        addItemType(4, R.layout.e_crop_rv_material_line)
        addItemType(2, R.layout.e_editor_crop_rv_material_item)
        addItemType(3, R.layout.e_editor_crop_rv_material_item)
        addItemType(1, R.layout.e_editor_crop_rv_material_item)

        addItemType(5, R.layout.e_editor_crop_rv_material_item)
    }

    /**
     * Shared by the image transform, the title background and the status overlay so that their
     * rounded corners match.
     */
    private val cornerRadius = 20f

    override fun convert(holder: BaseViewHolder, item: BackgroundItemBean) {
        bindItem(item, holder)
    }

    fun bindItem(item: BackgroundItemBean, helper: BaseViewHolder) {
        // Used as raw pixels, unlike the dimension resources around it, which are converted from
        // dp.
        var normalMargin = 5
        // Only the second of the three margin blocks reads this value.
        var margin = context.resources.getDimension(R.dimen.dp_13).toInt()
        // The trailing block gives type 4 rows dp_5 on both sides and every other type
        // normalMargin on both sides.
        setMargin(
            helper,
            {
                marginStart = context.resources.getDimension(R.dimen.dp_5).toInt()
                marginEnd = normalMargin
            },
            {
                marginEnd = margin
                marginStart = normalMargin
            }) {
            if (item.itemType == 4) {
                marginStart = context.resources.getDimension(R.dimen.dp_5).toInt()
                marginEnd = context.resources.getDimension(R.dimen.dp_5).toInt()
            } else {
                marginStart = normalMargin
                marginEnd = normalMargin
            }
        }

        // Positions 1 and 2 both get a dp_5 start margin and no end margin; this block leaves
        // every other position alone.
        helper.itemView.updateLayoutParams<RecyclerView.LayoutParams> {
            if (helper.adapterPosition == 1) {
                marginStart = context.resources.getDimension(R.dimen.dp_5).toInt()
                marginEnd = 0
            } else if (helper.adapterPosition == 2) {
                marginStart = context.resources.getDimension(R.dimen.dp_5).toInt()
                marginEnd = 0
            }
        }
        when (item.itemType) {
            1, 2, 3 -> {
                // Without a materialLoadSealed value no image load is started.
                item.materialDbBean?.materialLoadSealed?.let {
                    loadMaterial(context, it)
                        .transform(CenterCrop(), getRoundedCorners(cornerRadius, item.cornerType))
                        .into(helper.getView<ImageView>(R.id.iv_icon))
                }

                val color = ColorUtil.parseColor(
                    item.materialDbBean?.titleBgColor,
                    toIntColor(R.color.e_app_accent, context)
                )

                helper
                    .setText(R.id.tv_title, item.materialDbBean?.themeDescription)
                    .setTextViewBackgroundDrawable(
                        R.id.tv_title_bg,
                        color,
                        item.cornerType,
                        cornerRadius
                    )

                // Types 1 to 3 never show the selection overlay.
                helper.setVisible(R.id.cl_status, false)
            }
            5 -> {
                item.materialDbBean?.materialLoadSealed?.let {
                    loadMaterial(context, it)
                        .transform(CenterCrop(), getRoundedCorners(cornerRadius, item.cornerType))
                        .into(helper.getView<ImageView>(R.id.iv_icon))
                }

                val color = ColorUtil.parseColor(
                    item.materialDbBean?.titleBgColor,
                    toIntColor(R.color.e_app_accent, context)
                )

                helper
                    .setText(R.id.tv_title, item.materialDbBean?.themeDescription)
                    .setTextViewBackgroundDrawable(
                        R.id.tv_title_bg,
                        color,
                        item.cornerType,
                        cornerRadius
                    )

                // The overlay is shown only for the selected item, and the title turns white so it
                // stays readable over it.
                helper.setVisible(R.id.cl_status, item.isSelect)
                // The VIP tag is first set from isVipMaterial, and showVipByAdLock may then
                // replace that setting. Items without a materialDbBean get no tag.
                helper.setTextColor(R.id.tv_title, if (item.isSelect) Color.WHITE else Color.BLACK)
                    .setVisible(R.id.iv_vip_tag, item.materialDbBean?.isVipMaterial() ?: false)

                // The three callbacks hide the tag, show the play-video icon or show the select
                // icon.
                item.materialDbBean?.showVipByAdLock(
                    {
                        helper.setVisible(R.id.iv_vip_tag, false)
                    },
                    {
                        helper
                            .setVisible(R.id.iv_vip_tag, true)
                            .setImageResource(
                                R.id.iv_vip_tag,
                                R.drawable.e_ic_vip_play_video
                            )
                    },
                    {
                        helper
                            .setVisible(R.id.iv_vip_tag, true)
                            .setImageResource(
                                R.id.iv_vip_tag,
                                R.drawable.e_ic_vip_select
                            )
                    })

                // The overlay uses the same cornerType and radius as the image, so it covers the
                // tile without square corners showing.
                helper.setBackgroundDrawable(
                    R.id.cl_status,
                    context.covertColor(R.color.e_black_4),
                    item.cornerType,
                    cornerRadius
                )
            }
        }
    }

    /**
     * 取消所有item的选中状态
     */
    fun resetSelect() {
        // Only the flags are cleared here; the single notifyDataSetChanged afterwards redraws
        // every row at once.
        data.forEach {
            if (it.isSelect) {
                it.isSelect = false
            }
        }
        notifyDataSetChanged()
    }

    /**
     *设置当前选中item
     */
    fun select(position: Int, recyclerView: RecyclerView) {
        // The first lambda marks the tapped item and the second rebinds its holder.
        select(recyclerView, position,
            {
                it.isSelect = true
            },
            { bean, viewHolder ->
                bindItem(bean, viewHolder)
            },
            { item, index, holder ->
                if (item.isSelect) {
                    // Only items still flagged are cleared, so rows that were not selected are not
                    // rebound.
                    item.isSelect = false
                    // A visible row is rebound directly through its holder; a null holder means
                    // the row has no view, so notifyItemChanged refreshes it when it is bound
                    // again.
                    holder?.let {
                        bindItem(item, it)
                    } ?: notifyItemChanged(index)
                }
            })
    }
}
