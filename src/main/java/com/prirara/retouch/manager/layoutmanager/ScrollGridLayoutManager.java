/*
 * GridLayoutManager built through the attribute-set constructor, whose vertical scrolling switch
 * is fixed to enabled.
 */
package com.prirara.retouch.manager.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import org.jetbrains.annotations.Nullable;

public final class ScrollGridLayoutManager extends GridLayoutManager {
    public final boolean verticalScrollable;

    public ScrollGridLayoutManager(@Nullable Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        // The only assignment of this final field, so canScrollVertically always returns true.
        this.verticalScrollable = true;
    }

    @Override
    public final boolean canScrollVertically() {
        return this.verticalScrollable;
    }

}
