/*
 * Vertical LinearLayoutManager that, while cardsLocked is false, never lets RecyclerView scroll
 * and instead accumulates drag distance into scrollOffset and relayouts. When scrolling goes idle
 * or the end of the list is reached, scrollOffset is animated back to zero. The Recycler and State
 * last used for an unlocked layout are cached in public fields. While cardsLocked is true the
 * manager scrolls like a plain LinearLayoutManager, except for the end-of-list check.
 */
package com.prirara.retouch.manager.layoutmanager;

import app.animation2.ViewAnimationUpdater;
import app.cards.CardsAnimatorListener;
import app.util.AppHelpers;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.retouch.App;
import com.prirara.retouch.R;

/**
 * Custom scroll layout, implemented using [LinearLayoutManager]
 */
public final class CardsLayoutManager extends LinearLayoutManager {
    public RecyclerView.Recycler recycler;
    public RecyclerView.State state;
    public static final int defaultOffset = 0;

    static {
        App app = App.instance;
        // The resolved dimension is not kept
        AppHelpers.getApp().getResources().getDimension(R.dimen.dp_40);
    }

    public boolean cardsLocked;
    public int scrollOffset = defaultOffset;

    public boolean animating = false;

    public CardsLayoutManager(Context context) {
        super(context);
    }

    /**
     * offset animation
     */
    public final void animateToZero(int start) {
        // Does nothing while animating is true, so a second animator is not started over a running
        // one.
        if (animating) return;
        // Animates linearly from start to 0 over 350 ms; per-frame updates and end handling are
        // delegated to the two listeners, which receive this manager.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, 0);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(350);
        valueAnimator.addUpdateListener(new ViewAnimationUpdater(this,5));
        valueAnimator.addListener(new CardsAnimatorListener(this));
        valueAnimator.start();
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Locked mode always lays out; unlocked mode needs both arguments non-null and skips
        // layout otherwise, keeping the previous cached pair.
        if (cardsLocked){
            super.onLayoutChildren(recycler, state);
        }else if (recycler != null && state != null) {
            this.recycler = recycler;
            this.state = state;
            super.onLayoutChildren(recycler, state);
        }
    }

    @Override
    public final void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only an idle, unlocked list triggers the return-to-zero animation; both branches call it
        // with the current offset.
        if (state == RecyclerView.SCROLL_STATE_IDLE && !cardsLocked) {
            if ((float) scrollOffset / defaultOffset > 0.02) {
                animateToZero(scrollOffset);
            } else {
                animateToZero(scrollOffset);
            }
        }
    }

    @Override
    public final int scrollVerticallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (!cardsLocked) {
            // Offset moves opposite to dx; an upward drag is capped at -30, e.g. offset 0 and dx
            // 50 gives -50, clamped to -30.
            scrollOffset -= dx;
            if (dx > 0 && scrollOffset < -30) {
                scrollOffset = -30;
            }
            onLayoutChildren(recycler, state);
            // Returning 0 tells RecyclerView nothing was consumed, so the views do not move; only
            // the relayout reflects the offset.
            return 0;
        }
        // Deltas of 50 or less, including all negative ones, scroll normally.
        if (dx <= 50) {
            return super.scrollVerticallyBy(dx, recycler, state);
        }
        int itemCount = getItemCount();
        int lastCompletelyVisibleItemPosition = findLastCompletelyVisibleItemPosition();
        //Slide to the bottom
        if (lastCompletelyVisibleItemPosition >= itemCount - 1) {
            animateToZero(scrollOffset);
            return 0;
        }
        return super.scrollVerticallyBy(dx, recycler, state);
    }

}
