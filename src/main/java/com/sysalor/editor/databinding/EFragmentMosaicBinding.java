/*
 * Gives typed access to the views of the e_fragment_mosaic layout, following the same
 * inflate-then-bind path: inflate builds the view tree and hands it to bind, which checks each
 * required child by id and throws naming the first one missing. Two nested layouts become their
 * own bindings: the material shop item, built partway through the lookups, and the loading view,
 * built last. Unlike the local-edit binding, the constructor makes no extra lookups, so every
 * field comes straight from bind or from the caller.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;

/**
 * Implements ViewBinding, so getRoot exposes the inflated layout to generic code.
 */
public final class EFragmentMosaicBinding implements ViewBinding {
    /**
     * When built by bind, this is rootView cast to ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout clBottomBar;
    public final ConstraintLayout clMaterial;
    /**
     * The cl prefix as it stands notwithstanding, this holds an EEditorMaterialShopItemBinding
     * built from the child with id cl_material_shop, not a ConstraintLayout.
     */
    public final EEditorMaterialShopItemBinding clMaterialShop;
    public final ConstraintLayout clTopBar;
    public final FrameLayout flEditor;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivBrushEraser;
    public final AppCompatImageView ivChildBack;
    public final AppCompatImageView ivDone;
    public final AppCompatImageView ivExport;
    public final AppCompatImageView ivMosaic;
    public final AppCompatImageView ivTutorial;
    public final RecyclerView rvMosaic;
    public final GreatSeekBar seekBar;
    /**
     * This layout's loading child is wrapped in EViewLoadingBinding, a different type from the
     * ELayoutLoadingBinding used by the local-edit binding.
     */
    public final EViewLoadingBinding viewLoading;

    /**
     * Stores the arguments unchanged, with no null or type checks. Callers that skip bind must
     * supply every view, and must keep the argument order, since several neighbouring parameters
     * share a type.
     */
    public EFragmentMosaicBinding(
            ConstraintLayout root,
            ConstraintLayout clBottomBar,
            ConstraintLayout clMaterial,
            EEditorMaterialShopItemBinding clMaterialShop,
            ConstraintLayout clTopBar,
            FrameLayout flEditor,
            AppCompatImageView ivBack,
            AppCompatImageView ivBrushEraser,
            AppCompatImageView ivChildBack,
            AppCompatImageView ivDone,
            AppCompatImageView ivExport,
            AppCompatImageView ivMosaic,
            AppCompatImageView ivTutorial,
            RecyclerView rvMosaic,
            GreatSeekBar seekBar,
            EViewLoadingBinding viewLoading
    ) {
        this.root = root;
        this.clBottomBar = clBottomBar;
        this.clMaterial = clMaterial;
        this.clMaterialShop = clMaterialShop;
        this.clTopBar = clTopBar;
        this.flEditor = flEditor;
        this.ivBack = ivBack;
        this.ivBrushEraser = ivBrushEraser;
        this.ivChildBack = ivChildBack;
        this.ivDone = ivDone;
        this.ivExport = ivExport;
        this.ivMosaic = ivMosaic;
        this.ivTutorial = ivTutorial;
        this.rvMosaic = rvMosaic;
        this.seekBar = seekBar;
        this.viewLoading = viewLoading;
    }

    /**
     * The narrowed ConstraintLayout return type spares callers a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * A null parent and false mean the root comes back detached, and the caller must attach it.
     */
    public static EFragmentMosaicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, because it is used directly for
     * addView.
     */
    public static EFragmentMosaicBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false, so the inflater returns the layout's root itself, which bind
        // later casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.e_fragment_mosaic, parent, false);
        // The root is added before bind runs, so a failed bind leaves it attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks required children in order, keeping the current id in the id variable so the final
     * throw names the first one whose lookup returned null. A child found with the wrong class
     * throws ClassCastException at its cast instead.
     */
    public static EFragmentMosaicBinding bind(View rootView) {
        int id;
        {
            id = R.id.cl_bottom_bar;
            ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clBottomBar != null) {
                id = R.id.cl_material;
                ConstraintLayout clMaterial = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
                if (clMaterial != null) {
                    id = R.id.cl_material_shop;
                    // Read as a plain View because only the nested binding built from it is kept.
                    View clMaterialShop = ViewFinder.findChildViewById(id, rootView);
                    if (clMaterialShop != null) {
                        // The nested bind runs right away, before cl_top_bar and the rest are
                        // checked, so anything it raises surfaces before those lookups.
                        EEditorMaterialShopItemBinding clMaterialShopBinding = EEditorMaterialShopItemBinding.bind(clMaterialShop);
                        id = R.id.cl_top_bar;
                        ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
                        if (clTopBar != null) {
                            id = R.id.fl_editor;
                            FrameLayout flEditor = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
                            if (flEditor != null) {
                                id = R.id.iv_back;
                                AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                if (ivBack != null) {
                                    id = R.id.iv_brush_eraser;
                                    AppCompatImageView ivBrushEraser = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                    if (ivBrushEraser != null) {
                                        id = R.id.iv_child_back;
                                        AppCompatImageView ivChildBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                        if (ivChildBack != null) {
                                            id = R.id.iv_done;
                                            AppCompatImageView ivDone = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                            if (ivDone != null) {
                                                id = R.id.iv_export;
                                                AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                if (ivExport != null) {
                                                    id = R.id.iv_mosaic;
                                                    AppCompatImageView ivMosaic = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                    if (ivMosaic != null) {
                                                        id = R.id.iv_tutorial;
                                                        AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                        if (ivTutorial != null) {
                                                            id = R.id.rv_mosaic;
                                                            RecyclerView rvMosaic = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
                                                            if (rvMosaic != null) {
                                                                id = R.id.seek_bar;
                                                                GreatSeekBar seekBar = (GreatSeekBar) ViewFinder.findChildViewById(id, rootView);
                                                                if (seekBar != null) {
                                                                    id = R.id.view_loading;
                                                                    // Also read as a plain View, and bound only after
                                                                    // every other required child has been found.
                                                                    View viewLoading = ViewFinder.findChildViewById(id, rootView);
                                                                    if (viewLoading != null) {
                                                                        EViewLoadingBinding viewLoadingBinding = EViewLoadingBinding.bind(viewLoading);

                                                                        // rootView is cast only here, after every lookup has
                                                                        // succeeded. A root that is not a ConstraintLayout
                                                                        // therefore throws ClassCastException only once all
                                                                        // children are present.
                                                                        return new EFragmentMosaicBinding(
                                                                                (ConstraintLayout) rootView,
                                                                                clBottomBar,
                                                                                clMaterial,
                                                                                clMaterialShopBinding,
                                                                                clTopBar,
                                                                                flEditor,
                                                                                ivBack,
                                                                                ivBrushEraser,
                                                                                ivChildBack,
                                                                                ivDone,
                                                                                ivExport,
                                                                                ivMosaic,
                                                                                ivTutorial,
                                                                                rvMosaic,
                                                                                seekBar,
                                                                                viewLoadingBinding
                                                                        );
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup. getResourceName turns the last id tried into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
