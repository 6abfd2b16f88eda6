/*
 * Ties the views of the e_fragment_graffiti layout to typed fields so a caller can use them
 * without doing its own id lookups. Both inflate overloads end in bind, and bind can also be
 * called on a root the caller inflated itself. bind resolves each required child by id, wraps the
 * two included sub-layouts in their own binding classes, then passes everything to the constructor
 * in one call. When any required id is absent, no binding is returned and a NullPointerException
 * names that id. The finished object only holds references and keeps no other state.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;

/**
 * Each field is public, final and set once in the constructor, so a binding always reflects the
 * view tree it was built from; inflating again yields a new binding instead of updating this one.
 */
public final class EFragmentGraffitiBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; getRoot returns this same reference.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottomBar;

    @NonNull
    public final ConstraintLayout clMaterial;

    /**
     * Holds the binding for the included material-shop view, not the raw view; bind wraps the
     * found view with EEditorMaterialShopItemBinding.bind before storing it.
     */
    @NonNull
    public final EEditorMaterialShopItemBinding clMaterialShop;

    @NonNull
    public final ConstraintLayout clTopBar;

    @NonNull
    public final FrameLayout flColorPicker;

    @NonNull
    public final FrameLayout flEditor;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivBrushDot;

    @NonNull
    public final AppCompatImageView ivBrushEraser;

    @NonNull
    public final AppCompatImageView ivBrushLight;

    @NonNull
    public final AppCompatImageView ivBrushLine;

    @NonNull
    public final AppCompatImageView ivBrushPattern;

    @NonNull
    public final AppCompatImageView ivChildBack;

    @NonNull
    public final AppCompatImageView ivDone;

    @NonNull
    public final AppCompatImageView ivExport;

    @NonNull
    public final AppCompatImageView ivGraffitiMode;

    @NonNull
    public final AppCompatImageView ivTutorial;

    @NonNull
    public final RecyclerView rvGraffiti;

    @NonNull
    public final GreatSeekBar seekBar;

    @NonNull
    public final AppCompatTextView tvGroupName;

    @NonNull
    public final AppCompatTextView tvModeHint;

    @NonNull
    public final AppCompatImageView tvModeHint1;

    /**
     * Like clMaterialShop, the included loading view is stored as its EViewLoadingBinding wrapper.
     */
    @NonNull
    public final EViewLoadingBinding viewLoading;

    public EFragmentGraffitiBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBottomBar,
            @NonNull ConstraintLayout clMaterial, @NonNull EEditorMaterialShopItemBinding clMaterialShop,
            @NonNull ConstraintLayout clTopBar, @NonNull FrameLayout flColorPicker, @NonNull FrameLayout flEditor,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBrushDot,
            @NonNull AppCompatImageView ivBrushEraser, @NonNull AppCompatImageView ivBrushLight,
            @NonNull AppCompatImageView ivBrushLine, @NonNull AppCompatImageView ivBrushPattern,
            @NonNull AppCompatImageView ivChildBack, @NonNull AppCompatImageView ivDone,
            @NonNull AppCompatImageView ivExport, @NonNull AppCompatImageView ivGraffitiMode,
            @NonNull AppCompatImageView ivTutorial, @NonNull RecyclerView rvGraffiti,
            @NonNull GreatSeekBar seekBar, @NonNull AppCompatTextView tvGroupName,
            @NonNull AppCompatTextView tvModeHint, @NonNull AppCompatImageView tvModeHint1,
            @NonNull EViewLoadingBinding viewLoading) {
        this.rootView = rootView;
        this.clBottomBar = clBottomBar;
        this.clMaterial = clMaterial;
        this.clMaterialShop = clMaterialShop;
        this.clTopBar = clTopBar;
        this.flColorPicker = flColorPicker;
        this.flEditor = flEditor;
        this.ivBack = ivBack;
        this.ivBrushDot = ivBrushDot;
        this.ivBrushEraser = ivBrushEraser;
        this.ivBrushLight = ivBrushLight;
        this.ivBrushLine = ivBrushLine;
        this.ivBrushPattern = ivBrushPattern;
        this.ivChildBack = ivChildBack;
        this.ivDone = ivDone;
        this.ivExport = ivExport;
        this.ivGraffitiMode = ivGraffitiMode;
        this.ivTutorial = ivTutorial;
        this.rvGraffiti = rvGraffiti;
        this.seekBar = seekBar;
        this.tvGroupName = tvGroupName;
        this.tvModeHint = tvModeHint;
        this.tvModeHint1 = tvModeHint1;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EFragmentGraffitiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is never attached and the inflater has no container
        // to build its layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EFragmentGraffitiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while attachToRoot
        // stays false: with true, LayoutInflater.inflate would return parent rather than the new
        // root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.e_fragment_graffiti, parent, false);
        // Attaching needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added before bind runs, so if bind then throws for a missing view, the root
        // is already inside parent.
        return bind(root);
    }

    @NonNull
    public static EFragmentGraffitiBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below.
        int id;
        // id is assigned before each lookup so that on break it still names the failed one; if
        // cl_bottom_bar is found but cl_material is not, id equals R.id.cl_material when control
        // leaves the block, and no later lookup runs. The check order thus decides which id is
        // reported when several are absent.
        missingId: {
            id = R.id.cl_bottom_bar;
            // Casting null is legal in Java, so the cast runs before the null check without error;
            // a view that has this id but another class throws ClassCastException here instead of
            // the missing-view error.
            ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clBottomBar == null) {
                break missingId;
            }

            id = R.id.cl_material;
            ConstraintLayout clMaterial = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clMaterial == null) {
                break missingId;
            }

            id = R.id.cl_material_shop;
            // Fetched as a plain View because it is wrapped in a binding rather than cast to a
            // widget class.
            View clMaterialShop = ViewFinder.findChildViewById(id, rootView);
            if (clMaterialShop == null) {
                break missingId;
            }
            // The wrapped binding, not clMaterialShop itself, is what the constructor receives;
            // this call runs before the remaining lookups.
            EEditorMaterialShopItemBinding binding_clMaterialShop = EEditorMaterialShopItemBinding.bind(clMaterialShop);

            id = R.id.cl_top_bar;
            ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clTopBar == null) {
                break missingId;
            }

            id = R.id.fl_color_picker;
            FrameLayout flColorPicker = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (flColorPicker == null) {
                break missingId;
            }

            id = R.id.fl_editor;
            FrameLayout flEditor = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (flEditor == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_brush_dot;
            AppCompatImageView ivBrushDot = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBrushDot == null) {
                break missingId;
            }

            id = R.id.iv_brush_eraser;
            AppCompatImageView ivBrushEraser = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBrushEraser == null) {
                break missingId;
            }

            id = R.id.iv_brush_light;
            AppCompatImageView ivBrushLight = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBrushLight == null) {
                break missingId;
            }

            id = R.id.iv_brush_line;
            AppCompatImageView ivBrushLine = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBrushLine == null) {
                break missingId;
            }

            id = R.id.iv_brush_pattern;
            AppCompatImageView ivBrushPattern = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBrushPattern == null) {
                break missingId;
            }

            id = R.id.iv_child_back;
            AppCompatImageView ivChildBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivChildBack == null) {
                break missingId;
            }

            id = R.id.iv_done;
            AppCompatImageView ivDone = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivDone == null) {
                break missingId;
            }

            id = R.id.iv_export;
            AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivExport == null) {
                break missingId;
            }

            id = R.id.iv_graffiti_mode;
            AppCompatImageView ivGraffitiMode = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivGraffitiMode == null) {
                break missingId;
            }

            id = R.id.iv_tutorial;
            AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivTutorial == null) {
                break missingId;
            }

            id = R.id.rv_graffiti;
            RecyclerView rvGraffiti = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rvGraffiti == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            GreatSeekBar seekBar = (GreatSeekBar) ViewFinder.findChildViewById(id, rootView);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_group_name;
            AppCompatTextView tvGroupName = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvGroupName == null) {
                break missingId;
            }

            id = R.id.tv_mode_hint;
            AppCompatTextView tvModeHint = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvModeHint == null) {
                break missingId;
            }

            id = R.id.tv_mode_hint1;
            AppCompatImageView tvModeHint1 = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (tvModeHint1 == null) {
                break missingId;
            }

            id = R.id.view_loading;
            View viewLoading = ViewFinder.findChildViewById(id, rootView);
            if (viewLoading == null) {
                break missingId;
            }
            // Same pattern as the material shop: the constructor receives this wrapper, not the
            // raw view.
            EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

            // Reached only when every lookup above succeeded; the root is cast here, so a root
            // that is not a ConstraintLayout fails after all its children were found.
            return new EFragmentGraffitiBinding((ConstraintLayout) rootView, clBottomBar, clMaterial,
                    binding_clMaterialShop, clTopBar, flColorPicker, flEditor, ivBack, ivBrushDot, ivBrushEraser,
                    ivBrushLight, ivBrushLine, ivBrushPattern, ivChildBack, ivDone, ivExport, ivGraffitiMode,
                    ivTutorial, rvGraffiti, seekBar, tvGroupName, tvModeHint, tvModeHint1, binding_viewLoading);
        }
        // getResourceName turns the numeric id into its package:type/entry name, giving a readable
        // message instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and of both inflate overloads are
        // not forced to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
