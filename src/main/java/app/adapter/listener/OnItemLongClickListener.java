/*
 * Callback for a long click on a whole adapter item.
 */
package app.adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemLongClickListener {
    void onItemLongClick(BaseQuickAdapter adapter, View view, int position);
}
