/*
 * Binds a list of image Uris into cells, loading each one with Glide and showing the delete icon
 * on every cell while isDeleteStatus is true.
 */
package com.sysalor.editor.adapter.ps

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R

class PsFavoritesAdapter(list: MutableList<Uri>?) :
    BaseQuickAdapter<Uri, BaseViewHolder>(
        R.layout.e_rv_item_ps_favorites, list
    ), LoadMoreModule {

    /**
     * convert reads this flag on each bind, so changing it affects visible rows only once they are
     * rebound.
     */
    var isDeleteStatus = false

    override fun convert(holder: BaseViewHolder, item: Uri) {
        val uri = item
        Glide.with(context).load(uri).into(holder.getView<ImageView>(R.id.iv_image))
        holder.setVisible(R.id.iv_delete, isDeleteStatus)
    }
}
