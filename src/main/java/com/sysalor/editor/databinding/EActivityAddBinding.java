/*
 * Typed binding for the e_activity_add layout. inflate creates the view tree and passes it to
 * bind, which finds the fl_container FrameLayout and the ll_ad_content LinearLayout and wraps them
 * with the ConstraintLayout root. A layout missing either child fails in bind with a
 * NullPointerException and yields no binding.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class EActivityAddBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.FrameLayout flContainer;

    public final android.widget.LinearLayout llAdContent;

    /**
     * Stores the views as passed, with no lookup or null check; only bind verifies them.
     */
    public EActivityAddBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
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

    public static EActivityAddBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EActivityAddBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root can take layout params from it, but attach stays false
        // so the call returns the layout root itself, which bind needs. Attaching is then done by
        // hand.
        View root = inflater.inflate(R.layout.e_activity_add, parent, false);
        if (attachToParent) {
            // With attachToParent true and parent null, this line throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static EActivityAddBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name
        int id;
        // A null lookup breaks out with id still naming the view that failed. For example, with
        // fl_container found and ll_ad_content null, id is R.id.ll_ad_content when the message is
        // built.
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

            return new EActivityAddBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, flContainer, llAdContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
