/*
 * Binds a mixed list of font entries into RecyclerView rows. Rows of type 1 get only spacing,
 * types 2 and 4 get a font sample, and type 3 gets a centered image. convert hands off to
 * convertItem, which first sets start and end margins from the row's position and type, then fills
 * the title, rounded backgrounds and status overlay from the item's materialDbBean. For font rows
 * it also applies a loaded typeface to sample text. Selection lives in each bean's isSelect flag:
 * both select methods set it on one row and clear it on the others, then rebind or notify those
 * rows so the views follow the flag.
 */
package com.sysalor.editor.adapter.text

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.bean.loadTypeface
import com.sysalor.common.util.AppUtil
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.getRoundedCorners
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.adapter.select
import com.sysalor.editor.adapter.viewholder.setBackgroundDrawable
import com.sysalor.editor.adapter.viewholder.setTextViewBackgroundDrawable
import com.sysalor.editor.bean.FontListItemBean
import com.sysalor.editor.bean.loadMaterial
import com.sysalor.editor.bean.material.isVipMaterial
import com.sysalor.editor.extension.covertColor
import com.sysalor.material.bean.CornerType

class FontAdapter(
    data: MutableList<FontListItemBean>?
) : BaseMultiItemQuickAdapter<FontListItemBean, BaseViewHolder>(
    data
) {
    /**
     * Used as a corner radius in pixels, not as a text size; every background and rounded-corner
     * helper in this class receives it.
     */
    val textSize = 20f

    /**
     * Types 2 and 4 share one layout and differ only in data, while type 3 gets the centered
     * layout and is the only type bound with an image.
     */
    init {
        addItemType(1, R.layout.e_crop_rv_material_line)
        addItemType(2, R.layout.e_crop_rv_material_item_font)
        addItemType(4, R.layout.e_crop_rv_material_item_font)
        addItemType(3, R.layout.e_crop_rv_material_item_font_center)
    }

    override fun convert(helper: BaseViewHolder, item: FontListItemBean) {
        convertItem(item, helper)
    }

    /**
     * The select callbacks also call this directly on a holder that is already on screen, so each
     * call resets everything it touches, margins included, instead of relying on a fresh view.
     */
    fun convertItem(
        item: FontListItemBean,
        helper: BaseViewHolder
    ) {
        // Both values come from dp_1, so the first and last rows get equal margins even though the
        // names are swapped in the last-row branch.
        val marginStart = context.resources.getDimension(R.dimen.dp_1).toInt()
        val marginEnd = context.resources.getDimension(R.dimen.dp_1).toInt()
        // Position is checked before type, so a type 1 row at either end gets dp_1 margins rather
        // than the dp_5 gap. In a one-item list, position 0 matches first and the last-row branch
        // is skipped.
        if (helper.adapterPosition == 0) {
            helper.itemView.layoutParams = (helper.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                setMarginStart(marginStart)
                setMarginEnd(marginEnd)
            }
        } else if (helper.adapterPosition == data.size - 1) {
            helper.itemView.layoutParams = (helper.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                setMarginStart(marginEnd)
                setMarginEnd(marginStart)
            }
        } else {
            // Only interior type 1 rows get the wider dp_5 gap on both sides; other interior rows
            // keep dp_1.
            if (item.itemType == 1) {
                //间距
                val _4dp = context.resources.getDimension(R.dimen.dp_5).toInt()
                helper.itemView.layoutParams = (helper.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                    setMarginStart(_4dp)
                    setMarginEnd(_4dp)
                }
            } else {
                helper.itemView.layoutParams = (helper.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                    setMarginStart(marginEnd)
                    setMarginEnd(marginEnd)
                }
            }
        }

        // Type 1 binds nothing, type 3 binds an image, and every other type, 2 and 4 included,
        // falls through to else.
        when (item.itemType) {
            1 -> {
            }
            3 -> {
                val materialDbBean = item.materialDbBean
                if (materialDbBean != null) {
                    // Without a load source, into is never called, so a recycled image view keeps
                    // whatever it showed before.
                    materialDbBean.materialLoadSealed?.let { loadSealed ->
                        val requestBuilder = loadMaterial(context, loadSealed)
                        // Crops first and then rounds the corners with radius textSize, which is
                        // 20, using the material's corner type.
                        requestBuilder.transform(
                            CenterCrop(),
                            getRoundedCorners(textSize, materialDbBean.cornerType)
                        )
                            .into(helper.getView(R.id.iv_icon))
                    }

                    helper.setText(R.id.tv_title, materialDbBean.themeName)

                    // titleBgColor is a color string that Color.parseColor turns into an int
                    // color.
                    helper.setTextViewBackgroundDrawable(
                        R.id.tv_title_bg,
                        Color.parseColor(materialDbBean.titleBgColor),
                        materialDbBean.cornerType,
                        textSize
                    )
                    helper.setBackgroundDrawable(
                        R.id.cl_status,
                        context.covertColor(R.color.e_material_status_color),
                        materialDbBean.cornerType,
                        textSize
                    )
                    helper.setTextColor(
                        R.id.tv_title,
                        Color.BLACK
                    )
                    // The status overlay shows only while the row is selected; type 3 keeps black
                    // title text either way.
                    helper.setVisible(R.id.cl_status, materialDbBean.isSelect)
                }
            }
            else -> {
                val materialDbBean = item.materialDbBean
                if (materialDbBean != null) {
                    helper.setText(R.id.tv_title, materialDbBean.themeName)

                    helper.setTextViewBackgroundDrawable(
                        R.id.tv_title_bg,
                        Color.parseColor(materialDbBean.titleBgColor),
                        materialDbBean.cornerType,
                        textSize
                    )
                    helper.setBackgroundDrawable(
                        R.id.cl_status,
                        context.covertColor(R.color.e_material_status_color),
                        materialDbBean.cornerType,
                        textSize
                    )

                    setContentTextViewBackground(
                        helper,
                        R.id.tv_font,
                        context.covertColor(R.color.e_font_content_bg),
                        materialDbBean.cornerType,
                        textSize
                    )

                    // Selected font rows show the status overlay with white title text, and
                    // unselected rows show black text with the overlay hidden.
                    helper.setTextColor(
                        R.id.tv_title,
                        if (materialDbBean.isSelect) {
                            Color.WHITE
                        } else {
                            Color.BLACK
                        }
                    )
                    helper.setVisible(R.id.cl_status, materialDbBean.isSelect)
                    helper.setVisible(R.id.iv_vip_tag, materialDbBean.isVipMaterial())
                }

                // This runs even when materialDbBean is null, so a row can show its font sample
                // without a title or backgrounds.
                val typefaceSealed = item.typefaceSealed
                if (typefaceSealed != null) {
                    // The sample text is set before the typeface loads. If loading throws, the
                    // text falls back to the default typeface.
                    try {
                        val textView = helper.getView<AppCompatTextView>(R.id.tv_font)
                        textView.text = context.getString(R.string.e_font_show_text)

                        val typeFace = loadTypeface(context, typefaceSealed)
                        helper.getView<AppCompatTextView>(R.id.tv_font).typeface = typeFace
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Resetting to the default typeface keeps a recycled view from showing the
                        // previous row's font.
                        helper.getView<AppCompatTextView>(R.id.tv_font).typeface = Typeface.DEFAULT
                    }
                }
            }
        }
    }

    /**
     * Passes three callbacks to the shared select helper. The first marks the chosen row's bean as
     * selected, and the second rebinds a row from its holder. The third receives an item, its
     * position and a holder that may be null; if that item is still flagged, it clears the flag
     * and then rebinds the holder or, when there is none, calls notifyItemChanged.
     */
    fun select(position: Int, recyclerView: RecyclerView) {
        select(this, recyclerView, position, {
            it.materialDbBean?.isSelect = true
        }, { t, viewHolder ->
            convertItem(t, viewHolder)
        }, { t, p, h ->
            if (t.materialDbBean?.isSelect == true) {
                t.materialDbBean?.isSelect = false

                if (h != null) {
                    convertItem(t, h)
                } else {
                    notifyItemChanged(p)
                }
            }
        })
    }

    /**
     * The textSize parameter shadows the field, but every caller here passes the field, so the
     * radius is 20 px.
     */
    fun setContentTextViewBackground(
        holder: BaseViewHolder,
        viewId: Int,
        color: Int,
        cornerType: CornerType?,
        textSize: Float
    ) {
        val view = holder.getView<View>(viewId)
        val background = GradientDrawable()
        background.gradientType = GradientDrawable.RECTANGLE
        background.setColor(color)

        // Only LEFT and RIGHT are swapped; ALL, null and any other value pass through unchanged.
        var currentCornerType = cornerType
        if (AppUtil.isRtl()) {//RTL布局翻转
            if (cornerType == CornerType.LEFT) {
                currentCornerType = CornerType.RIGHT
            } else if (cornerType == CornerType.RIGHT) {
                currentCornerType = CornerType.LEFT
            }
        }

        // cornerRadii holds four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. ALL rounds only the two top corners, LEFT only top-left and RIGHT only
        // top-right; for example, LEFT with 20f gives [20,20,0,0,0,0,0,0]. Null or any other type
        // gives square corners.
        val cornerRadii = when (currentCornerType) {
            CornerType.ALL -> {
                floatArrayOf(
                    textSize, textSize,
                    textSize, textSize,
                    0f, 0f,
                    0f, 0f
                )
            }
            CornerType.LEFT -> {
                floatArrayOf(
                    textSize, textSize,
                    0f, 0f,
                    0f, 0f,
                    0f, 0f
                )
            }
            CornerType.RIGHT -> {
                floatArrayOf(
                    0f, 0f,
                    textSize, textSize,
                    0f, 0f,
                    0f, 0f
                )
            }
            else -> {
                floatArrayOf(
                    0f, 0f,
                    0f, 0f,
                    0f, 0f,
                    0f, 0f
                )
            }
        }
        background.cornerRadii = cornerRadii
        view.background = background
    }

    /**
     * Flags and notifies the chosen row first, then walks the whole list and clears and notifies
     * every other row still flagged, so several stale selections are all cleared in one call. A
     * position outside data throws from data[position]. A row with a null bean is still notified,
     * though nothing is flagged.
     */
    fun select(position: Int) {
        data[position].materialDbBean?.isSelect = true
        notifyItemChanged(position)
        data.forEachIndexed { index, fontListItemBean ->
            val materialDbBean = fontListItemBean.materialDbBean
            if (materialDbBean != null) {
                if (index != position && materialDbBean.isSelect) {
                    materialDbBean.isSelect = false
                    notifyItemChanged(index)
                }
            }
        }
    }
}
