/*
 * Binds a load-more list of material packages that mixes separator lines (type 1) with material
 * cells (type 2). Each row gets margins from its position. Only the first material of a cell's
 * package drives its thumbnail, title, colours, selection and download state. Selection is kept on
 * that material's isSelect flag. resetAllSelect clears every flag, and singleSelect marks one cell
 * while clearing the others.
 */
package com.sysalor.editor.adapter.material

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.BaseContext
import com.sysalor.common.util.ColorUtil
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.getRoundedCorners
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.adapter.viewholder.setBackgroundDrawable
import com.sysalor.editor.adapter.viewholder.setTextViewBackgroundDrawable
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.loadMaterial
import com.sysalor.editor.bean.material.toIntColor
import com.sysalor.material.bean.CornerType
import androidx.core.content.ContextCompat as ColorCompat
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.load.Transformation

open class ServiceMaterialAdapter(data: MutableList<MaterialDataItemBean>?) :
    BaseMultiItemQuickAdapter<MaterialDataItemBean, BaseViewHolder>(data), LoadMoreModule {

    init {
        addItemType(1, R.layout.e_crop_rv_material_line)
        addItemType(2, R.layout.e_editor_crop_rv_material_item)
    }

    constructor(data: MutableList<MaterialDataItemBean>?, lineWidth: Int):this(data){
        margin = BaseContext.context.resources.getDimension(lineWidth).toInt()
    }

    var margin = BaseContext.context.resources.getDimension(R.dimen.dp_13).toInt()

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*,*>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }

    override fun convert(holder: BaseViewHolder, item: MaterialDataItemBean) {
        bindMaterialItem(item, holder)
    }

    /**
     * The default applies a center crop first and then rounds the corners given by cornerType with
     * this radius. Subclasses may override it to return other transformations.
     */
    open fun glideTransform(radius:Float, cornerType: CornerType) : Array<Transformation<Bitmap>> {
        return arrayOf(CenterCrop(), radius.getRoundedCorners(cornerType))
    }

    open fun bindMaterialItem(item: MaterialDataItemBean, holder: BaseViewHolder){
        val req_constraintLayout = holder.itemView
        val params =
            req_constraintLayout.layoutParams as RecyclerView.LayoutParams
        // This local margin shadows the field. this.margin is the edge margin, while this 5dp
        // value only spaces separator lines in the middle of the list.
        val margin = context.resources.getDimension(R.dimen.dp_5).toInt()
        // The first and last items use the edge margin on their outer side
        holder.adapterPosition.let {
            // Position 0 is tested first, so a one-item list gets the edge margin at its start and
            // 5 at its end. The literal 5 is pixels, not dp. A NO_POSITION value of -1 falls into
            // the else branch.
            when (it) {
                0 -> {
                    params.marginStart = this.margin
                    params.marginEnd = 5
                }
                data.size - 1 -> {
                    params.marginStart = 5
                    params.marginEnd = this.margin
                }
                else -> {
                    if(item.itemType == 1){
                        params.marginStart = margin
                        params.marginEnd = margin
                    }else{
                        params.marginStart = 5
                        params.marginEnd = 5
                    }
                }
            }
        }
        // Reassigning the params is what applies the changed margins to the view.
        req_constraintLayout.layoutParams = params
        val isVipTag = false
        // Separator lines only receive margins. Material cells go on to bind their content.
        if(item.itemType !=  1){
            // materialBeans.get(0) throws on an empty list. It returns without binding when the
            // list is null.
            item.materialPackageBean?.let { packageBean->
                packageBean.materialBeans?.get(0)?.let { material ->

                    val color  = if (material.isSelect) {
                        // Selected cells get a dark overlay colour for cl_status, and the rest
                        // stay transparent.
                        ColorCompat.getColor(context, R.color.e_black_4)
                    } else {
                        ColorCompat.getColor(context, R.color.e_transparent)
                    }

                    material.materialLoadSealed?.let {
                        val request = loadMaterial(context, it)
                        (request.transform(*glideTransform(20f, material.cornerType)) as RequestBuilder<*>)
                            .into(holder.getView<ImageView>(R.id.iv_icon))
                    }

                    holder.setText(R.id.tv_title, material.themeDescription)

                    val titleBgColor = material.titleBgColor

                    // A null or empty titleBgColor uses the accent colour directly. Otherwise the
                    // string is passed to ColorUtil.parseColor together with the accent colour.
                    val defaultColorInt = if (!titleBgColor.isNullOrEmpty()) {
                        ColorUtil.parseColor(material.titleBgColor, R.color.e_app_accent.toIntColor(context))
                    } else {
                        R.color.e_app_accent.toIntColor(context)
                    }
                    holder.setTextViewBackgroundDrawable(
                        R.id.tv_title_bg,
                        defaultColorInt,
                        material.cornerType,
                        20f,
                    )
                    holder.setBackgroundDrawable(
                        R.id.cl_status,
                        color,
                        material.cornerType,
                        20f
                    )
                    // An undownloaded package shows the overlay; it also shows the download icon
                    // unless a download is running, which shows the progress bar instead. A
                    // downloaded, unselected cell hides all three. A selected cell keeps the
                    // overlay and a white title. The VIP tag is hidden for every item.
                    holder.setVisible(R.id.cl_status, !packageBean.isDownload || material.isSelect)
                        .setVisible(R.id.iv_download, !packageBean.isDownload && !item.isDownloading)
                        .setVisible(R.id.progress_bar, item.isDownloading)
                        .setTextColor(
                            R.id.tv_title,
                            if (material.isSelect) Color.WHITE else Color.BLACK
                        )
                        .setVisible(R.id.iv_vip_tag, isVipTag)
                }
            }
        }
    }


    /**
     * Only the first material of each package is cleared, then every row is rebound.
     */
    fun resetAllSelect(){
        data.forEach { itemBean->
            itemBean.materialPackageBean?.let { packageBean ->
                packageBean.materialBeans?.get(0)?.let { material ->
                    if (material.isSelect) {
                        material.isSelect = false
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Nothing happens when recyclerView is null. The first lambda marks the chosen item, and the
     * second rebinds it. The last lambda clears any other selected item: it rebinds its holder
     * when one is given, and otherwise notifies the item's position so it rebinds later.
     */
    fun singleSelect(position: Int,recyclerView: RecyclerView?){
        if (recyclerView != null) {
            select(recyclerView,position,{ itemBean ->
                itemBean.materialPackageBean?.let { packageBean ->
                    packageBean.materialBeans?.get(0)?.let { material ->
                        material.isSelect = true
                    }
                }
            },{ t, viewHolder ->
                bindMaterialItem(t,viewHolder)
            }){ itemBean, pos, viewHolder ->
                itemBean.materialPackageBean?.let { packageBean ->
                    packageBean.materialBeans?.get(0)?.let { material ->
                        if (material.isSelect) {
                            material.isSelect = false
                            if (viewHolder != null) {
                                bindMaterialItem(itemBean,viewHolder)
                            }else{
                                notifyItemChanged(pos)
                            }
                        }
                    }
                }
            }
        }
    }
}
