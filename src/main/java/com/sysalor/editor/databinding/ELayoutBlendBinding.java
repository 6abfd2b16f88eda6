/*
 * Wraps the blend layout, R.layout.e_layout_blend, whose only child lookup is the RecyclerView
 * rv_blend. The root view is stored twice, as root and as clBlend. bind throws a
 * NullPointerException naming rv_blend if that child cannot be found.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutBlendBinding implements ViewBinding {
    /** Root view binding for ELayoutBlendBinding. */
    @NonNull
    public final ConstraintLayout root;

    /** Cached value binding field for ELayoutBlendBinding. */
    @NonNull
    public final ConstraintLayout clBlend;
    /** Cached value binding field for ELayoutBlendBinding. */
    @NonNull
    public final RecyclerView rvBlend;

    public ELayoutBlendBinding(
        @NonNull ConstraintLayout root,
        @NonNull ConstraintLayout clBlend,
        @NonNull RecyclerView rvBlend) {
        this.root = root;
        this.clBlend = clBlend;
        this.rvBlend = rvBlend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ELayoutBlendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params during inflation. It must be non-null when
     * attachToParent is true, since addView is then called on it.
     */
    @NonNull
    public static ELayoutBlendBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.e_layout_blend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ELayoutBlendBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ConstraintLayout root = (ConstraintLayout) rootView;

            // No lookup happens here: clBlend is the root cast to ConstraintLayout, identical to
            // root.
            ConstraintLayout clBlend = (ConstraintLayout) rootView;

            id = R.id.rv_blend;
            RecyclerView rvBlend = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rvBlend == null) {
                break missingId;
            }

            return new ELayoutBlendBinding(
                root,
                clBlend,
                rvBlend);
        }
        // With a single lookup, the only id that can reach this point is R.id.rv_blend.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
