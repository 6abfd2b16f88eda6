package com.sysalor.extend.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.sysalor.extend.ui.adapter.FreeRatioAdapter;
import com.sysalor.extend.view.ExtendImageView;
import com.google.android.material.tabs.TabLayout;

import databinding.ExtendImageBinding;

import java.util.ArrayList;
import java.util.List;

import app.ratio.FreeRatio;

/**
 * Tab 0 shows the scale panel; any other tab shows the ratio panel. Visibility 0 is VISIBLE and 8
 * is GONE.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final List bitmapItems;
    public final ExtendImageActivity activity;

    public TabSelectionListener(ExtendImageActivity activity, ArrayList bitmapItems) {
        this.activity = activity;
        this.bitmapItems = bitmapItems;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // A null tab counts as the first tab.
        int position = tab != null ? tab.getPosition() : 0;
        ExtendImageActivity activity = this.activity;
        if (position == 0) {
            ExtendImageBinding binding = activity.binding;
            View scaleLayout;
            if (binding != null) {
                scaleLayout = (RelativeLayout) binding.scaleLayout;
            } else {
                scaleLayout = null;
            }
            if (scaleLayout != null) {
                scaleLayout.setVisibility(0);
            }
            ExtendImageBinding binding1 = activity.binding;
            View ratioLayout = null;
            if (binding1 != null) {
                ratioLayout = (RelativeLayout) binding1.ratioLayout;
            }
            if (ratioLayout != null) {
                ratioLayout.setVisibility(8);
            }
            ExtendImageBinding binding2 = activity.binding;
            if (binding2 != null) {
                ExtendImageView imageView = (ExtendImageView) binding2.imageView;
                if (imageView != null) {
                    // progress is a percentage, so 80 gives a scale of 0.8 in mode 1.
                    ExtendImageView.updateMode$default(imageView, 1, activity.progress / 100.0F, 0.0F, 4);
                }
            }
        } else {
            ExtendImageBinding binding = activity.binding;
            View scaleLayout;
            if (binding != null) {
                scaleLayout = (RelativeLayout) binding.scaleLayout;
            } else {
                scaleLayout = null;
            }
            if (scaleLayout != null) {
                scaleLayout.setVisibility(8);
            }
            ExtendImageBinding binding1 = activity.binding;
            View ratioLayout = null;
            if (binding1 != null) {
                ratioLayout = (RelativeLayout) binding1.ratioLayout;
            }
            if (ratioLayout != null) {
                ratioLayout.setVisibility(0);
            }
            FreeRatioAdapter ratioAdapter = activity.ratioAdapter;
            // Adapter position 0 uses mode 3 with no ratio; other positions use mode 2 with the
            // ratio of the matching item.
            if (ratioAdapter != null && ratioAdapter.selectedPosition == 0) {
                ExtendImageBinding binding2 = activity.binding;
                if (binding2 != null) {
                    ExtendImageView imageView = (ExtendImageView) binding2.imageView;
                    if (imageView != null) {
                        ExtendImageView.updateMode$default(imageView, 3, 0.0F, 0.0F, 6);
                    }
                }
            } else {
                ExtendImageBinding binding2 = activity.binding;
                if (binding2 != null) {
                    ExtendImageView imageView = (ExtendImageView) binding2.imageView;
                    if (imageView != null) {
                        // bitmapItems must hold a FreeRatio for every adapter position, or get
                        // fails with IndexOutOfBoundsException or the cast fails.
                        int index = ratioAdapter != null ? ratioAdapter.selectedPosition : 0;
                        ExtendImageView.updateMode$default(imageView, 2, 0.0F,
                                ((FreeRatio) this.bitmapItems.get(index)).ratioValue, 2);
                    }
                }
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
