/*
 * Binds ReplaceSkyBean entries into three item layouts through the multi-item base adapter: type 1
 * uses a line layout, and types 2 and 3 share the material layout. convert first sets start and
 * end margins by position, then fills the material views from the bean's selection, download and
 * ad-lock state and loads its icon with rounded corners. Selection is held in the beans
 * themselves. The select and resetSelect methods change those flags and then ask the list to
 * redraw the affected rows.
 */
package com.sysalor.editor.replacesky.adapter;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.callbacks.ConvertAction;
import app.editor.callbacks.SelectAction;
import app.editor.callbacks.SelectConvertAction;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sysalor.editor.EditorLib;
import com.sysalor.editor.R;
import com.sysalor.editor.adapter.viewholder.BaseViewHolderExpanKt;
import com.sysalor.editor.bean.MaterialLoadSealedKt;
import com.sysalor.editor.replacesky.bean.ReplaceSkyBean;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ReplaceSkyAdapter extends BaseMultiItemQuickAdapter<ReplaceSkyBean, BaseViewHolder> implements LoadMoreModule {
    public static final int TYPE_NONE = 0;
    /**
     * Start margin of the first row and end margin of the last. It defaults to dp_21 and is
     * replaced when the two-argument constructor is used.
     */
    public int edgeMargin;
    /**
     * One radius is shared by the title background, the status overlay and the icon crop. It is
     * read once from dp_9 when the adapter is built.
     */
    public final float cornerRadius = EditorLib.getContext().getResources().getDimension(R.dimen.dp_9);

    public ReplaceSkyAdapter(List<ReplaceSkyBean> data) {
        super(data);
        edgeMargin = (int) EditorLib.getContext().getResources().getDimension(R.dimen.dp_21);

        // Types 2 and 3 map to the same layout, so they differ only in how convert fills it.
        addItemType(1, R.layout.e_rv_item_replacesky_line);
        addItemType(2, R.layout.e_rv_item_replacesky_material);
        addItemType(3, R.layout.e_rv_item_replacesky_material);
    }

    public ReplaceSkyAdapter(List<ReplaceSkyBean> data, int edgeMarginId) {
        this(data);
        // This runs after this(data), so it overwrites the dp_21 default.
        edgeMargin = (int) EditorLib.getContext().getResources().getDimension(edgeMarginId);
    }

    @Override
    @NotNull
    public BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter<?, ?> adapter) {
        // Supplies the library's load-more helper for this adapter, as the LoadMoreModule
        // interface requires.
        return new BaseLoadMoreModule(adapter);
    }

    @Override
    public final void convert(BaseViewHolder helper, ReplaceSkyBean item) {
        // Overlay color for cl_status is TYPE_NONE (0, fully transparent) for a downloaded,
        // unselected item, and the parsed dark color for a selected item or one not yet on disk.
        int bgColor;
        if (item.isExists() && !item.getSelect()) {
            bgColor = TYPE_NONE;
        } else {
            bgColor = Color.parseColor("#A6000000");
        }

        int dp_1 = (int) getContext().getResources().getDimension(R.dimen.dp_1);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
        // Edge rows take edgeMargin on their outer side and dp_1 on the inner side. With a single
        // item, position 0 wins, so its end margin stays dp_1. Interior type 1 rows get dp_5 on
        // both sides, and all other interior rows get dp_1.
        if (helper.getAdapterPosition() == 0) {
            params.setMarginStart(edgeMargin);
            params.setMarginEnd(dp_1);
        } else if (helper.getAdapterPosition() == getData().size() - 1) {
            params.setMarginStart(dp_1);
            params.setMarginEnd(edgeMargin);
        } else {
            if (item.getItemType() == 1) {
                int margin = (int) getContext().getResources().getDimension(R.dimen.dp_5);
                params.setMarginStart(margin);
                params.setMarginEnd(margin);
            } else {
                params.setMarginStart(dp_1);
                params.setMarginEnd(dp_1);
            }
        }

        switch (item.getItemType()) {
            case 1:
                break;
            // There is no break here: type 2 sets up iv_select and then falls through into the
            // shared material binding below.
            case 2:
                helper.setVisible(R.id.iv_select, item.getSelect() && item.getShowPoints());
                helper.setImageResource(R.id.iv_select, R.drawable.e_ic_more_horiz_black_24dp);
            default:
                AppCompatImageView ivIcon = helper.getView(R.id.iv_icon);
                helper.setText(R.id.tv_title, item.getThemeDescriptionName());
                helper.setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(), item.getSelect() ? R.color.e_white : R.color.e_black));
                helper.setVisible(R.id.cl_status, item.getSelect());
                helper.setVisible(R.id.iv_download, !item.isExists() && !item.isDownloading());

                // Type 3 never shows the select icon, whatever its state.
                if (item.getItemType() == 3) {
                    helper.setVisible(R.id.iv_select, false);
                }

                BaseViewHolderExpanKt.setTextViewBackgroundDrawable(helper, R.id.tv_title_bg, item.getTitleBgColor(), item.getCornerType(), cornerRadius);

                BaseViewHolderExpanKt.setBackgroundDrawable(helper, R.id.cl_status, bgColor, item.getCornerType(), cornerRadius);
                helper.setVisible(R.id.progress_bar, item.isDownloading());

                //handle ad
                helper.setVisible(R.id.iv_vip_tag, item.isVipMaterial());
                // adLock 1 and 2 show the tag with different drawables, and any other value hides
                // it.
                switch (item.getAdLock()) {
                    case 1:
                        helper.setVisible(R.id.iv_vip_tag, true);
                        helper.setImageResource(R.id.iv_vip_tag, R.drawable.e_ic_vip_play_video);
                        break;
                    case 2:
                        helper.setVisible(R.id.iv_vip_tag, true);
                        helper.setImageResource(R.id.iv_vip_tag, R.drawable.e_ic_vip_select);
                        break;
                    default:
                        helper.setVisible(R.id.iv_vip_tag, false);
                        break;
                }

                // Without a load source the icon request is skipped entirely.
                if (item.getIconMaterialLoadSealed() != null) {
                    ((RequestBuilder<?>) MaterialLoadSealedKt.loadMaterial(getContext(), item.getIconMaterialLoadSealed())
                            .transform(new CenterCrop(), BaseViewHolderExpanKt.getRoundedCorners(cornerRadius, item.getCornerType()))).into(ivIcon);
                }
                break;
        }

    }

    /**
     * Marks position as selected, then clears every other selected row, notifying only the rows
     * whose flag changed. An index outside the data throws from List.get.
     */
    public void select(int position) {
        getData().get(position).setSelect(true);
        notifyItemChanged(position);
        for (int i = 0; i < getData().size(); i++) {
            if (i != position) {
                if (getData().get(i).getSelect()) {
                    getData().get(i).setSelect(false);
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Hands the selection to the view-holder extension, passing the recycler view and three action
     * objects built with the value 2.
     */
    public void select(int position, RecyclerView recyclerView) {
        BaseViewHolderExpanKt.select(this, recyclerView, position, new SelectAction(2), new ConvertAction(this, 2), new SelectConvertAction(this, 2));
    }

    /**
     * Clears every flag and refreshes the whole list, since any row may have been selected.
     */
    public void resetSelect() {
        for (ReplaceSkyBean item : getData()) {
            item.setSelect(false);
        }
        notifyDataSetChanged();
    }
}
