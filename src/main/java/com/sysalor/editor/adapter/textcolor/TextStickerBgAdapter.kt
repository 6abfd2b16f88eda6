/*
 * Shows a list of materials, each with a selection mark, either a download icon or a progress bar,
 * and an icon loaded with Glide from an asset or a file path. Each icon is scaled to a fixed
 * height, with its width set from the bitmap's aspect ratio. The isSelected flag on each item is
 * the only selection state. select(position) updates those flags and calls notifyItemChanged,
 * while selectItem and unSelectAll hand callbacks to the select and unSelect helpers that change
 * the flags and rebind holders through bindItem.
 */
package com.sysalor.editor.adapter.textcolor

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.adapter.viewholder.unSelect
import com.sysalor.editor.bean.material.BaseMaterial
import com.sysalor.material.bean.MaterialLoadSealed

/**
 * Rows use e_layout_sticker_bg_item, and LoadMoreModule adds BaseQuickAdapter's load-more support
 * to the list.
 */
class TextStickerBgAdapter(
    data: MutableList<BaseMaterial>
) : BaseQuickAdapter<BaseMaterial, BaseViewHolder>(
    R.layout.e_layout_sticker_bg_item,
    data
), LoadMoreModule {

    /**
     * Binding lives in bindItem so the selection callbacks can rebind a holder directly instead of
     * going through a notify call.
     */
    override fun convert(holder: BaseViewHolder, item: BaseMaterial) {
        bindItem(item, holder)
    }

    fun bindItem(item: BaseMaterial, holder: BaseViewHolder) {
        holder.setVisible(R.id.iv_select, item.isSelected)

        // The download icon shows only when the item is neither present nor downloading, and a
        // downloading item shows the progress bar instead. An item that is present shows neither.
        val isShowDownload = !item.exist && !item.isDownloading
        holder.setVisible(R.id.iv_download, isShowDownload)
        holder.setVisible(R.id.progress_bar, item.isDownloading)

        when (val iconMaterialLoadSealed = item.iconMaterialLoadSealed) {
            is MaterialLoadSealed.AssetsMaterial -> {
                BitmapUtil.decodeAsset(context, iconMaterialLoadSealed.fileName)
                Glide.with(context)
                    .asBitmap()
                    .load(Uri.parse("file:///android_asset/${iconMaterialLoadSealed.fileName}"))
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide carry on with its normal failure handling
                            // for the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            p1: Any,
                            target: Target<Bitmap>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            resource?.let {
                                val resourceWidth = it.width
                                val resourceHeight = it.height

                                val layoutParams =
                                    holder.getView<AppCompatImageView>(R.id.iv_icon).layoutParams
                                // getDimension gives the dimension in pixels as a float, so the
                                // height scales with screen density.
                                val height = context.resources.getDimension(R.dimen.dp_33)

                                // Fixed icon height, width follows the bitmap's aspect ratio
                                if (resourceWidth != -1 && resourceHeight != -1) {
                                    // Float division keeps the ratio fractional. For example, a
                                    // 200x100 bitmap gives a scale of 2.0, so a 99 px height
                                    // yields a 198 px width.
                                    val scale = resourceWidth / resourceHeight.toFloat()
                                    val width = height * scale
                                    layoutParams?.let {
                                        it.height = height.toInt()
                                        it.width = width.toInt()
                                    }
                                }
                            }

                            // Returning false lets Glide still set the bitmap into iv_icon, which
                            // now uses the layout params resized above.
                            return false
                        }
                    })
                    .into(holder.getView<ImageView>(R.id.iv_icon))
            }
            is MaterialLoadSealed.FileMaterial -> {
                // This branch matches the asset branch, except that Glide loads the file path
                // string directly.
                BitmapUtil.decodeFile(context, iconMaterialLoadSealed.filePath)
                Glide.with(context)
                    .asBitmap()
                    .load(iconMaterialLoadSealed.filePath)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            p1: Any,
                            target: Target<Bitmap>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            resource?.let {
                                val resourceWidth = it.width
                                val resourceHeight = it.height

                                val layoutParams =
                                    holder.getView<AppCompatImageView>(R.id.iv_icon).layoutParams
                                val height = context.resources.getDimension(R.dimen.dp_33)

                                // Fixed icon height, width follows the bitmap's aspect ratio
                                if (resourceWidth != -1 && resourceHeight != -1) {
                                    val scale = resourceWidth / resourceHeight.toFloat()
                                    val width = height * scale
                                    layoutParams?.let {
                                        it.height = height.toInt()
                                        it.width = width.toInt()
                                    }
                                }
                            }

                            return false
                        }
                    })
                    .into(holder.getView<ImageView>(R.id.iv_icon))
            }
            // Other sources carry no icon of their own here.
            else -> {}
        }
    }

    /**
     * This runs in one pass over all items, so afterwards only the item at position is selected.
     * notifyItemChanged fires only for items whose flag actually changed. A position outside the
     * list leaves every item unselected.
     */
    fun select(position: Int) {
        data.forEachIndexed { index, baseMaterial ->
            if (index == position) {
                if (!baseMaterial.isSelected) {
                    baseMaterial.isSelected = true
                    notifyItemChanged(index)
                }
            } else {
                if (baseMaterial.isSelected) {
                    baseMaterial.isSelected = false
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * This returns false when rv is null, when position is out of range or when the item is
     * already selected, and true after handing the change to the select helper.
     */
    fun selectItem(position: Int, rv: RecyclerView?): Boolean {
        rv ?: return false
        if (position < 0 || position >= data.size) {
            return false
        }

        val isSelected = data[position].isSelected
        if (isSelected) {
            return false
        }

        if (position < 0 || position >= data.size) {
            return false
        }

        // The callbacks mark the target item selected, rebind a holder for it, and clear any other
        // item that is still selected.
        select(
            rv, position,
            { m ->
                m.isSelected = true
            }, { m, holder ->
                bindItem(m, holder)
            }, { m, index, holder ->
                if (m.isSelected) {
                    m.isSelected = false
                    // A bound holder is refreshed in place with bindItem. When there is no holder,
                    // notifyItemChanged makes the row pick up the cleared flag when it is next
                    // bound.
                    holder?.let {
                        bindItem(m, holder)
                    } ?: run {
                        notifyItemChanged(index)
                    }
                }
            })

        return true
    }

    /**
     * Only the first selected item is found and cleared, which matches the single selection kept
     * by select and selectItem.
     */
    fun unSelectAll(rv: RecyclerView) {
        var selectedPosition = -1

        val iterator = data.iterator()
        var index = 0
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.isSelected) {
                selectedPosition = index
                break
            }
            index++
        }

        // When no item is selected, the method returns without calling unSelect.
        if (selectedPosition < 0) return

        unSelect(
            rv, {
                // The callback clears the flag and returns the index, so unSelect knows which row
                // to rebind.
                val m = data[selectedPosition]
                m.isSelected = false
                selectedPosition
            }, { m, holder ->
                bindItem(m, holder)
            }
        )
    }
}
