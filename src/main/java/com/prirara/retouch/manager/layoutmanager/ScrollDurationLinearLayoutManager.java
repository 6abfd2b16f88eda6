/*
 * LinearLayoutManager whose smoothScrollToPosition uses a DurationSmoothScroller instead of the
 * default scroller.
 */
package com.prirara.retouch.manager.layoutmanager;

import app.cards.DurationSmoothScroller;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollDurationLinearLayoutManager extends LinearLayoutManager {

    public ScrollDurationLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                int position) {

        // The scroller is built from this manager and the RecyclerView's context, and its target
        // must be set before startSmoothScroll runs it.
        DurationSmoothScroller durationSmoothScroller = new DurationSmoothScroller(this,
                recyclerView.getContext());
        durationSmoothScroller.setTargetPosition(position);
        startSmoothScroll(durationSmoothScroller);
    }
}
