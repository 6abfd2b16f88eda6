/*
 * Binds the e_activity_remove_text layout into a holder for its ConstraintLayout root,
 * fl_container and ll_ad_content. inflate creates the view tree and always passes it to bind; bind
 * resolves the two ids in that order and either returns a filled holder or throws a
 * NullPointerException carrying the resource name of the first id not found.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EActivityRemoveTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final LinearLayout llAdContent;

    /**
     * No lookup or null check happens here; bind performs those before calling it.
     */
    public EActivityRemoveTextBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull FrameLayout flContainer, @NonNull LinearLayout llAdContent) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.llAdContent = llAdContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EActivityRemoveTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so attaching the root is left to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EActivityRemoveTextBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by the explicit addView below rather than by inflate, which
        // requires parent to be non-null whenever the flag is true.
        View root = inflater.inflate(R.layout.e_activity_remove_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EActivityRemoveTextBinding bind(@NonNull View rootView) {
        // Each lookup that fails breaks out with the id of the missing view.
        int id;
        missingId:
        {
            id = R.id.fl_container;
            FrameLayout flContainer = (FrameLayout) ViewFinder.findChildView(id, rootView);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.ll_ad_content;
            LinearLayout llAdContent = (LinearLayout) ViewFinder.findChildView(id, rootView);
            if (llAdContent == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top-level view is not a
            // ConstraintLayout.
            return new EActivityRemoveTextBinding((ConstraintLayout) rootView, flContainer,
                    llAdContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
