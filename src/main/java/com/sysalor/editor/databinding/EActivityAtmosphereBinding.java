/*
 * Typed binding for the e_activity_atmosphere layout. Its FrameLayout is looked up as fl_content,
 * not fl_container, so the field and id differ from the similar bindings. inflate builds the tree,
 * and bind finds fl_content and ll_ad_content and wraps them with the ConstraintLayout root, or
 * fails with a NullPointerException.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class EActivityAtmosphereBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.FrameLayout flContent;

    public final android.widget.LinearLayout llAdContent;

    /**
     * Keeps the three views as given; no lookup or null check happens on this path.
     */
    public EActivityAtmosphereBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
            android.widget.FrameLayout flContent, android.widget.LinearLayout llAdContent) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.llAdContent = llAdContent;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static EActivityAtmosphereBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EActivityAtmosphereBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root use parent-derived layout params while
        // still returning the layout root, which bind expects. A null parent with attachToParent
        // true fails on the addView below.
        View root = inflater.inflate(R.layout.e_activity_atmosphere, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EActivityAtmosphereBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name
        int id;
        // On each null result the block is left early and id keeps that view's resource id. For
        // example, a layout without ll_ad_content leaves id equal to R.id.ll_ad_content for the
        // name lookup.
        missingId: {
            id = R.id.fl_content;
            android.widget.FrameLayout flContent = (android.widget.FrameLayout) ViewFinder.findChildView(id, rootView);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.ll_ad_content;
            android.widget.LinearLayout llAdContent = (android.widget.LinearLayout) ViewFinder.findChildView(id, rootView);
            if (llAdContent == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null; the cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new EActivityAtmosphereBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, flContent, llAdContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
