/*
 * Binds a horizontal list of adjustment choices, where types 1, 2 and 4 use the material item
 * layout and type 3 uses a divider line layout. Each bind first sets start and end margins from
 * the row's position and type. For types 1 and 2 it then fills the title, selection overlay,
 * rounded backgrounds and icon. The select method marks one item, rebinds it through convert, and
 * leaves clearing the other items to SelectConvertAction.
 */
package com.sysalor.editor.adapter.quickart;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.callbacks.SelectConvertAction;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sysalor.common.BaseContext;
import com.sysalor.editor.R;
import com.sysalor.editor.adapter.BaseViewHolderExpanKt;
import com.sysalor.editor.bean.ArtContRastBean;
import com.sysalor.editor.bean.MaterialLoadSealedKt;
import com.sysalor.material.bean.MaterialLoadSealed;

import java.util.List;

import kotlin.Unit;

public class QuickArtContRastAdapter
        extends BaseMultiItemQuickAdapter<ArtContRastBean, BaseViewHolder> {

    public static final int DEFAULT_VIEW_TYPE = 0;

    /**
     * Read once when the adapter is built. The same radius rounds the title background, the status
     * overlay and the icon, so all three corners line up.
     */
    public final float cornerRadius = BaseContext.getContext().getResources().getDimension(R.dimen.dp_9);

    public QuickArtContRastAdapter(List<ArtContRastBean> data) {
        super(data);
        // Type 4 shares the item layout, but convert's switch has no case for it, so only its
        // margins are set.
        addItemType(2, R.layout.e_rv_item_quick_art_material_item);
        addItemType(1, R.layout.e_rv_item_quick_art_material_item);
        addItemType(4, R.layout.e_rv_item_quick_art_material_item);
        addItemType(3, R.layout.e_rv_item_quick_art_material_line);
    }

    @Override
    public final void convert(BaseViewHolder helper, final ArtContRastBean item) {

        int startEndMargin = (int) getContext().getResources().getDimension(R.dimen.dp_22);
        int marginSmall = (int) getContext().getResources().getDimension(R.dimen.dp_1);

        // Margins are set on every bind because holders are recycled. Position 0 gets 22dp start
        // and 1dp end, and the last position gets the mirror image. If the list has one row,
        // position 0 matches first, so its end margin is 1dp.
        if (helper.getAdapterPosition() == 0) {
            //首个数据，加大左margin
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            lp.setMarginStart(startEndMargin);
            lp.setMarginEnd(marginSmall);
        }
        else if (helper.getAdapterPosition() == (getData().size() - 1)) {
            //加大右margin
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            lp.setMarginEnd(startEndMargin);
            lp.setMarginStart(marginSmall);
        } else {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            // Divider rows in the middle get 5dp on both sides; other middle rows get 1dp.
            if (item.getItemType() == 3) {
                int margin = (int) getContext().getResources().getDimension(R.dimen.dp_5);
                lp.setMarginStart(margin);
                lp.setMarginEnd(margin);
            } else {
                lp.setMarginStart(marginSmall);
                lp.setMarginEnd(marginSmall);
            }
        }

        int itemType = item.getItemType();
        switch (itemType) {
            case 1:
            case 2:

                AppCompatImageView imageView = helper.getView(R.id.iv_icon);
                helper.setText(R.id.tv_title, item.getSoftColorName());
                int titleTextColor = ContextCompat.getColor(getContext(),
                        item.isSelect() ? R.color.e_white : R.color.e_black);
                helper.setTextColor(R.id.tv_title, titleTextColor);
                // Selection shows the dark status overlay and turns the title white; unselected
                // rows hide it and use black text.
                if (item.isSelect()) {
                    helper.setVisible(R.id.cl_status, true);
                    helper.setVisible(R.id.iv_select, true);
                } else {
                    helper.setVisible(R.id.cl_status, false);
                    helper.setVisible(R.id.iv_select, false);
                }
                // Progress and download icons are always hidden here, whatever state a recycled
                // holder had.
                helper.setVisible(R.id.progress_bar, false)
                        .setVisible(R.id.iv_download, false);

                // This overrides the visibility set just above. Type 1 never shows the tick, even
                // when selected, while type 2 shows it whether selected or not.
                helper.setVisible(R.id.iv_select, item.getItemType() != 1);
                // The tick is forced to a 22dp square and fill1 on every bind, so recycled holders
                // cannot keep another size or image.
                int selectSize = (int) getContext().getResources().getDimension(R.dimen.dp_22);
                ConstraintLayout.LayoutParams selectLayout = (ConstraintLayout.LayoutParams) helper.getView(R.id.iv_select).getLayoutParams();
                selectLayout.width = selectSize;
                selectLayout.height = selectSize;
                helper.setImageResource(R.id.iv_select, R.drawable.fill1);

                //标题背景色
                int bgColorRes = 1 == item.getItemType() ? R.color.e_dark_accent_color : R.color.common_color_FFEF79EF;
                int textBgColor = ContextCompat.getColor(getContext(),
                        bgColorRes);
                BaseViewHolderExpanKt.setTextViewBackgroundDrawable(helper, R.id.tv_title_bg,
                        textBgColor, item.getCornerType(), cornerRadius);

                //状态背景色
                BaseViewHolderExpanKt.setBackgroundDrawable(helper, R.id.cl_status,
                        ContextCompat.getColor(getContext(), R.color.e_black_38), item.getCornerType(), cornerRadius);

                // The icon is centre-cropped first and then rounded using the item's corner type,
                // so the rounding applies to the cropped bitmap.
                MaterialLoadSealed regularImagePath = item.getIconImage();
                MaterialLoadSealedKt
                        .loadMaterial(getContext(), regularImagePath)
                        .transform(new CenterCrop(), BaseViewHolderExpanKt.getRoundedCorners(helper, cornerRadius, item.getCornerType()))
                        .into(imageView);

                break;
            case 3:
                //分割线
                break;
        }
    }

    /**
     * The callbacks mark the chosen item selected and rebind it; SelectConvertAction clears every
     * other selected item and rebinds it, or refreshes its row when it has no holder. Which items
     * and holders are passed is decided by BaseViewHolderExpanKt.select.
     */
    public void select(final int selectPosition, RecyclerView recyclerView) {
        BaseViewHolderExpanKt.select(
                this,
                recyclerView,
                selectPosition,
                selectItem -> {
                    selectItem.setSelect(true);
                    return Unit.INSTANCE;
                },
                (selectItem, viewHolder) -> {
                    // Reusing convert gives the newly selected holder the same overlay and colour
                    // rules as a normal bind.
                    convert(viewHolder, selectItem);
                    return Unit.INSTANCE;
                },
                new SelectConvertAction(this, 3)
        );
    }
}
