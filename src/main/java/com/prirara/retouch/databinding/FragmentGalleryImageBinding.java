/*
 * Gives one gallery folder page typed access to its picture list. inflate builds
 * fragment_gallery_image and hands its root to bind. bind looks up recycler_view and either
 * returns a binding holding the root and the list or throws naming the missing id.
 */
package com.prirara.retouch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.prirara.retouch.R;
import views.ViewFinder;

/**
 * Binding for fragment_gallery_image: the grid of one folder's pictures.
 */
public final class FragmentGalleryImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public FragmentGalleryImageBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentGalleryImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentGalleryImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the root is added to it below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_gallery_image, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view in order; the first one missing is named in the exception. */
    public static FragmentGalleryImageBinding bind(View rootView) {
        int id;
        // With one view, the block has one exit: a null list breaks to the throw, and anything
        // else returns.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException when the layout's root is not a
            // ConstraintLayout.
            return new FragmentGalleryImageBinding((ConstraintLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
