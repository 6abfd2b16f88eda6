/*
 * Binds filter choices in a horizontal RecyclerView: divider rows, an original-image entry, themed
 * entries, and filter entries whose preview icon is rendered through a lookup filter. Selection is
 * held as one string key, and each bind recomputes the bean's isSelect from it, so changing
 * selectedKey and then rebinding is what moves the highlight. Preview icons for the default row
 * type are produced once through the shared GLImage and cached on the item's filterIcon.
 * setSelectItem rebinds everything, while singleSelect rebinds only the new and previously
 * selected rows.
 */
package com.sysalor.editor.adapter.filter

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ColorUtil
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.getRoundedCorners
import com.sysalor.editor.adapter.setBackgroundDrawable
import com.sysalor.editor.adapter.setTextViewBackgroundDrawable
import com.sysalor.editor.bean.FilterItemBean
import com.sysalor.editor.bean.getBitmap
import com.sysalor.editor.bean.loadMaterial
import com.sysalor.editor.bean.material.showVipByAdLock
import com.sysalor.editor.bean.material.toIntColor
import com.sysalor.editor.extension.covertColor
import com.sysalor.material.bean.db.MaterialDbBean
import com.brarazo.gles.GLImage
import com.brarazo.gles.filter.GLLookupFilter
import com.brarazo.gles.filter.GLLookupFilter00
import com.brarazo.gles.filter.GLTwoInputFilter

/**
 * The optional bitmap becomes the GLImage source image that lookup filters are applied to; a null
 * list is passed straight to the base adapter.
 */
class FilterAdapter(
    ctx: Context,
    bitmap: Bitmap?,
    list: MutableList<FilterItemBean>?
) : BaseMultiItemQuickAdapter<FilterItemBean, BaseViewHolder>(list), LoadMoreModule {
    /**
     * One GLImage serves every row, so each icon render must set its filter and lookup bitmap
     * immediately before save().
     */
    private val glImage: GLImage
    private val lookupFilter00 = GLLookupFilter00()
    private val lookupFilter = GLLookupFilter()
    private val cornerRadius = 20f
    /**
     * Holds the buildKey form of the selected bean; the empty start value selects nothing until a
     * selection call sets it.
     */
    private var selectedKey = ""

    init {
        glImage = GLImage(ctx)
        bitmap?.let {
            glImage.setImage(it)
        }

        // Type 1 uses the divider layout; types 2 to 5 share one item layout and differ only in
        // how convert fills it.
        addItemType(1, R.layout.e_crop_rv_material_line)
        addItemType(2, R.layout.e_editor_crop_rv_material_item)
        addItemType(4, R.layout.e_editor_crop_rv_material_item)
        addItemType(3, R.layout.e_editor_crop_rv_material_item)
        addItemType(5, R.layout.e_editor_crop_rv_material_item)
    }

    /**
     * The id and pic are joined with no separator; for example, id 7 and pic "a.png" give
     * "7a.png".
     */
    private fun buildKey(bean: MaterialDbBean): String {
        return "${bean.id}${bean.pic}"
    }

    /**
     * Every branch except the divider overwrites materialDbBean.isSelect from selectedKey, so a
     * bind always reflects the current key rather than the old flag.
     */
    override fun convert(holder: BaseViewHolder, item: FilterItemBean) {
        val lookupFilter00 = lookupFilter00
        val lookupFilter: GLTwoInputFilter = lookupFilter
        val margin = context.resources.getDimension(R.dimen.dp_5).toInt()
        // Position checks come before the type check, so a divider at position 0 gets first-item
        // margins; for example, a middle filter row gets start 0 and end 10 px, while the last row
        // ends with the dp_5 margin.
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        layoutParams.apply {
            if (holder.adapterPosition == 0) {
                marginStart = margin
                marginEnd = 10
            } else if (holder.adapterPosition == data.size - 1) {
                marginStart = 0
                marginEnd = margin
            } else if (item.itemType == 1) {
                marginStart = margin
                marginEnd = margin
            } else {
                marginStart = 0
                marginEnd = 10
            }
        }
        // Assigning the params back through setLayoutParams makes the view request a new layout
        // with the changed margins.
        holder.itemView.layoutParams = layoutParams

        when (item.itemType) {
            1 -> {
                // divider line, nothing to bind
            }
            3 -> {
                // Rows without a material bean stop binding here and skip every view update below.
                val filterItemBean = item.materialDbBean ?: return
                filterItemBean.isSelect = selectedKey == buildKey(filterItemBean)
                holder.setText(R.id.tv_title, filterItemBean.themeName)

                val bgColor = ColorUtil.parseColor(
                    filterItemBean.titleBgColor, toIntColor(R.color.e_app_accent, context))

                // With no materialLoadSealed, no image load is started for this row.
                filterItemBean.materialLoadSealed?.let { sealed ->
                    loadMaterial(context, sealed)
                        .transform(CenterCrop(), getRoundedCorners(cornerRadius, filterItemBean.cornerType))
                        .into(holder.getView<ImageView>(R.id.iv_icon))
                }

                holder.getView<AppCompatTextView>(R.id.tv_title).isSelected = filterItemBean.isSelect
                setTextViewBackgroundDrawable(holder, R.id.tv_title_bg, bgColor, filterItemBean.cornerType, cornerRadius)
                setBackgroundDrawable(
                    holder, R.id.cl_status, context.covertColor(R.color.e_black_4), filterItemBean.cornerType, cornerRadius
                )
                holder.setVisible(R.id.cl_status, filterItemBean.isSelect)
            }
            5 -> {
                val filterItemBean = item.materialDbBean ?: return
                filterItemBean.isSelect = selectedKey == buildKey(filterItemBean)
                // The original-image entry shows a fixed drawable, picking the variant by
                // selection state instead of loading material art.
                Glide.with(context)
                    .load(if (filterItemBean.isSelect) R.drawable.e_filter_original_y else R.drawable.e_filter_original_n)
                    .transform(CenterCrop(), getRoundedCorners(cornerRadius, filterItemBean.cornerType))
                    .into(holder.getView<ImageView>(R.id.iv_icon))

                holder.setText(R.id.tv_title, filterItemBean.themeName)

                val bgColor = ColorUtil.parseColor(filterItemBean.titleBgColor, toIntColor(R.color.e_app_accent, context))
                setTextViewBackgroundDrawable(holder, R.id.tv_title_bg, bgColor, filterItemBean.cornerType, cornerRadius)
                setBackgroundDrawable(
                    holder, R.id.cl_status, context.covertColor(R.color.e_black_4), filterItemBean.cornerType, cornerRadius
                )

                holder.setVisible(R.id.cl_status, filterItemBean.isSelect)
                filterItemBean.let {
                    holder.getView<AppCompatTextView>(R.id.tv_title).isSelected = it.isSelect
                }
            }
            else -> {
                val filterItemBean = item.materialDbBean ?: return
                filterItemBean.isSelect = selectedKey == buildKey(filterItemBean)
                holder.setText(R.id.tv_title, filterItemBean.themeDescription)

                filterItemBean.let {
                    holder.getView<AppCompatTextView>(R.id.tv_title).isSelected = it.isSelect
                }

                val bgColor = ColorUtil.parseColor(filterItemBean.titleBgColor, toIntColor(R.color.e_app_accent, context))
                setTextViewBackgroundDrawable(holder, R.id.tv_title_bg, bgColor, filterItemBean.cornerType, cornerRadius)
                setBackgroundDrawable(
                    holder, R.id.cl_status, context.covertColor(R.color.e_black_4), filterItemBean.cornerType, cornerRadius
                )

                // The icon is built only when the bean has a material source; otherwise the icon
                // view is left untouched.
                item.materialDbBean?.materialLoadSealed?.let { materialLoadSealed ->
                    try {
                        // A cached icon that passes BitmapUtil.isUseful is reused, so the GL
                        // render below runs at most once per item while the cache holds.
                        val filterIcon: Bitmap? = if (BitmapUtil.isUseful(item.filterIcon)) {
                            item.filterIcon
                        } else {
                            // render the preview image through the lookup table once and cache it on the item
                            val iconSize = context.resources.getDimension(R.dimen.dp_84).toInt()
                            // The lookup bitmap is requested as a dp_84 by dp_84 square.
                            val bitmap = materialLoadSealed.getBitmap(context, iconSize, iconSize)
                            if (BitmapUtil.isUseful(bitmap)) {
                                // square lookup tables use GLLookupFilter, others GLLookupFilter00
                                if (bitmap!!.width == bitmap.height) {
                                    // The filter is installed before its lookup bitmap is set and
                                    // before save() is called, because glImage is shared across
                                    // rows.
                                    glImage.setFilter(lookupFilter)
                                    lookupFilter.bitmap = bitmap
                                    item.filterIcon = glImage.save()
                                    item.filterIcon
                                } else {
                                    glImage.setFilter(lookupFilter00)
                                    lookupFilter00.setBitmap(bitmap)
                                    item.filterIcon = glImage.save()
                                    item.filterIcon
                                }
                            } else {
                                null
                            }
                        }
                        // A null filterIcon is still passed to Glide when no usable lookup bitmap
                        // was obtained.
                        Glide.with(context)
                            .load(filterIcon)
                            .transform(CenterCrop(), getRoundedCorners(cornerRadius, item.materialDbBean!!.cornerType))
                            .into(holder.getView<ImageView>(R.id.iv_icon))
                    } catch (e: Exception) {
                        // the icon is cleared when it cannot be built
                        e.printStackTrace()
                        // Any failure while building or loading the icon clears the pending Glide
                        // request for this view.
                        Glide.with(context).clear(holder.getView<ImageView>(R.id.iv_icon))
                    }
                }

                // -0x1 is the ARGB int 0xFFFFFFFF (opaque white) for the selected title, and
                // -0x1000000 is 0xFF000000 (opaque black) otherwise.
                holder.setTextColor(
                    R.id.tv_title,
                    if (filterItemBean.isSelect) -0x1 else -0x1000000
                )

                holder.setVisible(R.id.cl_status, filterItemBean.isSelect)
                // showVipByAdLock chooses which of the three lambdas runs: hide the tag, show the
                // play-video icon, or show the select icon.
                filterItemBean.showVipByAdLock(
                    {
                        holder.setVisible(R.id.iv_vip_tag, false)
                    },
                    {
                        holder.setVisible(R.id.iv_vip_tag, true)
                            .setImageResource(
                                R.id.iv_vip_tag,
                                R.drawable.e_ic_vip_play_video
                            )
                    },
                    {
                        holder.setVisible(R.id.iv_vip_tag, true)
                            .setImageResource(
                                R.id.iv_vip_tag,
                                R.drawable.e_ic_vip_select
                            )
                    })
            }
        }
    }

    /**
     * This builds the same key as buildKey; a null materialDbBean yields "nullnull" through the
     * string template, and the full refresh rebinds all visible rows against it.
     */
    fun setSelectItem(bean: FilterItemBean) {
        selectedKey = "${bean.materialDbBean?.id}${bean.materialDbBean?.pic}"
        notifyDataSetChanged()
    }

    /**
     * 单选逻辑：选中 index 处的条目并取消其他条目的选中，能找到 ViewHolder 的直接重新绑定，找不到的调用 notifyItemChanged
     */
    fun singleSelect(index: Int, rvList: RecyclerView?) {
        // Without the RecyclerView, there is no way to look up bound holders, so nothing changes.
        if (rvList == null) return

        try {
            // An out-of-range index throws here and is caught and printed by the catch below.
            val bean = data[index]
            // The flag checked here comes from the last bind, so reselecting the current item does
            // nothing.
            if (bean.materialDbBean?.isSelect == true) {
                return
            }

            bean.materialDbBean?.isSelect = true
            selectedKey = "${bean.materialDbBean?.id}${bean.materialDbBean?.pic}"

            // A holder still attached at this layout position is rebound directly; otherwise
            // notifyItemChanged rebinds the row later.
            val holder = rvList.findViewHolderForLayoutPosition(index) as BaseViewHolder?
            if (holder != null) {
                convert(holder, bean)
            } else {
                notifyItemChanged(index)
            }

            // Only rows still flagged as selected are cleared and rebound; their next convert also
            // recomputes the flag from the new selectedKey.
            for (i in 0 until data.size) {
                if (i != index) {
                    val oldBean = data[i]
                    if (oldBean.materialDbBean?.isSelect == true) {
                        oldBean.materialDbBean?.isSelect = false
                        val oldHolder = rvList.findViewHolderForLayoutPosition(i) as BaseViewHolder?
                        if (oldHolder != null) {
                            convert(oldHolder, oldBean)
                        } else {
                            notifyItemChanged(i)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
