/*
 * Binds the simpler color item layout, R.layout.e_layout_color_item. It holds its root twice, as
 * root and clBg, plus one child image view found under iv_color. bind throws a
 * NullPointerException naming iv_color when that view is absent; otherwise it returns a binding
 * whose three fields are all set.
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

public final class ELayoutColorItemBinding implements ViewBinding {
    /** Root view binding for ELayoutColorItemBinding. */
    @NonNull
    public final ConstraintLayout root;

    /** Cached value binding field for ELayoutColorItemBinding. */
    @NonNull
    public final ConstraintLayout clBg;
    /** Cached value binding field for ELayoutColorItemBinding. */
    @NonNull
    public final AppCompatImageView ivColor;

    public ELayoutColorItemBinding(
        @NonNull ConstraintLayout root,
        @NonNull ConstraintLayout clBg,
        @NonNull AppCompatImageView ivColor) {
        this.root = root;
        this.clBg = clBg;
        this.ivColor = ivColor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ELayoutColorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is done after inflation, so bind gets the item root. Setting attachToParent to
     * true requires a non-null parent.
     */
    @NonNull
    public static ELayoutColorItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.e_layout_color_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ELayoutColorItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ConstraintLayout root = (ConstraintLayout) rootView;

            // clBg is the same ConstraintLayout as root, taken from the cast rather than a lookup.
            ConstraintLayout clBg = (ConstraintLayout) rootView;

            id = R.id.iv_color;
            AppCompatImageView ivColor = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivColor == null) {
                break missingId;
            }

            return new ELayoutColorItemBinding(
                root,
                clBg,
                ivColor);
        }
        // iv_color is the only lookup, so it is the only id this message can name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
