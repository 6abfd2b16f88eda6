/*
 * A one-argument callback that marks an item selected. It casts the item by type: 0 material, 1
 * blend mode, 2 sky, anything else contrast. An item of the wrong class throws ClassCastException.
 */
package app.editor.callbacks;

import kotlin.jvm.functions.Function1;

import com.sysalor.editor.bean.ArtContRastBean;
import com.sysalor.editor.bean.DoubleExpBlendModeBean;
import com.sysalor.editor.bean.IMaterialBean;
import com.sysalor.editor.replacesky.bean.ReplaceSkyBean;

public final class SelectAction implements Function1 {
    public final int type;

    public SelectAction(final int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.type) {
            default: {
                ((ArtContRastBean)o).setSelect(true);
                return null;
            }
            case 2: {
                ((ReplaceSkyBean)o).setSelect(true);
                return null;
            }
            case 1: {
                ((DoubleExpBlendModeBean)o).setSelect(true);
                return null;
            }
            case 0: {
                ((IMaterialBean)o).setSelect(true);
                return null;
            }
        }
    }
}
