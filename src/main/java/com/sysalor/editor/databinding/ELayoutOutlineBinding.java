/*
 * Binds the outline layout, whose only looked-up child is a RecyclerView, while the root
 * ConstraintLayout also serves as clBorder. bind throws naming rv_outline when that child is
 * absent. The inflate overloads build the view from the layout resource before calling bind.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ELayoutOutlineBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clBorder;
    public final RecyclerView rvOutline;

    public ELayoutOutlineBinding(ConstraintLayout rootView, ConstraintLayout clBorder, RecyclerView rvOutline) {
        this.rootView = rootView;
        this.clBorder = clBorder;
        this.rvOutline = rvOutline;
    }

    public static ELayoutOutlineBinding bind(View view) {
        // The root cast happens before any lookup, so a root of another type fails with
        // ClassCastException rather than the missing-view message.
        ConstraintLayout root = (ConstraintLayout) view;
        int i = R.id.rv_outline;
        RecyclerView rvOutline = (RecyclerView) ViewFinder.findChildViewById(i, view);
        if (rvOutline != null) {
            // root is passed twice, so clBorder and rootView refer to the same layout.
            return new ELayoutOutlineBinding(root, root, rvOutline);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ELayoutOutlineBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ELayoutOutlineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Parent, if any, only supplies layout params here; attaching happens through addView
        // below.
        View inflate = layoutInflater.inflate(R.layout.e_layout_outline, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
