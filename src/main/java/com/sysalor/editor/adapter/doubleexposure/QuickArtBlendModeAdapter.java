/*
 * Binds double-exposure blend-mode beans into a list of rounded preview tiles, each with a title
 * and a selection overlay. bindItem sets margins by position, loads the preview with Glide, and
 * uses the bean's select flag to colour the title and show the overlay. Selection is
 * single-choice: the select overloads find a position by index or by PorterDuff mode and leave
 * only that bean selected.
 */
package com.sysalor.editor.adapter.doubleexposure;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.callbacks.ConvertAction;
import app.editor.callbacks.SelectAction;
import app.editor.callbacks.SelectConvertAction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sysalor.editor.R;
import com.sysalor.editor.adapter.viewholder.BaseViewHolderExpanKt;
import com.sysalor.editor.bean.DoubleExpBlendModeBean;

import java.util.List;

/**
 * Adapter over DoubleExpBlendModeBean items.
 */
public class QuickArtBlendModeAdapter extends BaseQuickAdapter<DoubleExpBlendModeBean, BaseViewHolder> {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Raw pixels rather than a dimension resource, used on the inner sides of items; outer edges
     * use dp_10.
     */
    private static final int tempMargin = 5;

    /**
     * The dp_7 radius shared by the preview image, the title background and the status overlay.
     */
    public final float itemCornerRadius;

    public QuickArtBlendModeAdapter(Context context, int layoutResId, List<DoubleExpBlendModeBean> data) {
        super(layoutResId, data);
        //bar item corner
        itemCornerRadius = context.getResources().getDimension(R.dimen.dp_7);
    }

    @Override
    public final void convert(BaseViewHolder helper, DoubleExpBlendModeBean item) {
        bindItem(helper, item);
    }

    public final void bindItem(BaseViewHolder helper,DoubleExpBlendModeBean bean) {
        //处理margin
        final int param = (int) getContext().getResources().getDimension(R.dimen.dp_10);
        // The first-position check wins, so a single item gets dp_10 at its start and 5px at its
        // end.
        if(helper.getAdapterPosition()==0) {
            //第一条
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            params.setMarginStart(param);
            params.setMarginEnd(tempMargin);
        } else if (helper.getAdapterPosition()==getData().size()-1) {
            //最后一条
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            params.setMarginStart(tempMargin);
            params.setMarginEnd(param);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            params.setMarginStart(tempMargin);
            params.setMarginEnd(tempMargin);
        }
        // The preview is center-cropped, then its corners are rounded according to the bean's
        // CornerType.
        final RequestBuilder<Drawable> requestOption = Glide.with(getContext()).load(bean.getPreview());
        final CenterCrop transformation = new CenterCrop();
        final RequestBuilder<Drawable> builder = requestOption.transform(transformation,BaseViewHolderExpanKt.getRoundedCorners(itemCornerRadius,bean.getCornerType()));//bar item corner
        builder.into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_title,bean.getBlendName());
        int titleBgColor = getContext().getResources().getColor(R.color.e_de_filter_text);
        BaseViewHolderExpanKt.setTextViewBackgroundDrawable(helper.getView(R.id.tv_title_bg),titleBgColor,bean.getCornerType(),itemCornerRadius);//bar item corner
        final int statusBgColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.e_material_status_color);
        //处理drawable
        BaseViewHolderExpanKt.setBackgroundDrawable(helper.getView(R.id.cl_status),statusBgColor,bean.getCornerType(),itemCornerRadius);//bar item corner

        // A selected item gets a white title over a visible overlay; an unselected one gets a
        // black title with the overlay hidden.
        int color = 0;
        if(bean.isSelect()) {
            color = Color.WHITE;
        } else {
            color =  Color.BLACK;
        }
        helper.setTextColor(R.id.tv_title,color);
        helper.setVisible(R.id.cl_status,bean.isSelect());
        helper.setVisible(R.id.iv_select,false);
    }

    public void select(int index, RecyclerView recyclerView) {
        // Passes callback kind 1, where QuickArtMaterialAdapter passes 0.
        BaseViewHolderExpanKt.select(this,recyclerView,index,new SelectAction(1),new ConvertAction(this,1),new SelectConvertAction(this,1));
    }

    public void select(PorterDuff.Mode mode) {
        final List<DoubleExpBlendModeBean> data = getData();
        // If no bean has the mode, index stays 0 and the first item is selected; with duplicates,
        // the first match wins. On an empty list, select(0) throws.
        int index = 0;
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).getBlendMode()==mode) {
                index = i;
                break;
            }
        }
        select(index);
    }

    public void select(int position) {
        ((DoubleExpBlendModeBean) getData().get(position)).setSelect(true);
        // Same mark-then-clear pattern: only the target and the rows that were previously selected
        // are notified.
        notifyItemChanged(position);
        for (int i = 0; i < getData().size(); i++) {
            if(i!=position&&((DoubleExpBlendModeBean) getData().get(i)).isSelect()) {
                ((DoubleExpBlendModeBean) getData().get(i)).setSelect(false);
                notifyItemChanged(i);
            }
        }
    }
}
