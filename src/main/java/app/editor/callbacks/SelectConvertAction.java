/*
 * A three-argument callback that takes an item, its boxed position and a nullable view holder. For
 * the adapter family chosen by type, it clears a selected item's flag and redraws that row. Items
 * that are already unselected are left alone and nothing is redrawn. With a holder, the bind call
 * rewrites the row at once. Without one, the adapter is told the position changed so the list
 * rebinds it. The type mapping is the one ConvertAction uses.
 */
package app.editor.callbacks;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sysalor.editor.adapter.QuickArtMaterialAdapter;
import com.sysalor.editor.adapter.doubleexposure.QuickArtBlendModeAdapter;
import com.sysalor.editor.adapter.quickart.QuickArtContRastAdapter;
import com.sysalor.editor.bean.ArtContRastBean;
import com.sysalor.editor.bean.DoubleExpBlendModeBean;
import com.sysalor.editor.bean.IMaterialBean;
import com.sysalor.editor.replacesky.adapter.ReplaceSkyAdapter;
import com.sysalor.editor.replacesky.bean.ReplaceSkyBean;

import kotlin.jvm.functions.Function3;

/**
 * Deselects a selected item and refreshes it, either through its holder or by position.
 */
public final class SelectConvertAction implements Function3
{
    public final int type;
    public final BaseQuickAdapter adapter;

    public SelectConvertAction(BaseQuickAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object item, Object position, Object object) {
        switch (this.type) {
            default: {
                ArtContRastBean bean = (ArtContRastBean)item;
                Integer n = (Integer)position;
                BaseViewHolder holder = (BaseViewHolder)object;
                QuickArtContRastAdapter contRastAdapter = (QuickArtContRastAdapter)this.adapter;
                // The contrast and blend mode beans expose isSelect, while the sky and material
                // beans use getSelect.
                if (bean.isSelect()) {
                    bean.setSelect(false);
                    if (holder != null) {
                        contRastAdapter.convert(holder, bean);
                        break;
                    }
                    // Example: a selected item at position 4 with no holder gets its flag set
                    // false, then notifyItemChanged(4) is called.
                    contRastAdapter.notifyItemChanged(n);
                    break;
                }
                break;
            }
            case 2: {
                ReplaceSkyBean bean = (ReplaceSkyBean)item;
                Integer n = (Integer)position;
                BaseViewHolder holder = (BaseViewHolder)object;
                ReplaceSkyAdapter skyAdapter = (ReplaceSkyAdapter)this.adapter;
                if (bean.getSelect()) {
                    bean.setSelect(false);
                    if (holder != null) {
                        skyAdapter.convert(holder, bean);
                        break;
                    }
                    skyAdapter.notifyItemChanged(n);
                    break;
                }
                break;
            }
            case 1: {
                DoubleExpBlendModeBean bean = (DoubleExpBlendModeBean)item;
                Integer n = (Integer)position;
                BaseViewHolder holder = (BaseViewHolder)object;
                QuickArtBlendModeAdapter blendModeAdapter = (QuickArtBlendModeAdapter)this.adapter;
                if (bean.isSelect()) {
                    bean.setSelect(false);
                    if (holder != null) {
                        // Blend mode rows are rebound through bindItem, as in ConvertAction.
                        blendModeAdapter.bindItem(holder, bean);
                        break;
                    }
                    blendModeAdapter.notifyItemChanged(n);
                    break;
                }
                break;
            }
            case 0: {
                IMaterialBean bean = (IMaterialBean)item;
                Integer n = (Integer)position;
                BaseViewHolder holder = (BaseViewHolder)object;
                QuickArtMaterialAdapter materialAdapter = (QuickArtMaterialAdapter)this.adapter;
                if (bean.getSelect()) {
                    bean.setSelect(false);
                    if (holder != null) {
                        materialAdapter.convert(holder, bean);
                        break;
                    }
                    materialAdapter.notifyItemChanged(n);
                    break;
                }
                break;
            }
        }
        return null;
    }
}
