/*
 * Binds the e_activity_quick_art_spiral layout into a holder of fifteen typed references besides
 * the root, two of which are bindings for included layouts rather than views. inflate always hands
 * its freshly inflated root to bind, which resolves ids in the same order as the constructor's
 * parameters and returns only if every lookup is non-null. The first null stops the walk and is
 * reported by resource name in a NullPointerException, so later views in the order are never
 * looked up.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EActivityQuickArtSpiralBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottomBar;

    /**
     * Unlike the double exposure binding, cl_top_bar here is a plain ConstraintLayout cast
     * directly, not a wrapped include.
     */
    @NonNull
    public final ConstraintLayout clTopBar;

    @NonNull
    public final FrameLayout flContainer;

    /**
     * Built by ELayoutLoadingBinding.bind from the view with id includeELayoutLoading, not stored
     * as that view.
     */
    @NonNull
    public final ELayoutLoadingBinding includeELayoutLoading;

    /**
     * ivBack, ivExport, ivPhotoAlbum and ivTutorial are all AppCompatImageView, so only their ids
     * keep them apart when passed positionally.
     */
    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivExport;

    @NonNull
    public final AppCompatImageView ivPhotoAlbum;

    @NonNull
    public final AppCompatImageView ivTutorial;

    /**
     * Also a wrapped binding, produced by ELayoutQuickArtProcessAnimeBinding.bind on the view at
     * layout_processing.
     */
    @NonNull
    public final ELayoutQuickArtProcessAnimeBinding layoutProcessing;

    @NonNull
    public final LinearLayout llAdContainer;

    /**
     * Typed as RecyclerView; the cast in bind fails if the layout puts another widget at
     * rv_spiral_contrast.
     */
    @NonNull
    public final RecyclerView rvSpiralContrast;

    @NonNull
    public final AppCompatTextView tvOriginal;

    @NonNull
    public final AppCompatTextView tvSpiralName;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * wrap_top_bar is the last id checked, so any other missing view is reported before this one.
     */
    @NonNull
    public final ConstraintLayout wrapTopBar;

    public EActivityQuickArtSpiralBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ConstraintLayout clBottomBar, @NonNull ConstraintLayout clTopBar,
                                           @NonNull FrameLayout flContainer,
                                           @NonNull ELayoutLoadingBinding includeELayoutLoading,
                                           @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivExport,
                                           @NonNull AppCompatImageView ivPhotoAlbum, @NonNull AppCompatImageView ivTutorial,
                                           @NonNull ELayoutQuickArtProcessAnimeBinding layoutProcessing,
                                           @NonNull LinearLayout llAdContainer, @NonNull RecyclerView rvSpiralContrast,
                                           @NonNull AppCompatTextView tvOriginal, @NonNull AppCompatTextView tvSpiralName,
                                           @NonNull AppCompatTextView tvTitle, @NonNull ConstraintLayout wrapTopBar) {
        this.rootView = rootView;
        this.clBottomBar = clBottomBar;
        this.clTopBar = clTopBar;
        this.flContainer = flContainer;
        this.includeELayoutLoading = includeELayoutLoading;
        this.ivBack = ivBack;
        this.ivExport = ivExport;
        this.ivPhotoAlbum = ivPhotoAlbum;
        this.ivTutorial = ivTutorial;
        this.layoutProcessing = layoutProcessing;
        this.llAdContainer = llAdContainer;
        this.rvSpiralContrast = rvSpiralContrast;
        this.tvOriginal = tvOriginal;
        this.tvSpiralName = tvSpiralName;
        this.tvTitle = tvTitle;
        this.wrapTopBar = wrapTopBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root handed to the constructor, which bind has cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static EActivityQuickArtSpiralBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is created detached and without a
        // parent's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EActivityQuickArtSpiralBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only contributes layout params; addView then attaches
        // when asked, and needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.e_activity_quick_art_spiral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EActivityQuickArtSpiralBinding bind(@NonNull View rootView) {
        // Each lookup that fails breaks out with the id of the missing view.
        int id;
        missingId:
        {
            // Order matters for error reporting: with both iv_back and tv_title missing, the
            // exception names iv_back because it is checked first.
            id = R.id.cl_bottom_bar;
            ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
            if (clBottomBar == null) {
                break missingId;
            }

            id = R.id.cl_top_bar;
            ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
            if (clTopBar == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = (FrameLayout) ViewFinder.findChildView(id, rootView);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.includeELayoutLoading;
            // Left uncast as a View since its only use is the nested bind call; the included
            // layout's root type is that binding's concern.
            View includeELayoutLoading = ViewFinder.findChildView(id, rootView);
            if (includeELayoutLoading == null) {
                break missingId;
            }
            // If this nested bind throws, iv_back and every later id are never looked up.
            ELayoutLoadingBinding binding_includeELayoutLoading = ELayoutLoadingBinding.bind(includeELayoutLoading);

            id = R.id.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_export;
            AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
            if (ivExport == null) {
                break missingId;
            }

            id = R.id.iv_photo_album;
            AppCompatImageView ivPhotoAlbum = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
            if (ivPhotoAlbum == null) {
                break missingId;
            }

            id = R.id.iv_tutorial;
            AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
            if (ivTutorial == null) {
                break missingId;
            }

            id = R.id.layout_processing;
            View layoutProcessing = ViewFinder.findChildView(id, rootView);
            if (layoutProcessing == null) {
                break missingId;
            }
            ELayoutQuickArtProcessAnimeBinding binding_layoutProcessing = ELayoutQuickArtProcessAnimeBinding.bind(layoutProcessing);

            id = R.id.ll_ad_container;
            LinearLayout llAdContainer = (LinearLayout) ViewFinder.findChildView(id, rootView);
            if (llAdContainer == null) {
                break missingId;
            }

            id = R.id.rv_spiral_contrast;
            // A wrong widget type under an expected id gives ClassCastException from this cast,
            // not the missing-view message.
            RecyclerView rvSpiralContrast = (RecyclerView) ViewFinder.findChildView(id, rootView);
            if (rvSpiralContrast == null) {
                break missingId;
            }

            id = R.id.tv_original;
            AppCompatTextView tvOriginal = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
            if (tvOriginal == null) {
                break missingId;
            }

            id = R.id.tv_spiral_name;
            AppCompatTextView tvSpiralName = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
            if (tvSpiralName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.wrap_top_bar;
            ConstraintLayout wrapTopBar = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
            if (wrapTopBar == null) {
                break missingId;
            }

            // Argument order must track the constructor's parameter list exactly, since several
            // neighbours share a type and a swap would still compile, e.g. ivBack and ivExport.
            return new EActivityQuickArtSpiralBinding((ConstraintLayout) rootView, clBottomBar,
                    clTopBar, flContainer, binding_includeELayoutLoading, ivBack, ivExport,
                    ivPhotoAlbum, ivTutorial, binding_layoutProcessing, llAdContainer,
                    rvSpiralContrast, tvOriginal, tvSpiralName, tvTitle, wrapTopBar);
        }
        // id holds whichever lookup broke out; if only tv_spiral_name is absent, getResourceName
        // yields its package-qualified name and the message ends with it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
