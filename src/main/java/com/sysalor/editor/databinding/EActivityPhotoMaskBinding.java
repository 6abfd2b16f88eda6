/*
 * Binds the e_activity_photo_mask layout: the root ConstraintLayout plus one FrameLayout child and
 * one LinearLayout child, held in final fields. Callers can inflate, which creates the view tree
 * and then binds it, or call bind on a tree they already have. Both paths run the same id checks
 * and throw the same NullPointerException when a child is missing.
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

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class EActivityPhotoMaskBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final LinearLayout llAdContent;

    public EActivityPhotoMaskBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContainer,
                                     @NonNull LinearLayout llAdContent) {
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
    public static EActivityPhotoMaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EActivityPhotoMaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing false while still giving parent lets the inflater build layout params from that
        // parent without adding the view; the explicit addView then attaches it, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.e_activity_photo_mask, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EActivityPhotoMaskBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.fl_container;
            // Checked first, so when both children are absent the exception names fl_container,
            // not ll_ad_content.
            FrameLayout flContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.ll_ad_content;
            LinearLayout llAdContent = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llAdContent == null) {
                break missingId;
            }

            // The root cast happens only after both children are found, and a root of another
            // class throws ClassCastException here.
            return new EActivityPhotoMaskBinding((ConstraintLayout) rootView, flContainer, llAdContent);
        }
        // Reached only through a break; getResourceName turns the int id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
