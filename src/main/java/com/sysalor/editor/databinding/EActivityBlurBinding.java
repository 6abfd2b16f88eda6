/*
 * Typed binding for the e_activity_blur layout. inflate builds the tree and calls bind, which
 * resolves the fl_container FrameLayout and the ll_ad_content LinearLayout and packs them with the
 * ConstraintLayout root. A missing child stops binding with a NullPointerException that names it.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class EActivityBlurBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.FrameLayout flContainer;

    public final android.widget.LinearLayout llAdContent;

    public EActivityBlurBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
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
     * Same as the three-argument form with a null parent and no attaching.
     */
    public static EActivityBlurBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EActivityBlurBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root, not the parent.
        // Attaching, when asked for, happens by hand on the next lines.
        View root = inflater.inflate(R.layout.e_activity_blur, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static EActivityBlurBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name
        int id;
        // The label lets either null check jump straight to the error path. id is reassigned
        // before each lookup, so after a break it names the view that was not found: fl_container
        // when the first lookup fails, otherwise ll_ad_content.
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

            // Casts the root to ConstraintLayout; another root type throws ClassCastException.
            return new EActivityBlurBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, flContainer, llAdContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
