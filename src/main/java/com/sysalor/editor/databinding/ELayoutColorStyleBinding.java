/*
 * Binds the color style layout, R.layout.e_layout_color_style, exposing an image view, iv_color,
 * and a RecyclerView, rv_color_select, alongside the root. Both children are looked up in that
 * order, and a missing one ends bind with a NullPointerException naming it. The root is cast to
 * ConstraintLayout only when the binding is constructed.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

/**
 * No field besides root refers to the root view; both other fields come from lookups.
 */
public final class ELayoutColorStyleBinding implements ViewBinding {
    /** Root view binding for ELayoutColorStyleBinding. */
    @NonNull
    public final ConstraintLayout root;

    /** Cached value binding field for ELayoutColorStyleBinding. */
    @NonNull
    public final AppCompatImageView ivColor;
    /** Cached value binding field for ELayoutColorStyleBinding. */
    @NonNull
    public final RecyclerView rvColorSelect;

    public ELayoutColorStyleBinding(
        @NonNull ConstraintLayout root,
        @NonNull AppCompatImageView ivColor,
        @NonNull RecyclerView rvColorSelect) {
        this.root = root;
        this.ivColor = ivColor;
        this.rvColorSelect = rvColorSelect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ELayoutColorStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it after
     * inflation.
     */
    @NonNull
    public static ELayoutColorStyleBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.e_layout_color_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ELayoutColorStyleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // iv_color is checked first, so if both children are missing the message names
            // iv_color.
            id = R.id.iv_color;
            AppCompatImageView ivColor = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivColor == null) {
                break missingId;
            }

            id = R.id.rv_color_select;
            RecyclerView rvColorSelect = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rvColorSelect == null) {
                break missingId;
            }

            // The root is cast here, after both lookups succeed; a root of another type throws
            // ClassCastException at this point.
            return new ELayoutColorStyleBinding((ConstraintLayout) rootView, ivColor,
                rvColorSelect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
