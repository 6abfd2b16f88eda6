/*
 * Binds a layout with a ConstraintLayout root that holds an included single-image layout and a
 * RecyclerView. inflate builds the view tree and hands it to bind. bind finds each required child
 * by id and wraps the included view in EEditorChildFragmentBackLayoutContentBinding. If a child is
 * absent, bind throws an exception that names it.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EEditorCropItemFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EEditorChildFragmentBackLayoutContentBinding ivChildBack;

    @NonNull
    public final RecyclerView recyclerView;

    public EEditorCropItemFragmentBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull EEditorChildFragmentBackLayoutContentBinding ivChildBack,
                                          @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.ivChildBack = ivChildBack;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EEditorCropItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EEditorCropItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The view is inflated unattached so that bind receives the layout root; passing the
        // parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.e_editor_crop_item_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EEditorCropItemFragmentBinding bind(@NonNull View rootView) {
        // id always holds the identifier being searched for, so a failed lookup leaves the right
        // id for the message after the labeled block. For example, if iv_child_back is found but
        // recycler_view is not, the message names recycler_view.
        int id;
        missingId:
        {
            id = R.id.iv_child_back;
            View ivChildBack = ViewFinder.findChildViewById(id, rootView);
            if (ivChildBack != null) {
                // The included view is bound through its own binding class, so whatever sits under
                // iv_child_back must itself be an AppCompatImageView.
                EEditorChildFragmentBackLayoutContentBinding binding = EEditorChildFragmentBackLayoutContentBinding
                        .bind(ivChildBack);
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
                if (recyclerView != null) {
                    return new EEditorCropItemFragmentBinding((ConstraintLayout) rootView,
                            binding,
                            recyclerView);
                }
            }
            // Both nested failure paths fall through to here, leaving the block with id still set
            // to the lookup that returned null.
            break missingId;
        }
        // getResourceName turns the numeric id into its full resource name, which makes the
        // exception message readable.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
