/*
 * Gives the all-tools sheet typed access to its back and VIP icons and its tool list. Callers
 * either inflate fragment_home_more or pass an existing root to bind. bind finds ivBack, ivVip and
 * rvFunction in that order and builds the binding from them, or throws naming the first one not
 * found, so a binding from bind never holds a null view.
 */
package com.prirara.retouch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.prirara.retouch.R;
import views.ViewFinder;

/**
 * Binding for fragment_home_more: the sheet listing every tool.
 */
public final class FragmentHomeMoreBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivVip;
    public final RecyclerView rvFunction;

    public FragmentHomeMoreBinding(ConstraintLayout rootView, AppCompatImageView ivBack, AppCompatImageView ivVip, RecyclerView rvFunction) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivVip = ivVip;
        this.rvFunction = rvFunction;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is given to inflate only for layout params; attaching is left to the branch
        // below, so bind sees the root itself either way.
        View root = inflater.inflate(R.layout.fragment_home_more, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view in order; the first one missing is named in the exception. */
    public static FragmentHomeMoreBinding bind(View rootView) {
        int id;
        // These ids are camelCase (ivBack, ivVip, rvFunction), unlike the snake_case ids used by
        // the other bindings here; renaming one in the layout must be matched here.
        missingId: {
            id = R.id.ivBack;
            AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivVip;
            AppCompatImageView ivVip = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.rvFunction;
            RecyclerView rvFunction = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rvFunction == null) {
                break missingId;
            }

            return new FragmentHomeMoreBinding((ConstraintLayout) rootView, ivBack, ivVip, rvFunction);
        }
        // id holds the first missing view's id, for example R.id.ivVip when ivBack was found but
        // ivVip was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
