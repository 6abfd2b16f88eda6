/*
 * Binds draft project items and drives their selection UI. Each bean carries isSelectMode and
 * select flags. convert draws the checkbox iv_choose and its backdrop iv_choose_bg from those
 * flags and loads a rounded, center-cropped thumbnail. openEditMode and selectItem change the
 * flags through MaterialApi2.updateItem, passing callbacks that change the bean and then redraw a
 * holder with the same rules convert uses, so both paths must stay in step.
 */
package com.prirara.retouch.adapter.home

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.TransitionFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.bean.loadMaterial
import com.sysalor.material.api.MaterialApi2
import com.prirara.retouch.R
import com.prirara.retouch.bean.home.ProjectDraftBean
import transformation.RoundedCornersConfig
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as ImageTransitionOptions

class ProjectDraftAdapter(layoutId: Int, data: MutableList<ProjectDraftBean>?) :
    BaseQuickAdapter<ProjectDraftBean, BaseViewHolder>(layoutId, data) {

    override fun convert(holder: BaseViewHolder, item: ProjectDraftBean) {
        val t = item
        // Items with itemType 1 never show the checkbox, and other items show it only in select
        // mode. The backdrop below depends on select alone, so an itemType 1 item with select true
        // still shows iv_choose_bg.
        holder.setVisible(
            R.id.iv_choose, if (t.itemType == 1) {
                false
            } else {
                t.isSelectMode
            }
        )
        holder.getView<AppCompatImageView>(R.id.iv_choose).isSelected = t.select
        holder.getView<View>(R.id.iv_choose_bg).visibility =
            if (t.select) View.VISIBLE else View.GONE

        // The preview image is loaded through loadMaterial when it is set; otherwise Glide loads
        // sourceImage.
        val imageFile = if (t.previewImage != null) {
            loadMaterial(context, t.previewImage!!)
        } else {
            Glide.with(context).load(t.sourceImage)
        }
        val transitionOptions = ImageTransitionOptions()
        transitionOptions.transition(
            TransitionFactory<Drawable> { _, _ -> NoTransition.get() })
        // Both caches are skipped, so each bind decodes the image again instead of reusing an
        // earlier copy. The transition factory returns NoTransition, so the thumbnail appears
        // without a fade. The corner radius is the dp_13 dimension truncated to whole pixels.
        imageFile.diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .transform(
                CenterCrop(), RoundedCornersConfig(
                    context.resources.getDimension(R.dimen.dp_13).toInt()
                )
            )
            .transition(transitionOptions)
            .placeholder(R.drawable.ic_image_place_holder)
            .into(holder.getView<ImageView>(R.id.iv_image))
    }

    fun openEditMode(rv: RecyclerView?, open: Boolean) {
        rv?.let {
            // The first callback sets select mode and clears the selection when leaving it. The
            // second redraws a given holder. The third clears select, applies open, and calls
            // notifyItemChanged when it gets no holder, so convert redraws that position.
            MaterialApi2.updateItem(this, rv, 0, {
                it.isSelectMode = open
                if (!open) {
                    it.select = false
                }
            }, { t, viewHolder ->
                viewHolder.setVisible(
                    R.id.iv_choose, if (t.itemType == 1) {
                        false
                    } else {
                        t.isSelectMode
                    }
                )
                viewHolder.getView<View>(R.id.iv_choose_bg).visibility =
                    if (!t.select) View.GONE else View.VISIBLE
                viewHolder.getView<AppCompatImageView>(R.id.iv_choose).isSelected = t.select
            }, { t, position, holder ->
                t.select = false
                t.isSelectMode = open
                if (holder != null) {
                    holder.setVisible(
                        R.id.iv_choose, if (t.itemType == 1) {
                            false
                        } else {
                            t.isSelectMode
                        }
                    )
                    holder.getView<View>(R.id.iv_choose_bg).visibility =
                        if (!t.select) View.GONE else View.VISIBLE
                    holder.getView<AppCompatImageView>(R.id.iv_choose).isSelected = t.select
                } else {
                    notifyItemChanged(position)
                }
            })
        }
    }

    // 返回还有没有选中的item
    fun selectItem(rv: RecyclerView?, position: Int, hasSelect: (Boolean) -> Unit) {
        rv?.let {
            MaterialApi2.updateItem(this, rv, position, {
                it.select = !it.select
            }, { t, viewHolder ->
                viewHolder.setVisible(
                    R.id.iv_choose, if (t.itemType == 1) {
                        false
                    } else {
                        t.isSelectMode
                    }
                )
                viewHolder.getView<View>(R.id.iv_choose_bg).visibility =
                    if (!t.select) View.GONE else View.VISIBLE
                viewHolder.getView<AppCompatImageView>(R.id.iv_choose).isSelected = t.select
            }, { _, _, _ -> })
            // Every item in data is scanned after the update call, so hasSelect gets false only
            // when no item at all is still selected.
            val b = data.any {
                it.select
            }
            hasSelect.invoke(b)
        }
    }
}
