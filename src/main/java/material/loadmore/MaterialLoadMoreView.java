/*
 * Load-more footer for the adapter library's lists. getRootView inflates one of two layouts chosen
 * by layoutIndex, and the state getters look up views by id inside that layout.
 */
package material.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sysalor.material.R;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;

public final class MaterialLoadMoreView extends BaseLoadMoreView {

    /**
     * Indexed by layoutIndex, so the order of the entries fixes what each index value selects.
     */
    public static final int[] LOAD_MORE_LAYOUTS = new int[]{
            R.layout.material_layout_load_more_vertical,
            R.layout.material_layout_load_more_horizontal
    };

    /**
     * 0. 垂直
     * 1. 水平
     */
    public int layoutIndex;

    @Override
    public final View getRootView(ViewGroup parent) {
        // Any layoutIndex other than 0 or 1 throws ArrayIndexOutOfBoundsException; the default of
        // 0 picks the first entry.
        int layoutId = LOAD_MORE_LAYOUTS[layoutIndex];
        // Passing the parent with attachToRoot false applies the parent's layout params and leaves
        // attaching to the caller.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public final View getLoadingView(BaseViewHolder holder) {
        return holder.findView(R.id.fl_complete_layout_load_more);
    }

    @Override
    public final View getLoadFailView(BaseViewHolder holder) {
        return holder.findView(R.id.fl_fail_layout_load_more);
    }

    @Override
    public final View getLoadComplete(BaseViewHolder holder) {
        // getLoadComplete and getLoadEndView look up the same id, so the two states share one
        // view.
        return holder.findView(R.id.fl_end_layout_load_more);
    }

    @Override
    public final View getLoadEndView(BaseViewHolder holder) {
        return holder.findView(R.id.fl_end_layout_load_more);
    }
}
