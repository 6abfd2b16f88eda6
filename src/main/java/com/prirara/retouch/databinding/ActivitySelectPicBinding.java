/*
 * Gives the picture picker screen typed access to its six views: two selection containers, the
 * back and gallery icons, and two title texts. inflate builds activity_select_pic and passes its
 * root to bind. bind looks the views up one by one, in the order of the constructor's parameters,
 * and either returns a filled binding or throws for the first id it could not find. All fields are
 * final and set once, so a binding never changes which views it holds.
 */
package com.prirara.retouch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.prirara.retouch.R;
import views.ViewFinder;

/**
 * Binding for activity_select_pic: the gallery and drafts tabs of the picture picker.
 */
public final class ActivitySelectPicBinding implements ViewBinding {
    /**
     * The inflated layout's root, returned by getRoot; bind casts it, so a root of another view
     * type throws ClassCastException there.
     */
    public final ConstraintLayout rootView;

    public final ConstraintLayout clGallerySelect;
    public final ConstraintLayout clTopSelect;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivGallery;
    public final AppCompatTextView tvGalleryTitle;
    public final AppCompatTextView tvWork;

    public ActivitySelectPicBinding(ConstraintLayout rootView, ConstraintLayout clGallerySelect, ConstraintLayout clTopSelect, AppCompatImageView ivBack, AppCompatImageView ivGallery, AppCompatTextView tvGalleryTitle, AppCompatTextView tvWork) {
        this.rootView = rootView;
        this.clGallerySelect = clGallerySelect;
        this.clTopSelect = clTopSelect;
        this.ivBack = ivBack;
        this.ivGallery = ivGallery;
        this.tvGalleryTitle = tvGalleryTitle;
        this.tvWork = tvWork;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySelectPicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySelectPicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent;
        // through inflate(inflater), parent is null and the root's layout attributes are ignored.
        View root = inflater.inflate(R.layout.activity_select_pic, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view in order; the first one missing is named in the exception. */
    public static ActivitySelectPicBinding bind(View rootView) {
        int id;
        // Each null lookup breaks out of this block with id still set to that view's id, so the
        // exception below names exactly the first missing view, and later views are not looked up.
        missingId: {
            id = R.id.cl_gallery_select;
            ConstraintLayout clGallerySelect = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clGallerySelect == null) {
                break missingId;
            }

            id = R.id.cl_top_select;
            ConstraintLayout clTopSelect = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clTopSelect == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_gallery;
            AppCompatImageView ivGallery = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivGallery == null) {
                break missingId;
            }

            id = R.id.tv_gallery_title;
            AppCompatTextView tvGalleryTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvGalleryTitle == null) {
                break missingId;
            }

            id = R.id.tv_work;
            AppCompatTextView tvWork = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvWork == null) {
                break missingId;
            }

            return new ActivitySelectPicBinding((ConstraintLayout) rootView, clGallerySelect, clTopSelect, ivBack, ivGallery, tvGalleryTitle, tvWork);
        }
        // getResourceName turns the numeric id into its resource name for the message, for example
        // a name ending in id/tv_work when tvWork is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
