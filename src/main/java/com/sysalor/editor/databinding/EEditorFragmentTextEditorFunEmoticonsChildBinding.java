/*
 * Binds a layout with a ConstraintLayout root that holds one RecyclerView. inflate creates the
 * tree and passes it to bind. bind finds the list by id and wraps it, or throws a
 * NullPointerException that names the missing id.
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

public final class EEditorFragmentTextEditorFunEmoticonsChildBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public EEditorFragmentTextEditorFunEmoticonsChildBinding(@NonNull ConstraintLayout rootView,
                                                             @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EEditorFragmentTextEditorFunEmoticonsChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EEditorFragmentTextEditorFunEmoticonsChildBinding inflate(@NonNull LayoutInflater inflater,
                                                                            @Nullable ViewGroup parent,
                                                                            boolean attachToParent) {
        // The inflater never attaches, so bind receives this layout's own root; the optional
        // addView handles attaching.
        View root = inflater.inflate(R.layout.e_editor_fragment_text_editor_fun_emoticons_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EEditorFragmentTextEditorFunEmoticonsChildBinding bind(@NonNull View rootView) {
        // id stays set to recycler_view, the only lookup, so any failure message names that view.
        int id;
        missingId:
        {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (recyclerView != null) {
                // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                return new EEditorFragmentTextEditorFunEmoticonsChildBinding((ConstraintLayout) rootView,
                        recyclerView);
            }
            break missingId;
        }
        // getResourceName gives a readable resource name for the numeric id in the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
