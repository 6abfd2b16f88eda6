/*
 * Gives typed access to the views of the background layout, inflated from R.layout.e_layout_bg.
 * inflate produces the view tree and bind fills the fields. The root doubles as clBg, the
 * RecyclerView is cast directly, and the cl_more and tv_bg_group_name children are each wrapped in
 * their own nested binding class. A missing child aborts bind with a NullPointerException naming
 * the first absent id.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutBgBinding implements ViewBinding {
    /** Root view binding for ELayoutBgBinding. */
    @NonNull
    public final ConstraintLayout root;

    /** Cached value binding field for ELayoutBgBinding. */
    @NonNull
    public final ConstraintLayout clBg;
    /** Cached value binding field for ELayoutBgBinding. */
    @NonNull
    public final EEditorCropRvMaterialItemBinding clMore;
    /** Cached value binding field for ELayoutBgBinding. */
    @NonNull
    public final RecyclerView rvBg;
    /** Cached value binding field for ELayoutBgBinding. */
    @NonNull
    public final EEditorLayoutListGourpNameBinding tvBgGroupName;

    public ELayoutBgBinding(
        @NonNull ConstraintLayout root,
        @NonNull ConstraintLayout clBg,
        @NonNull EEditorCropRvMaterialItemBinding clMore,
        @NonNull RecyclerView rvBg,
        @NonNull EEditorLayoutListGourpNameBinding tvBgGroupName) {
        this.root = root;
        this.clBg = clBg;
        this.clMore = clMore;
        this.rvBg = rvBg;
        this.tvBgGroupName = tvBgGroupName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ELayoutBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches manually after inflating so that bind always receives the layout root. A non-null
     * parent is required when attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static ELayoutBgBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.e_layout_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ELayoutBgBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ConstraintLayout root = (ConstraintLayout) rootView;

            // clBg is the root view cast again, so it is the same object as root.
            ConstraintLayout clBg = (ConstraintLayout) rootView;

            // cl_more is looked up as a plain View and passed to
            // EEditorCropRvMaterialItemBinding.bind, so clMore holds that nested binding rather
            // than a layout view.
            id = R.id.cl_more;
            View clMore = ViewFinder.findChildViewById(id, rootView);
            if (clMore == null) {
                break missingId;
            }
            EEditorCropRvMaterialItemBinding clMoreBinding = EEditorCropRvMaterialItemBinding.bind(clMore);

            id = R.id.rv_bg;
            RecyclerView rvBg = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rvBg == null) {
                break missingId;
            }

            // Follows the same pattern as cl_more: the group-name view is bound through
            // EEditorLayoutListGourpNameBinding, and the field stores that binding.
            id = R.id.tv_bg_group_name;
            View tvBgGroupName = ViewFinder.findChildViewById(id, rootView);
            if (tvBgGroupName == null) {
                break missingId;
            }
            EEditorLayoutListGourpNameBinding tvBgGroupNameBinding = EEditorLayoutListGourpNameBinding.bind(tvBgGroupName);

            return new ELayoutBgBinding(
                root,
                clBg,
                clMoreBinding,
                rvBg,
                tvBgGroupNameBinding);
        }
        // id still holds whichever lookup failed. For example, a layout without rv_bg stops right
        // after cl_more succeeds and reports the rv_bg resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
