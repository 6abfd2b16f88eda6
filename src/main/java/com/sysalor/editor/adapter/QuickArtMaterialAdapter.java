/*
 * Binds material beans into a list with three item types: type 1 uses the separator-line layout,
 * and types 2 and 3 share the tile layout. convert first sets each item's margins from its
 * position, then fills tiles with a title, selection colours, download, progress and VIP
 * indicators, and a rounded, center-cropped Glide icon. Selection is single-choice: select(int)
 * marks one bean, clears every other, and notifies only the rows whose flag flips, while
 * resetSelect clears them all. The adapter also supplies its own load-more module.
 */
package com.sysalor.editor.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.callbacks.ConvertAction;
import app.editor.callbacks.SelectAction;
import app.editor.callbacks.SelectConvertAction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sysalor.common.BaseContext;
import com.sysalor.editor.R;
import com.sysalor.editor.bean.IMaterialBean;
import com.sysalor.material.bean.CornerType;
import com.sysalor.editor.bean.MaterialLoadSealedKt;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class QuickArtMaterialAdapter extends BaseMultiItemQuickAdapter<IMaterialBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Item types are offsets from this base: DEFAULT_TYPE+1 is the line, and +2 and +3 are tiles.
     */
    public static final int DEFAULT_TYPE = 0;
    /**
     * Outer margin for the first and last items; it is not final because the two-argument
     * constructor replaces it.
     */
    public int edgeMargin = (int)BaseContext.getContext().getResources().getDimension(R.dimen.dp_21);
    /**
     * One radius shared by the title background, the status overlay and the icon's rounded
     * corners.
     */
    public final float cornerRadius = BaseContext.getContext().getResources().getDimension(R.dimen.dp_9);

    public QuickArtMaterialAdapter(List<IMaterialBean> data) {
        super(data);
        addItemType(DEFAULT_TYPE+1,R.layout.e_rv_item_quick_art_material_line);
        addItemType(DEFAULT_TYPE+2,R.layout.e_rv_item_quick_art_material_item);
        addItemType(DEFAULT_TYPE+3,R.layout.e_rv_item_quick_art_material_item);
    }

    /**
     * dimenId must name a dimension resource; its value replaces the dp_21 edge margin after the
     * one-argument constructor has registered the item types.
     */
    public QuickArtMaterialAdapter(List<IMaterialBean> data,int dimenId) {
        this(data);
        this.edgeMargin = (int)BaseContext.getContext().getResources().getDimension(dimenId);
    }

    @NotNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    @Override
    public final void convert(BaseViewHolder helper, IMaterialBean item) {
        // Selected tiles get an e_black_4 status background, and others a transparent one.
        final int backgroundColor = androidx.core.content.ContextCompat.getColor(getContext(), item.getSelect() ? R.color.e_black_4 : R.color.e_transparent);
        final int tempMargin = (int) getContext().getResources().getDimension(R.dimen.dp_1);
        //首尾两项的外侧使用较大的边距
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // The first-position check runs first, so in a one-item list that item gets edgeMargin at
        // its start and dp_1 at its end.
        final int last = getData().size()-1;
        if(helper.getAdapterPosition() == 0) {
            params.setMarginStart(edgeMargin);
            params.setMarginEnd(tempMargin);
        } else if (helper.getAdapterPosition() == last) {
            params.setMarginStart(tempMargin);
            params.setMarginEnd(edgeMargin);
        } else {
            //中间特殊处理
            if(item.getItemType() == DEFAULT_TYPE+1) {
                //线条
                int m = (int)getContext().getResources().getDimension(R.dimen.dp_5);
                // Inner separator lines get dp_5 on both sides, while inner tiles get dp_1.
                params.setMarginStart(m);
                params.setMarginEnd(m);
            }  else {
                //中间的
                params.setMarginStart(tempMargin);
                params.setMarginEnd(tempMargin);
            }

        }
        // Only tiles bind the views below; line items receive margins and nothing more.
        if(item.getItemType()!=DEFAULT_TYPE+1) {
            final AppCompatImageView iconIV = helper.getView(R.id.iv_icon);

            //正常的item处理
            helper.setText(R.id.tv_title, item.getThemeDescriptionName());
            helper.setTextColor(R.id.tv_title, androidx.core.content.ContextCompat.getColor(getContext(),item.getSelect()?R.color.e_white:R.color.e_black));
            //状态图标处理

            helper.setVisible(R.id.cl_status, !item.isExists() || item.getSelect());
            // The status overlay shows when the material is absent or selected. The download icon
            // shows only when the material is absent and not downloading, so it hides while
            // progress_bar is visible.
            helper.setVisible(R.id.iv_download, !item.isExists() && !item.isDownloading());
            helper.setVisible(R.id.iv_select, false);
            final int id = R.id.tv_title_bg;
            final int color = item.getTitleBgColor();
            final CornerType cornerType = item.getCornerType();

            // Title and status backgrounds are drawn with the bean's CornerType, so only the
            // corners it selects are rounded.
            BaseViewHolderExpanKt.setTextViewBackgroundDrawable(helper, id, color, cornerType, cornerRadius);
            BaseViewHolderExpanKt.setBackgroundDrawable(helper, R.id.cl_status, backgroundColor, item.getCornerType(), cornerRadius);
            helper.setVisible(R.id.progress_bar, item.isDownloading());
            helper.setVisible(R.id.iv_vip_tag, item.isVipMaterial());
            // This branch overrides the isVipMaterial visibility set just above: the tag shows,
            // with the e_ic_vip_select image, only when adLock is 10.
            final int adLock = item.getAdLock();
            if (adLock != 10) {
                helper.setVisible(R.id.iv_vip_tag, false);
            } else {
                helper.setVisible(R.id.iv_vip_tag, true);
                helper.setImageResource(R.id.iv_vip_tag, R.drawable.e_ic_vip_select);
            }
            // With no icon source nothing is loaded, so a recycled holder's earlier image is
            // cleared instead.
            if (item.getIconMaterialLoadSealed() != null) {
                final CenterCrop transformation = new CenterCrop();
                // Glide applies the transformations in order, so the image is center-cropped first
                // and the rounded corners then clip the cropped result.
                final RequestBuilder<Drawable> requestBuilder = MaterialLoadSealedKt.loadMaterial(getContext(), item.getIconMaterialLoadSealed())
                        .transform(transformation, BaseViewHolderExpanKt.getRoundedCorners(helper, cornerRadius, item.getCornerType()));
                requestBuilder.placeholder(R.drawable.e_bg_material_default).into(iconIV);
            } else {
                Glide.with(getContext()).clear(iconIV);
                iconIV.setImageDrawable(null);
            }
        }


    }

    /**
     * 选择列表的指定position
     */
    public void select(int position, RecyclerView recyclerView) {
        // Passes callback kind 0 to all three actions; the blend-mode adapter passes 1.
        BaseViewHolderExpanKt.select(this,recyclerView, position,new SelectAction(0),new ConvertAction(this,0),new SelectConvertAction(this,0));
    }

    public void select(int position) {
        // The target is marked before the scan, and the loop skips it, so it stays selected; an
        // out-of-range position throws before anything changes. For example, moving from 2 to 5
        // notifies 5, then 2.
        getData().get(position).setSelect(true);
        notifyItemChanged(position);
        for (int i = 0; i < getData().size(); i++) {
            if(i!=position&&getData().get(i).getSelect()) {
                getData().get(i).setSelect(false);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 重置选择项
     */
    public void resetSelect() {
        for (IMaterialBean bean : getData()) {
            bean.setSelect(false);
        }
        // A full refresh is used because any number of rows may have changed.
        notifyDataSetChanged();
    }
}
