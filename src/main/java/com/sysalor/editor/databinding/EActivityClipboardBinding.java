/*
 * Typed binding for the e_activity_clipboard layout. inflate builds the tree and gives the root to
 * bind, which looks up the fl_container FrameLayout and the ll_ad_content LinearLayout. bind
 * returns them with the ConstraintLayout root, or throws a NullPointerException naming the first
 * one that is absent.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class EActivityClipboardBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.FrameLayout flContainer;

    public final android.widget.LinearLayout llAdContent;

    public EActivityClipboardBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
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

    public static EActivityClipboardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EActivityClipboardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the returned view is the layout root; passing the parent
        // still lets the root take its layout params.
        View root = inflater.inflate(R.layout.e_activity_clipboard, parent, false);
        if (attachToParent) {
            // addView is called on parent, so attachToParent true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static EActivityClipboardBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name
        int id;
        // Checks run in order, and the first null breaks out. With fl_container absent,
        // ll_ad_content is never looked up and id stays R.id.fl_container.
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

            // Only reached when both children were found; the cast needs the root to be a
            // ConstraintLayout or throws ClassCastException.
            return new EActivityClipboardBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, flContainer, llAdContent);
        }
        // getResourceName gives the package:type/entry form of the id left by the failed lookup,
        // and it becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
