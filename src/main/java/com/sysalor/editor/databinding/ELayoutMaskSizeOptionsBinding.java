/*
 * Wraps the inflated mask size options layout so callers reach its icon, options container and
 * size seek bar through final fields instead of repeated lookups. Either inflate overload builds
 * the view tree and hands it to bind. bind checks each required child and throws if one is absent,
 * and getRoot then exposes the top-level ConstraintLayout.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ELayoutMaskSizeOptionsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clOptions;
    /**
     * clOptionsSeekBar is never looked up by ID: bind passes the root layout for it, so it and
     * rootView hold the same object.
     */
    public final ConstraintLayout clOptionsSeekBar;
    public final AppCompatImageView ivOpIcon;
    public final GreatSeekBar seekBarOptSize;

    public ELayoutMaskSizeOptionsBinding(ConstraintLayout rootView, ConstraintLayout clOptions, ConstraintLayout clOptionsSeekBar, AppCompatImageView ivOpIcon, GreatSeekBar seekBarOptSize) {
        this.rootView = rootView;
        this.clOptions = clOptions;
        this.clOptionsSeekBar = clOptionsSeekBar;
        this.ivOpIcon = ivOpIcon;
        this.seekBarOptSize = seekBarOptSize;
    }

    public static ELayoutMaskSizeOptionsBinding bind(View view) {
        ConstraintLayout root;
        // i holds the ID of the lookup in progress, so when a check fails the exception at the end
        // names the exact child that was missing.
        int i = R.id.cl_options;
        ConstraintLayout clOptions = (ConstraintLayout) ViewFinder.findChildViewById(i, view);
        if (clOptions != null) {
            // The root cast happens only after cl_options is found; a root that is not a
            // ConstraintLayout fails with ClassCastException, not the missing-view message.
            root = (ConstraintLayout) view;
            i = R.id.iv_op_icon;
            AppCompatImageView ivOpIcon = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
            if (ivOpIcon != null) {
                i = R.id.seek_bar_opt_size;
                GreatSeekBar seekBarOptSize = (GreatSeekBar) ViewFinder.findChildViewById(i, view);
                if (seekBarOptSize != null) {
                    return new ELayoutMaskSizeOptionsBinding(root, clOptions, root, ivOpIcon, seekBarOptSize);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ELayoutMaskSizeOptionsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ELayoutMaskSizeOptionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so the parent is only used to build layout params and the
        // view is added by hand below; with a null parent and attachToParent true, addView fails.
        View inflate = layoutInflater.inflate(R.layout.e_layout_mask_size_options, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
