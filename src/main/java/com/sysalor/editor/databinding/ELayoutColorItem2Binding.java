/*
 * Binds the views of a color list item, R.layout.e_layout_color_item_2. The root ConstraintLayout
 * is stored as both root and clItem. Three children are looked up by id in order: the status
 * container cl_status and the image views iv_color_item and iv_select. bind fails with a
 * NullPointerException naming the first of these that cannot be found.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutColorItem2Binding implements ViewBinding {
    /** Root view binding for ELayoutColorItem2Binding. */
    @NonNull
    public final ConstraintLayout root;

    /** Cached value binding field for ELayoutColorItem2Binding. */
    @NonNull
    public final ConstraintLayout clItem;
    /** Cached value binding field for ELayoutColorItem2Binding. */
    @NonNull
    public final ConstraintLayout clStatus;
    /** Cached value binding field for ELayoutColorItem2Binding. */
    @NonNull
    public final AppCompatImageView ivColorItem;
    /** Cached value binding field for ELayoutColorItem2Binding. */
    @NonNull
    public final AppCompatImageView ivSelect;

    public ELayoutColorItem2Binding(
        @NonNull ConstraintLayout root,
        @NonNull ConstraintLayout clItem,
        @NonNull ConstraintLayout clStatus,
        @NonNull AppCompatImageView ivColorItem,
        @NonNull AppCompatImageView ivSelect) {
        this.root = root;
        this.clItem = clItem;
        this.clStatus = clStatus;
        this.ivColorItem = ivColorItem;
        this.ivSelect = ivSelect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ELayoutColorItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent lends layout params during inflation without the inflater attaching. Attachment
     * happens here only when requested, and then parent must be non-null.
     */
    @NonNull
    public static ELayoutColorItem2Binding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.e_layout_color_item_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ELayoutColorItem2Binding bind(@NonNull View rootView) {
        // Records the id being searched so that a break leaves the failing one available.
        int id;
        missingId: {
            ConstraintLayout root = (ConstraintLayout) rootView;

            // clItem reuses the root reference; no search happens for it, so it cannot trigger the
            // error path.
            ConstraintLayout clItem = (ConstraintLayout) rootView;

            id = R.id.cl_status;
            ConstraintLayout clStatus = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clStatus == null) {
                break missingId;
            }

            // For example, if cl_status exists but iv_color_item does not, control breaks here and
            // iv_select is never searched.
            id = R.id.iv_color_item;
            AppCompatImageView ivColorItem = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivColorItem == null) {
                break missingId;
            }

            id = R.id.iv_select;
            AppCompatImageView ivSelect = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivSelect == null) {
                break missingId;
            }

            return new ELayoutColorItem2Binding(
                root,
                clItem,
                clStatus,
                ivColorItem,
                ivSelect);
        }
        // Converts the numeric id to its resource name for the message, which is then thrown as a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
