/*
 * Adapts one of four list adapters to a two-argument callback that binds an item to its view
 * holder. The type fixed at construction decides how the adapter and both arguments are cast. If
 * type and adapter don't match, invoke throws ClassCastException. invoke always returns null.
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

import kotlin.jvm.functions.Function2;

public final class ConvertAction implements Function2
{
    /**
     * 0 is the material adapter, 1 blend mode, 2 sky, and any other value falls to the contrast
     * adapter.
     */
    public final int type;
    public final BaseQuickAdapter adapter;

    public ConvertAction(BaseQuickAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.type) {
            default: {
                ArtContRastBean bean = (ArtContRastBean)object;
                BaseViewHolder holder = (BaseViewHolder)object2;
                ((QuickArtContRastAdapter)this.adapter).convert(holder, bean);
                break;
            }
            case 2: {
                ReplaceSkyBean bean = (ReplaceSkyBean)object;
                BaseViewHolder holder = (BaseViewHolder)object2;
                ((ReplaceSkyAdapter)this.adapter).convert(holder, bean);
                break;
            }
            case 1: {
                DoubleExpBlendModeBean bean = (DoubleExpBlendModeBean)object;
                BaseViewHolder holder = (BaseViewHolder)object2;
                ((QuickArtBlendModeAdapter)this.adapter).bindItem(holder, bean);
                break;
            }
            case 0: {
                IMaterialBean bean = (IMaterialBean)object;
                BaseViewHolder holder = (BaseViewHolder)object2;
                ((QuickArtMaterialAdapter)this.adapter).convert(holder, bean);
                break;
            }
        }
        return null;
    }
}
