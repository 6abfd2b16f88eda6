/*
 * Collects typed references for the colorize screen: a CompareView with before and after labels,
 * original and new size labels, a process-loading overlay with its own top bar and back button,
 * and an included loading view. The inflate overloads create R.layout.e_fragment_colorize and pass
 * its root to bind. bind looks up eighteen ids in a fixed order and wraps view_loading in
 * EViewLoadingBinding before calling the constructor. The first missing id stops the lookups and
 * is reported in a NullPointerException.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.CommonLoadingView;
import com.sysalor.editor.R;
import com.sysalor.editor.view.compare.CompareView;

import views.ViewFinder;

public final class EFragmentColorizeBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ConstraintLayout clBottomBar;
    public final ConstraintLayout clDone;
    public final ConstraintLayout clLoadingTopBar;
    public final ConstraintLayout clNew;
    public final ConstraintLayout clOrigin;
    public final ConstraintLayout clProcessLoading;
    public final ConstraintLayout clTopBar;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivExport;
    public final AppCompatImageView ivLoadingBack;
    public final AppCompatImageView ivTutorial;
    /**
     * Found under the separate id R.id.process_loading, independent of viewLoading, which is an
     * included layout held through its own binding.
     */
    public final CommonLoadingView processLoading;
    public final AppCompatTextView tvAfter;
    public final AppCompatTextView tvBefore;
    public final AppCompatTextView tvNewSize;
    public final AppCompatTextView tvOriginalSize;
    public final CompareView vCompare;
    /**
     * Holds the binding EViewLoadingBinding.bind built over the view at R.id.view_loading, not
     * that view itself.
     */
    public final EViewLoadingBinding viewLoading;

    /**
     * Performs no lookup or null check of its own; bind validates every argument before calling
     * it.
     */
    public EFragmentColorizeBinding(ConstraintLayout rootView,
            ConstraintLayout clBottomBar, ConstraintLayout clDone,
            ConstraintLayout clLoadingTopBar, ConstraintLayout clNew,
            ConstraintLayout clOrigin, ConstraintLayout clProcessLoading,
            ConstraintLayout clTopBar, AppCompatImageView ivBack,
            AppCompatImageView ivExport, AppCompatImageView ivLoadingBack,
            AppCompatImageView ivTutorial, CommonLoadingView processLoading,
            AppCompatTextView tvAfter, AppCompatTextView tvBefore,
            AppCompatTextView tvNewSize, AppCompatTextView tvOriginalSize,
            CompareView vCompare, EViewLoadingBinding viewLoading) {
        this.root = rootView;
        this.clBottomBar = clBottomBar;
        this.clDone = clDone;
        this.clLoadingTopBar = clLoadingTopBar;
        this.clNew = clNew;
        this.clOrigin = clOrigin;
        this.clProcessLoading = clProcessLoading;
        this.clTopBar = clTopBar;
        this.ivBack = ivBack;
        this.ivExport = ivExport;
        this.ivLoadingBack = ivLoadingBack;
        this.ivTutorial = ivTutorial;
        this.processLoading = processLoading;
        this.tvAfter = tvAfter;
        this.tvBefore = tvBefore;
        this.tvNewSize = tvNewSize;
        this.tvOriginalSize = tvOriginalSize;
        this.vCompare = vCompare;
        this.viewLoading = viewLoading;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent, so layout params declared on the root element are not applied
     * and nothing is attached.
     */
    public static EFragmentColorizeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EFragmentColorizeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the new root rather than parent; with
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.e_fragment_colorize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects a ConstraintLayout root containing all eighteen ids, each of the view type it is
     * cast to below.
     */
    public static EFragmentColorizeBinding bind(View rootView) {
        int id;
        // Every null result breaks out of this labeled block to the error path. Since id is always
        // assigned just before its lookup, that path reports the exact view that was absent.
        missingId: {
            // For example, if only cl_done were missing, the lookup below would succeed, the next
            // would break with id equal to R.id.cl_done, and no later id would be checked.
            id = R.id.cl_bottom_bar;
            ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clBottomBar == null) {
                break missingId;
            }

            id = R.id.cl_done;
            ConstraintLayout clDone = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clDone == null) {
                break missingId;
            }

            id = R.id.cl_loading_top_bar;
            ConstraintLayout clLoadingTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clLoadingTopBar == null) {
                break missingId;
            }

            id = R.id.cl_new;
            ConstraintLayout clNew = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clNew == null) {
                break missingId;
            }

            id = R.id.cl_origin;
            ConstraintLayout clOrigin = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clOrigin == null) {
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

            id = R.id.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_export;
            AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivExport == null) {
                break missingId;
            }

            id = R.id.iv_loading_back;
            AppCompatImageView ivLoadingBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivLoadingBack == null) {
                break missingId;
            }

            id = R.id.iv_tutorial;
            AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivTutorial == null) {
                break missingId;
            }

            id = R.id.process_loading;
            // A view with this id but of another class fails here with ClassCastException instead
            // of the missing-view error.
            CommonLoadingView processLoading = (CommonLoadingView) ViewFinder.findChildViewById(id, rootView);
            if (processLoading == null) {
                break missingId;
            }

            id = R.id.tv_after;
            AppCompatTextView tvAfter = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvAfter == null) {
                break missingId;
            }

            id = R.id.tv_before;
            AppCompatTextView tvBefore = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvBefore == null) {
                break missingId;
            }

            id = R.id.tv_new_size;
            AppCompatTextView tvNewSize = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvNewSize == null) {
                break missingId;
            }

            id = R.id.tv_original_size;
            AppCompatTextView tvOriginalSize = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvOriginalSize == null) {
                break missingId;
            }

            id = R.id.v_compare;
            CompareView vCompare = (CompareView) ViewFinder.findChildViewById(id, rootView);
            if (vCompare == null) {
                break missingId;
            }

            id = R.id.view_loading;
            // Fetched as a plain View because it is an included layout; this check covers only its
            // root id, and the wrapping is left to EViewLoadingBinding.bind.
            View viewLoading = ViewFinder.findChildViewById(id, rootView);
            if (viewLoading == null) {
                break missingId;
            }
            EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

            // Reached only when all eighteen lookups succeeded; the root cast is the last step
            // that can still fail.
            return new EFragmentColorizeBinding((ConstraintLayout) rootView, clBottomBar, clDone,
                    clLoadingTopBar, clNew, clOrigin, clProcessLoading, clTopBar, ivBack, ivExport,
                    ivLoadingBack, ivTutorial, processLoading, tvAfter, tvBefore, tvNewSize,
                    tvOriginalSize, vCompare, binding_viewLoading);
        }
        // getResourceName gives the full name, such as package:id/v_compare, so the message names
        // the id rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
