/*
 * Typed binding for the e_activity_cutout layout, which has three required children: the
 * fl_container FrameLayout, the ll_ad_content LinearLayout and the view_loading FrameLayout.
 * inflate builds the tree and hands it to bind. bind looks the children up in that order and wraps
 * them with the ConstraintLayout root, or throws a NullPointerException naming the first one not
 * found.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class EActivityCutoutBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.FrameLayout flContainer;

    public final android.widget.LinearLayout llAdContent;

    /**
     * Second FrameLayout, found under view_loading; the other bindings of this kind have no third
     * field.
     */
    public final android.widget.FrameLayout viewLoading;

    /**
     * Takes the views as given without checking them; bind is the path that guarantees each is
     * non-null.
     */
    public EActivityCutoutBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
            android.widget.FrameLayout flContainer, android.widget.LinearLayout llAdContent,
            android.widget.FrameLayout viewLoading) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.llAdContent = llAdContent;
        this.viewLoading = viewLoading;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static EActivityCutoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EActivityCutoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the layout root, not the parent, which bind needs; a
        // parent, when passed, still supplies layout params. Attaching is done by hand just below.
        View root = inflater.inflate(R.layout.e_activity_cutout, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static EActivityCutoutBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name
        int id;
        // The first null lookup breaks out with id left on that view. For example, if fl_container
        // and ll_ad_content are found but view_loading is not, id is R.id.view_loading. If both
        // ll_ad_content and view_loading are missing, only ll_ad_content is reported.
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

            // Checked last, so it is named only when the two earlier children are present.
            id = R.id.view_loading;
            android.widget.FrameLayout viewLoading = (android.widget.FrameLayout) ViewFinder.findChildView(id, rootView);
            if (viewLoading == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the cast throws ClassCastException
            // unless the root is a ConstraintLayout.
            return new EActivityCutoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, flContainer, llAdContent, viewLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
