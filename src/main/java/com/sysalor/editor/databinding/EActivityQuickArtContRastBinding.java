/*
 * Binds the e_activity_quick_art_cont_rast layout into one object with six plain view fields and
 * three nested bindings for included layouts: clLoading, clTopBar and layoutProcessing. bind
 * checks nine ids in field order. For each included layout it first confirms the view exists, then
 * hands that view to the layout's own bind before moving on. The first id whose lookup yields null
 * ends the search with a NullPointerException carrying its resource name. The constructor runs
 * only after every check has passed.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class EActivityQuickArtContRastBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottomBar;

    /**
     * Holds a nested binding, not a View, so callers reach the included layout's children through
     * this object.
     */
    @NonNull
    public final ELayoutLoadingBinding clLoading;

    @NonNull
    public final ELayoutQuickArtToolbarBinding clTopBar;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ELayoutQuickArtProcessAnimeBinding layoutProcessing;

    @NonNull
    public final LinearLayout llAdContainer;

    @NonNull
    public final RecyclerView rvArtcontrast;

    @NonNull
    public final GreatSeekBar seekBar;

    @NonNull
    public final AppCompatTextView tvOriginal;

    /**
     * Three parameters take binding objects rather than views, so code that builds this directly
     * must bind those included layouts first; bind does that step itself.
     */
    public EActivityQuickArtContRastBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ConstraintLayout clBottomBar,
                                            @NonNull ELayoutLoadingBinding clLoading,
                                            @NonNull ELayoutQuickArtToolbarBinding clTopBar,
                                            @NonNull FrameLayout flContainer,
                                            @NonNull ELayoutQuickArtProcessAnimeBinding layoutProcessing,
                                            @NonNull LinearLayout llAdContainer,
                                            @NonNull RecyclerView rvArtcontrast, @NonNull GreatSeekBar seekBar,
                                            @NonNull AppCompatTextView tvOriginal) {
        this.rootView = rootView;
        this.clBottomBar = clBottomBar;
        this.clLoading = clLoading;
        this.clTopBar = clTopBar;
        this.flContainer = flContainer;
        this.layoutProcessing = layoutProcessing;
        this.llAdContainer = llAdContainer;
        this.rvArtcontrast = rvArtcontrast;
        this.seekBar = seekBar;
        this.tvOriginal = tvOriginal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EActivityQuickArtContRastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EActivityQuickArtContRastBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on: parent only provides layout params, and addView below
        // attaches the root, which requires a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.e_activity_quick_art_cont_rast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EActivityQuickArtContRastBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.cl_bottom_bar;
            ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clBottomBar == null) {
                break missingId;
            }

            id = R.id.cl_loading;
            View clLoading = ViewFinder.findChildViewById(id, rootView);
            if (clLoading == null) {
                break missingId;
            }
            // Bound right after its own null check and before the later ids are looked up, so
            // anything ELayoutLoadingBinding.bind throws surfaces ahead of any missing-view error
            // for the ids after it.
            ELayoutLoadingBinding binding_clLoading = ELayoutLoadingBinding.bind(clLoading);

            id = R.id.cl_top_bar;
            View clTopBar = ViewFinder.findChildViewById(id, rootView);
            if (clTopBar == null) {
                break missingId;
            }
            // Same pattern: the toolbar include is bound by its own binding class before the
            // search continues to fl_container.
            ELayoutQuickArtToolbarBinding binding_clTopBar = ELayoutQuickArtToolbarBinding.bind(clTopBar);

            id = R.id.fl_container;
            FrameLayout flContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.layout_processing;
            // Kept as a bare View until it is passed to the nested bind on the next statement.
            View layoutProcessing = ViewFinder.findChildViewById(id, rootView);
            if (layoutProcessing == null) {
                break missingId;
            }
            ELayoutQuickArtProcessAnimeBinding binding_layoutProcessing = ELayoutQuickArtProcessAnimeBinding.bind(layoutProcessing);

            id = R.id.ll_ad_container;
            LinearLayout llAdContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llAdContainer == null) {
                break missingId;
            }

            id = R.id.rv_artcontrast;
            RecyclerView rvArtcontrast = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rvArtcontrast == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            // A view with this id that is not a GreatSeekBar throws ClassCastException here
            // instead of the missing-view exception.
            GreatSeekBar seekBar = (GreatSeekBar) ViewFinder.findChildViewById(id, rootView);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_original;
            AppCompatTextView tvOriginal = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvOriginal == null) {
                break missingId;
            }

            // Arguments must follow the constructor's order; the three binding locals have
            // distinct types, so the compiler catches a swap among them, but rootView and
            // clBottomBar are both ConstraintLayout and a swap there would compile.
            return new EActivityQuickArtContRastBinding((ConstraintLayout) rootView, clBottomBar,
                    binding_clLoading, binding_clTopBar, flContainer, binding_layoutProcessing,
                    llAdContainer, rvArtcontrast, seekBar, tvOriginal);
        }
        // Example: a tree lacking only seek_bar leaves id set to R.id.seek_bar when the break
        // fires, so the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
