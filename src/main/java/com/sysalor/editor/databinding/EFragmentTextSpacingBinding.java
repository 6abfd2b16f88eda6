/*
 * Gives typed access to the views of the spacing panel layout, which has a cols group and a row
 * group, each with a label and a value text. inflate creates the layout and calls bind. bind finds
 * each required child plus the included back layout and a view under pv_info, then builds the
 * binding. A missing view ends in a NullPointerException that names its ID.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

/**
 * 字间距、行间距
 */
public final class EFragmentTextSpacingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCols;

    @NonNull
    public final ConstraintLayout clRow;

    /**
     * Not found by ID. bind casts the root itself, so in instances built by bind it is the same
     * object as rootView.
     */
    @NonNull
    public final ConstraintLayout dclRoot;

    @NonNull
    public final EEditorChildFragmentBackLayoutContentBinding ivChildBack;

    @NonNull
    public final AppCompatTextView tvCols;

    @NonNull
    public final AppCompatTextView tvColsValue;

    @NonNull
    public final AppCompatTextView tvRow;

    @NonNull
    public final AppCompatTextView tvRowValue;

    /**
     * Typed as plain View, so any view class under pv_info is accepted.
     */
    @NonNull
    public final View pvInfo;

    /**
     * Only stores the references it is given. All lookups and checks happen in bind.
     */
    public EFragmentTextSpacingBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ConstraintLayout clCols, @NonNull ConstraintLayout clRow,
                                        @NonNull ConstraintLayout dclRoot,
                                        @NonNull EEditorChildFragmentBackLayoutContentBinding ivChildBack,
                                        @NonNull AppCompatTextView tvCols, @NonNull AppCompatTextView tvColsValue,
                                        @NonNull AppCompatTextView tvRow, @NonNull AppCompatTextView tvRowValue,
                                        @NonNull View pvInfo) {
        this.rootView = rootView;
        this.clCols = clCols;
        this.clRow = clRow;
        this.dclRoot = dclRoot;
        this.ivChildBack = ivChildBack;
        this.tvCols = tvCols;
        this.tvColsValue = tvColsValue;
        this.tvRow = tvRow;
        this.tvRowValue = tvRowValue;
        this.pvInfo = pvInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EFragmentTextSpacingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EFragmentTextSpacingBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the new root is returned, while the parent can still
        // supply layout parameters.
        View root = inflater.inflate(R.layout.e_fragment_text_spacing, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EFragmentTextSpacingBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // A null result breaks out of this block. Only when every lookup succeeds is the return
        // inside it reached, and otherwise the error path below runs.
        missingId: {
            id = R.id.cl_cols;
            ConstraintLayout clCols = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clCols == null) {
                break missingId;
            }

            id = R.id.cl_row;
            ConstraintLayout clRow = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clRow == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout. The return repeats
            // this cast.
            ConstraintLayout dclRoot = (ConstraintLayout) rootView;

            id = R.id.iv_child_back;
            View ivChildBack = ViewFinder.findChildViewById(id, rootView);
            if (ivChildBack == null) {
                break missingId;
            }
            // iv_child_back is an included layout, so it is wrapped in that layout's own binding.
            EEditorChildFragmentBackLayoutContentBinding binding_ivChildBack = EEditorChildFragmentBackLayoutContentBinding.bind(ivChildBack);

            id = R.id.tv_cols;
            AppCompatTextView tvCols = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvCols == null) {
                break missingId;
            }

            id = R.id.tv_cols_value;
            AppCompatTextView tvColsValue = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvColsValue == null) {
                break missingId;
            }

            id = R.id.tv_row;
            AppCompatTextView tvRow = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvRow == null) {
                break missingId;
            }

            id = R.id.tv_row_value;
            AppCompatTextView tvRowValue = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvRowValue == null) {
                break missingId;
            }

            id = R.id.pv_info;
            View pvInfo = ViewFinder.findChildViewById(id, rootView);
            if (pvInfo == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order.
            return new EFragmentTextSpacingBinding((ConstraintLayout) rootView, clCols, clRow,
                    dclRoot, binding_ivChildBack, tvCols, tvColsValue, tvRow, tvRowValue, pvInfo);
        }
        // getResourceName gives the full resource name for the message, and throws
        // Resources.NotFoundException for an ID the resources do not hold.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
