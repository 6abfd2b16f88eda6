/*
 * Binds the e_activity_remove_brush layout to a holder with two typed child views plus the root.
 * Both inflate overloads end in bind, which looks up fl_container and then ll_ad_content and
 * returns only if both are found; otherwise it throws a NullPointerException naming the first
 * missing id.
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

public final class EActivityMelnoTroBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final LinearLayout llAdContent;

    /**
     * Assigns without checks; only instances built by bind are known to have non-null views.
     */
    public EActivityMelnoTroBinding(@NonNull ConstraintLayout rootView,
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
    public static EActivityMelnoTroBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is left detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EActivityMelnoTroBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; a non-null parent only supplies layout params, and
        // addView attaches afterwards, which throws when attachToParent is true and parent is
        // null.
        View root = inflater.inflate(R.layout.e_activity_remove_brush, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EActivityMelnoTroBinding bind(@NonNull View rootView) {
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

            return new EActivityMelnoTroBinding((ConstraintLayout) rootView, flContainer,
                    llAdContent);
        }
        // If fl_container was found but ll_ad_content was not, id still holds R.id.ll_ad_content
        // here and the message carries its package-qualified resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
