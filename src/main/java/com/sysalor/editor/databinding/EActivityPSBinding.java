/*
 * Maps the e_activity_p_s layout onto one object holding its root ConstraintLayout, twenty-six
 * required children and one optional FrameLayout. bind looks up each required id under the root in
 * a fixed order, stops at the first null result and throws a NullPointerException carrying that
 * id's resource name. Only when every lookup succeeds does it call the constructor. The
 * view_loading child is handed on to ELayoutLoadingBinding.bind, so its inner views are reached
 * through the nested viewLoading binding. The constructor then looks up fl_ptu_container on its
 * own, and bind never checks that id, so flPtuContainer can be null while every other field is
 * set.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalor.common.view.CommonLoadingView;
import com.sysalor.editor.R;
import com.sysalor.editor.view.longpress.LongPressImageView;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class EActivityPSBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAddPhoto;

    @NonNull
    public final ConstraintLayout clArrowKeys;

    @NonNull
    public final ConstraintLayout clLoadingTopBar;

    @NonNull
    public final ConstraintLayout clProcessLoading;

    @NonNull
    public final ConstraintLayout clTopBar;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final FragmentContainerView fragmentAddPhoto;

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * One of four LongPressImageView fields (ivUp, ivDown, ivLeft, ivRight); the other icon fields
     * are plain AppCompatImageView.
     */
    @NonNull
    public final LongPressImageView ivDown;

    @NonNull
    public final AppCompatImageView ivExport;

    @NonNull
    public final AppCompatImageView ivLayer;

    @NonNull
    public final LongPressImageView ivLeft;

    @NonNull
    public final AppCompatImageView ivLoadingBack;

    @NonNull
    public final AppCompatImageView ivPsAddPhoto;

    /**
     * Declared as AppCompatTextView, so it offers text-view methods rather than the image-view
     * ones of the fields around it.
     */
    @NonNull
    public final AppCompatTextView ivPsDone;

    @NonNull
    public final AppCompatImageView ivRedo;

    @NonNull
    public final LongPressImageView ivRight;

    @NonNull
    public final AppCompatImageView ivTutorial;

    @NonNull
    public final AppCompatImageView ivUndo;

    @NonNull
    public final LongPressImageView ivUp;

    @NonNull
    public final LinearLayout llAdContent;

    @NonNull
    public final CommonLoadingView processLoading;

    @NonNull
    public final RecyclerView rvPsCopyPhoto;

    @NonNull
    public final View viewCancelDeleteState;

    /**
     * Holds a nested binding, not a View: it is built by ELayoutLoadingBinding.bind from the
     * view_loading child, and code reaches that layout's inner views through it.
     */
    @NonNull
    public final ELayoutLoadingBinding viewLoading;
    public final FrameLayout flPtuContainer;

    /**
     * Parameters are positional and many share a type: six ConstraintLayout parameters in a row
     * counting rootView, and eight AppCompatImageView among the rest. A swap in bind's call would
     * still compile and bind the wrong view, so both lists must stay in field order.
     */
    public EActivityPSBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAddPhoto,
                              @NonNull ConstraintLayout clArrowKeys, @NonNull ConstraintLayout clLoadingTopBar,
                              @NonNull ConstraintLayout clProcessLoading, @NonNull ConstraintLayout clTopBar,
                              @NonNull FrameLayout flContainer,
                              @NonNull FragmentContainerView fragmentAddPhoto,
                              @NonNull FragmentContainerView fragmentContainerView,
                              @NonNull AppCompatImageView ivBack, @NonNull LongPressImageView ivDown,
                              @NonNull AppCompatImageView ivExport, @NonNull AppCompatImageView ivLayer,
                              @NonNull LongPressImageView ivLeft, @NonNull AppCompatImageView ivLoadingBack,
                              @NonNull AppCompatImageView ivPsAddPhoto, @NonNull AppCompatTextView ivPsDone,
                              @NonNull AppCompatImageView ivRedo, @NonNull LongPressImageView ivRight,
                              @NonNull AppCompatImageView ivTutorial, @NonNull AppCompatImageView ivUndo,
                              @NonNull LongPressImageView ivUp, @NonNull LinearLayout llAdContent,
                              @NonNull CommonLoadingView processLoading,
                              @NonNull RecyclerView rvPsCopyPhoto, @NonNull View viewCancelDeleteState,
                              @NonNull ELayoutLoadingBinding viewLoading) {
        this.rootView = rootView;
        this.clAddPhoto = clAddPhoto;
        this.clArrowKeys = clArrowKeys;
        this.clLoadingTopBar = clLoadingTopBar;
        this.clProcessLoading = clProcessLoading;
        this.clTopBar = clTopBar;
        this.flContainer = flContainer;
        this.fragmentAddPhoto = fragmentAddPhoto;
        this.fragmentContainerView = fragmentContainerView;
        this.ivBack = ivBack;
        this.ivDown = ivDown;
        this.ivExport = ivExport;
        this.ivLayer = ivLayer;
        this.ivLeft = ivLeft;
        this.ivLoadingBack = ivLoadingBack;
        this.ivPsAddPhoto = ivPsAddPhoto;
        this.ivPsDone = ivPsDone;
        this.ivRedo = ivRedo;
        this.ivRight = ivRight;
        this.ivTutorial = ivTutorial;
        this.ivUndo = ivUndo;
        this.ivUp = ivUp;
        this.llAdContent = llAdContent;
        this.processLoading = processLoading;
        this.rvPsCopyPhoto = rvPsCopyPhoto;
        this.viewCancelDeleteState = viewCancelDeleteState;
        this.viewLoading = viewLoading;
        // Views its users read beyond those bind() requires; null where the layout lacks one.
        this.flPtuContainer = ViewFinder.findChildViewById(R.id.fl_ptu_container, rootView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EActivityPSBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EActivityPSBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The inflater is always called with false, so parent only shapes the layout params;
        // addView below attaches the root and needs a non-null parent when the flag is true, while
        // the one-argument overload passes null and false.
        View root = inflater.inflate(R.layout.e_activity_p_s, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing required view throws only after the root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static EActivityPSBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in field order and id is overwritten before each one, so at a break it
            // names the view that just came back null. For example, if iv_tutorial alone is
            // absent, the message names iv_tutorial and the eighteen views found before it are
            // discarded, because nothing has been constructed yet.
            id = R.id.cl_add_photo;
            ConstraintLayout clAddPhoto = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clAddPhoto == null) {
                break missingId;
            }

            id = R.id.cl_arrow_keys;
            ConstraintLayout clArrowKeys = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clArrowKeys == null) {
                break missingId;
            }

            id = R.id.cl_loading_top_bar;
            ConstraintLayout clLoadingTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clLoadingTopBar == null) {
                break missingId;
            }

            id = R.id.cl_process_loading;
            ConstraintLayout clProcessLoading = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clProcessLoading == null) {
                break missingId;
            }

            id = R.id.cl_top_bar;
            ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clTopBar == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.fragment_add_photo;
            // The cast applies to the returned view before the null test; a null passes any cast,
            // but a view of another class throws ClassCastException instead of the missing-view
            // exception.
            FragmentContainerView fragmentAddPhoto = (FragmentContainerView) ViewFinder.findChildViewById(id, rootView);
            if (fragmentAddPhoto == null) {
                break missingId;
            }

            id = R.id.fragment_container_view;
            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewFinder.findChildViewById(id, rootView);
            if (fragmentContainerView == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_down;
            LongPressImageView ivDown = (LongPressImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivDown == null) {
                break missingId;
            }

            id = R.id.iv_export;
            AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivExport == null) {
                break missingId;
            }

            id = R.id.iv_layer;
            AppCompatImageView ivLayer = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivLayer == null) {
                break missingId;
            }

            id = R.id.iv_left;
            LongPressImageView ivLeft = (LongPressImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_loading_back;
            AppCompatImageView ivLoadingBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivLoadingBack == null) {
                break missingId;
            }

            id = R.id.iv_ps_add_photo;
            AppCompatImageView ivPsAddPhoto = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivPsAddPhoto == null) {
                break missingId;
            }

            id = R.id.iv_ps_done;
            AppCompatTextView ivPsDone = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (ivPsDone == null) {
                break missingId;
            }

            id = R.id.iv_redo;
            AppCompatImageView ivRedo = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivRedo == null) {
                break missingId;
            }

            id = R.id.iv_right;
            LongPressImageView ivRight = (LongPressImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.iv_tutorial;
            AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivTutorial == null) {
                break missingId;
            }

            id = R.id.iv_undo;
            AppCompatImageView ivUndo = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivUndo == null) {
                break missingId;
            }

            id = R.id.iv_up;
            LongPressImageView ivUp = (LongPressImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivUp == null) {
                break missingId;
            }

            id = R.id.ll_ad_content;
            LinearLayout llAdContent = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llAdContent == null) {
                break missingId;
            }

            id = R.id.process_loading;
            CommonLoadingView processLoading = (CommonLoadingView) ViewFinder.findChildViewById(id, rootView);
            if (processLoading == null) {
                break missingId;
            }

            id = R.id.rv_ps_copy_photo;
            RecyclerView rvPsCopyPhoto = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rvPsCopyPhoto == null) {
                break missingId;
            }

            id = R.id.view_cancel_delete_state;
            // No cast here, so this check only tests presence, and a view of any class with this
            // id satisfies it.
            View viewCancelDeleteState = ViewFinder.findChildViewById(id, rootView);
            if (viewCancelDeleteState == null) {
                break missingId;
            }

            id = R.id.view_loading;
            // Kept as a bare View because its typed children are resolved by the nested binding,
            // not in this method.
            View viewLoading = ViewFinder.findChildViewById(id, rootView);
            if (viewLoading == null) {
                break missingId;
            }
            // Called only after the null check, so the nested bind never receives null; anything
            // it throws passes out of this method, since no catch surrounds it.
            ELayoutLoadingBinding binding_viewLoading = ELayoutLoadingBinding.bind(viewLoading);

            // Reached only when all twenty-six lookups succeed; the root cast is the last check,
            // so a root that is not a ConstraintLayout fails with ClassCastException after every
            // child was found.
            return new EActivityPSBinding((ConstraintLayout) rootView, clAddPhoto, clArrowKeys,
                    clLoadingTopBar, clProcessLoading, clTopBar, flContainer, fragmentAddPhoto,
                    fragmentContainerView, ivBack, ivDown, ivExport, ivLayer, ivLeft, ivLoadingBack,
                    ivPsAddPhoto, ivPsDone, ivRedo, ivRight, ivTutorial, ivUndo, ivUp, llAdContent,
                    processLoading, rvPsCopyPhoto, viewCancelDeleteState, binding_viewLoading);
        }
        // The labeled block is left only through its return or a break, so this code runs only for
        // a missing view; getResourceName expands the int id to its package:type/entry form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
