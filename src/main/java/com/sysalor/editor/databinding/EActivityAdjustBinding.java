/*
 * Typed binding for the e_activity_adjust layout. Either inflate overload builds the tree and
 * hands the root to bind. bind looks up fl_container, then ll_ad_content, and returns them with
 * the ConstraintLayout root, or throws a NullPointerException naming the first child it cannot
 * find.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class EActivityAdjustBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.FrameLayout flContainer;

    public final android.widget.LinearLayout llAdContent;

    /**
     * Plain field assignment; a binding made here directly skips the lookups and null checks done
     * in bind.
     */
    public EActivityAdjustBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
            android.widget.FrameLayout flContainer, android.widget.LinearLayout llAdContent) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.llAdContent = llAdContent;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not
     * attached.
     */
    public static EActivityAdjustBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EActivityAdjustBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout root rather
        // than the parent; the root is then added below, and bind receives the root either way.
        View root = inflater.inflate(R.layout.e_activity_adjust, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EActivityAdjustBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name
        int id;
        // The lookup order sets which id is reported. If both children are missing, fl_container
        // is named, because the first null breaks out before ll_ad_content is searched.
        missingId: {
            id = R.id.fl_container;
            android.widget.FrameLayout flContainer = (android.widget.FrameLayout) ViewFinder.findChildView(id, rootView);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.ll_ad_content;
            android.widget.LinearLayout llAdContent = (android.widget.LinearLayout) ViewFinder.findChildView(id, rootView);
            if (llAdContent == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a layout with any other root type throws
            // ClassCastException here.
            return new EActivityAdjustBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, flContainer, llAdContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
