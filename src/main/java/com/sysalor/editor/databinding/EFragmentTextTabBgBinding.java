/*
 * Binds a layout whose root is a ConstraintLayout holding an included color-style layout, a
 * NestedScrollView, two RecyclerViews, a TextGreatSeekBar and an opacity text. inflate creates the
 * layout and calls bind. bind looks up the six children in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. Unlike the panel bindings, there is no
 * dclRoot field and no back-button include here.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.TextGreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class EFragmentTextTabBgBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds a binding of the layout included under layout_color, not a view. Its children are
     * reached through this object.
     */
    @NonNull
    public final ELayoutColorStyleBinding layoutColor;

    @NonNull
    public final NestedScrollView nsvTextTabBg;

    @NonNull
    public final RecyclerView rvSeamlessBg;

    @NonNull
    public final RecyclerView rvStickerBg;

    @NonNull
    public final TextGreatSeekBar sbOpacity;

    @NonNull
    public final AppCompatTextView tvOpacity;

    /**
     * Only stores references. Lookups and null checks happen in bind.
     */
    public EFragmentTextTabBgBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ELayoutColorStyleBinding layoutColor,
                                      @NonNull NestedScrollView nsvTextTabBg,
                                      @NonNull RecyclerView rvSeamlessBg,
                                      @NonNull RecyclerView rvStickerBg,
                                      @NonNull TextGreatSeekBar sbOpacity,
                                      @NonNull AppCompatTextView tvOpacity) {
        this.rootView = rootView;
        this.layoutColor = layoutColor;
        this.nsvTextTabBg = nsvTextTabBg;
        this.rvSeamlessBg = rvSeamlessBg;
        this.rvStickerBg = rvStickerBg;
        this.sbOpacity = sbOpacity;
        this.tvOpacity = tvOpacity;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EFragmentTextTabBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EFragmentTextTabBgBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the new root is returned, while the parent can still
        // supply layout parameters.
        View root = inflater.inflate(R.layout.e_fragment_text_tab_bg, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EFragmentTextTabBgBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block, and the ID then still held by id names the
        // missing view. Only a full set of lookups reaches the return.
        missingId: {
            id = R.id.layout_color;
            View layoutColor = ViewFinder.findChildViewById(id, rootView);
            if (layoutColor == null) {
                break missingId;
            }
            // layout_color is an included layout, so its view is wrapped in that layout's own
            // binding.
            ELayoutColorStyleBinding binding_layoutColor = ELayoutColorStyleBinding.bind(layoutColor);

            // This ID is written in camel case, unlike the others, and must match the layout's ID
            // exactly for the lookup to succeed.
            id = R.id.nsvTextTabBg;
            NestedScrollView nsvTextTabBg = (NestedScrollView) ViewFinder.findChildViewById(id, rootView);
            if (nsvTextTabBg == null) {
                break missingId;
            }

            id = R.id.rv_seamless_bg;
            RecyclerView rvSeamlessBg = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rvSeamlessBg == null) {
                break missingId;
            }

            id = R.id.rv_sticker_bg;
            RecyclerView rvStickerBg = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rvStickerBg == null) {
                break missingId;
            }

            id = R.id.sb_opacity;
            TextGreatSeekBar sbOpacity = (TextGreatSeekBar) ViewFinder.findChildViewById(id, rootView);
            if (sbOpacity == null) {
                break missingId;
            }

            id = R.id.tv_opacity;
            AppCompatTextView tvOpacity = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvOpacity == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new EFragmentTextTabBgBinding((ConstraintLayout) rootView, binding_layoutColor,
                    nsvTextTabBg, rvSeamlessBg, rvStickerBg, sbOpacity, tvOpacity);
        }
        // Builds the error message from the resource name of the failed ID. getResourceName itself
        // throws Resources.NotFoundException if the resources do not know that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
