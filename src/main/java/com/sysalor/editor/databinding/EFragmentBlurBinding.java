/*
 * Binds the e_fragment_blur layout: the inflate overloads build the tree without letting the
 * inflater attach it, then pass its root to bind. bind resolves each required id in a fixed order
 * and wraps the mask, mask top bar and loading includes in their own binding classes. It builds
 * the binding only once every id has been found. If any lookup returns null, bind skips the
 * constructor and throws a NullPointerException naming the first missing id, so later views are
 * not looked up.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class EFragmentBlurBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottomBar;

    @NonNull
    public final ConstraintLayout clOptions;

    @NonNull
    public final ConstraintLayout clTopBar;

    @NonNull
    public final FrameLayout flEditor;

    @NonNull
    public final FrameLayout flMask;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivExport;

    @NonNull
    public final AppCompatImageView ivMask;

    @NonNull
    public final AppCompatImageView ivOpIcon;

    /**
     * Binding of the included mask layout rather than a view; its children are reached through
     * this binding.
     */
    @NonNull
    public final ELayoutMaskBinding layoutMask;

    /**
     * Also a wrapper binding, built from the view under layout_mask_top_bar.
     */
    @NonNull
    public final ELayoutEditorMaskTopBarBinding layoutMaskTopBar;

    @NonNull
    public final RecyclerView rvBlurFun;

    @NonNull
    public final GreatSeekBar seekBar;

    @NonNull
    public final EViewLoadingBinding viewLoading;

    /**
     * Stores each argument in its field as given; all views must already be resolved, since
     * nothing here checks or looks them up.
     */
    public EFragmentBlurBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottomBar,
            @NonNull ConstraintLayout clOptions,
            @NonNull ConstraintLayout clTopBar,
            @NonNull FrameLayout flEditor,
            @NonNull FrameLayout flMask,
            @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivExport,
            @NonNull AppCompatImageView ivMask,
            @NonNull AppCompatImageView ivOpIcon,
            @NonNull ELayoutMaskBinding layoutMask,
            @NonNull ELayoutEditorMaskTopBarBinding layoutMaskTopBar,
            @NonNull RecyclerView rvBlurFun,
            @NonNull GreatSeekBar seekBar,
            @NonNull EViewLoadingBinding viewLoading) {
        this.rootView = rootView;
        this.clBottomBar = clBottomBar;
        this.clOptions = clOptions;
        this.clTopBar = clTopBar;
        this.flEditor = flEditor;
        this.flMask = flMask;
        this.ivBack = ivBack;
        this.ivExport = ivExport;
        this.ivMask = ivMask;
        this.ivOpIcon = ivOpIcon;
        this.layoutMask = layoutMask;
        this.layoutMaskTopBar = layoutMaskTopBar;
        this.rvBlurFun = rvBlurFun;
        this.seekBar = seekBar;
        this.viewLoading = viewLoading;
    }

    /**
     * Returns the root held since construction, the inflated top view when the binding came from
     * inflate.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form that inflates with no parent and leaves the root detached for the caller to
     * place.
     */
    @NonNull
    public static EFragmentBlurBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EFragmentBlurBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root itself; attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.e_fragment_blur, parent, false);
        // attachToParent true needs a non-null parent, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EFragmentBlurBinding bind(@NonNull View rootView) {
        // Declared before the block so that after a break it still holds the id that was not
        // found.
        int id;
        // Every break jumps past the constructor to the throw below; lookups stop at the first
        // missing view.
        missingId: {
            id = R.id.cl_bottom_bar;
            ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.find(id, rootView);
            if (clBottomBar == null) {
                break missingId;
            }

            id = R.id.cl_options;
            ConstraintLayout clOptions = (ConstraintLayout) ViewFinder.find(id, rootView);
            if (clOptions == null) {
                break missingId;
            }

            id = R.id.cl_top_bar;
            ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.find(id, rootView);
            if (clTopBar == null) {
                break missingId;
            }

            id = R.id.fl_editor;
            FrameLayout flEditor = (FrameLayout) ViewFinder.find(id, rootView);
            if (flEditor == null) {
                break missingId;
            }

            id = R.id.fl_mask;
            // A view under fl_mask that is not a FrameLayout makes this cast throw
            // ClassCastException.
            FrameLayout flMask = (FrameLayout) ViewFinder.find(id, rootView);
            if (flMask == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.find(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_export;
            AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.find(id, rootView);
            if (ivExport == null) {
                break missingId;
            }

            id = R.id.iv_mask;
            AppCompatImageView ivMask = (AppCompatImageView) ViewFinder.find(id, rootView);
            if (ivMask == null) {
                break missingId;
            }

            id = R.id.iv_op_icon;
            AppCompatImageView ivOpIcon = (AppCompatImageView) ViewFinder.find(id, rootView);
            if (ivOpIcon == null) {
                break missingId;
            }

            id = R.id.layout_mask;
            // Found as a plain View, since only the binding wrapped around it is kept in the
            // field.
            View layoutMask = ViewFinder.find(id, rootView);
            if (layoutMask == null) {
                break missingId;
            }
            ELayoutMaskBinding binding_layoutMask = ELayoutMaskBinding.bind(layoutMask);

            id = R.id.layout_mask_top_bar;
            View layoutMaskTopBar = ViewFinder.find(id, rootView);
            if (layoutMaskTopBar == null) {
                break missingId;
            }
            ELayoutEditorMaskTopBarBinding binding_layoutMaskTopBar = ELayoutEditorMaskTopBarBinding.bind(layoutMaskTopBar);

            id = R.id.rv_blur_fun;
            RecyclerView rvBlurFun = (RecyclerView) ViewFinder.find(id, rootView);
            if (rvBlurFun == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            GreatSeekBar seekBar = (GreatSeekBar) ViewFinder.find(id, rootView);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.view_loading;
            View viewLoading = ViewFinder.find(id, rootView);
            if (viewLoading == null) {
                break missingId;
            }
            EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

            // Reached only when every lookup succeeded; the cast of the root throws
            // ClassCastException if it is not a ConstraintLayout.
            return new EFragmentBlurBinding((ConstraintLayout) rootView, clBottomBar, clOptions,
                    clTopBar, flEditor, flMask, ivBack, ivExport, ivMask, ivOpIcon,
                    binding_layoutMask, binding_layoutMaskTopBar, rvBlurFun, seekBar,
                    binding_viewLoading);
        }
        // getResourceName turns the failed id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
