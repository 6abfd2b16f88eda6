/*
 * Holds the views of the clone-stamp menu layout, R.layout.e_layout_clone_stamp_menu, found once
 * so callers read fields instead of searching the tree. Every field except root comes from a child
 * lookup: five ConstraintLayouts and five AppCompatImageViews, fetched in a fixed order. bind
 * casts the given root only when building the result. Any null lookup sends control to a
 * NullPointerException that names the first missing id.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

/**
 * Eleven final fields, all set by the constructor; none of them change after bind returns.
 */
public final class ELayoutCloneStampMenuBinding implements ViewBinding {
    /** Root view binding for ELayoutCloneStampMenuBinding. */
    @NonNull
    public final ConstraintLayout root;

    /** Cached value binding field for ELayoutCloneStampMenuBinding. */
    @NonNull
    public final ConstraintLayout clAlpha;
    /** Cached value binding field for ELayoutCloneStampMenuBinding. */
    @NonNull
    public final ConstraintLayout clCloneStampMenu;
    /** Cached value binding field for ELayoutCloneStampMenuBinding. */
    @NonNull
    public final ConstraintLayout clContent;
    /** Cached value binding field for ELayoutCloneStampMenuBinding. */
    @NonNull
    public final ConstraintLayout clFeather;
    /** Cached value binding field for ELayoutCloneStampMenuBinding. */
    @NonNull
    public final ConstraintLayout clSize;
    /** Cached value binding field for ELayoutCloneStampMenuBinding. */
    @NonNull
    public final AppCompatImageView ivAlpha;
    /** Cached value binding field for ELayoutCloneStampMenuBinding. */
    @NonNull
    public final AppCompatImageView ivCloneStampMenuContent;
    /** Cached value binding field for ELayoutCloneStampMenuBinding. */
    @NonNull
    public final AppCompatImageView ivDropUp;
    /** Cached value binding field for ELayoutCloneStampMenuBinding. */
    @NonNull
    public final AppCompatImageView ivFeather;
    /** Cached value binding field for ELayoutCloneStampMenuBinding. */
    @NonNull
    public final AppCompatImageView ivSize;

    /**
     * Assigns fields in parameter order. The argument order at the call in bind must match this
     * list, because the five ConstraintLayout parameters share a type, as do the five image
     * parameters, so a swap would still compile.
     */
    public ELayoutCloneStampMenuBinding(
        @NonNull ConstraintLayout root,
        @NonNull ConstraintLayout clAlpha,
        @NonNull ConstraintLayout clCloneStampMenu,
        @NonNull ConstraintLayout clContent,
        @NonNull ConstraintLayout clFeather,
        @NonNull ConstraintLayout clSize,
        @NonNull AppCompatImageView ivAlpha,
        @NonNull AppCompatImageView ivCloneStampMenuContent,
        @NonNull AppCompatImageView ivDropUp,
        @NonNull AppCompatImageView ivFeather,
        @NonNull AppCompatImageView ivSize) {
        this.root = root;
        this.clAlpha = clAlpha;
        this.clCloneStampMenu = clCloneStampMenu;
        this.clContent = clContent;
        this.clFeather = clFeather;
        this.clSize = clSize;
        this.ivAlpha = ivAlpha;
        this.ivCloneStampMenuContent = ivCloneStampMenuContent;
        this.ivDropUp = ivDropUp;
        this.ivFeather = ivFeather;
        this.ivSize = ivSize;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ELayoutCloneStampMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation passes parent for layout params but does not attach, then adds the root itself
     * when asked, so bind sees the menu root. parent must not be null if attachToParent is true.
     */
    @NonNull
    public static ELayoutCloneStampMenuBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.e_layout_clone_stamp_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ELayoutCloneStampMenuBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so the error path can name it.
        int id;
        missingId: {
            // The chain starts with child lookups right away. The root is not cast until the
            // constructor call, so a root of the wrong type surfaces as ClassCastException only
            // after all ten lookups succeed.
            id = R.id.cl_alpha;
            ConstraintLayout clAlpha = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clAlpha == null) {
                break missingId;
            }

            id = R.id.cl_clone_stamp_menu;
            ConstraintLayout clCloneStampMenu = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clCloneStampMenu == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_feather;
            ConstraintLayout clFeather = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clFeather == null) {
                break missingId;
            }

            id = R.id.cl_size;
            ConstraintLayout clSize = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clSize == null) {
                break missingId;
            }

            // Image lookups follow the containers, so a layout missing both cl_size and iv_alpha
            // reports cl_size.
            id = R.id.iv_alpha;
            AppCompatImageView ivAlpha = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivAlpha == null) {
                break missingId;
            }

            id = R.id.iv_clone_stamp_menu_content;
            AppCompatImageView ivCloneStampMenuContent = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivCloneStampMenuContent == null) {
                break missingId;
            }

            id = R.id.iv_drop_up;
            AppCompatImageView ivDropUp = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivDropUp == null) {
                break missingId;
            }

            id = R.id.iv_feather;
            AppCompatImageView ivFeather = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivFeather == null) {
                break missingId;
            }

            id = R.id.iv_size;
            AppCompatImageView ivSize = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivSize == null) {
                break missingId;
            }

            // The cast of rootView here is the only point where the root's type is checked.
            return new ELayoutCloneStampMenuBinding((ConstraintLayout) rootView, clAlpha, clCloneStampMenu,
                clContent, clFeather, clSize, ivAlpha, ivCloneStampMenuContent,
                ivDropUp, ivFeather, ivSize);
        }
        // For instance, if iv_drop_up is absent, the block is left with id equal to
        // R.id.iv_drop_up and the message carries that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
