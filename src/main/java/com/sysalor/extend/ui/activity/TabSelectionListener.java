package com.sysalor.extend.ui.activity;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.sysalor.extend.ui.adapter.FreeRatioAdapter;

import java.util.List;

import app.ratio.FreeRatio;
import databinding.ExtendImageBinding;

/**
 * The extend page's tab switch in listener form: tab 0 (or no tab) is the equal-proportion mode
 * driven by the seek bar; any other tab switches to free ratio and re-applies the ratio the
 * adapter has selected, so returning to it restores the earlier frame.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final ExtendImageBinding binding;
    public final FreeRatioAdapter ratioAdapter;
    public final List<FreeRatio> ratios;

    public TabSelectionListener(ExtendImageBinding binding, FreeRatioAdapter ratioAdapter, List<FreeRatio> ratios) {
        this.binding = binding;
        this.ratioAdapter = ratioAdapter;
        this.ratios = ratios;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (binding == null) {
            return;
        }
        int position = tab != null ? tab.getPosition() : 0;
        if (position == 0) {
            binding.eIV.setEqualProportion(true);
            binding.rlFreeRatio.setVisibility(View.GONE);
            binding.rlEqualRatio.setVisibility(View.VISIBLE);
        } else {
            binding.eIV.setEqualProportion(false);
            binding.rlEqualRatio.setVisibility(View.GONE);
            binding.rlFreeRatio.setVisibility(View.VISIBLE);
            int selected = ratioAdapter != null ? ratioAdapter.getSelectedPosition() : 0;
            if (ratios != null && selected >= 0 && selected < ratios.size()) {
                binding.eIV.setFrameRatio(ratios.get(selected).getRatioValue());
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
