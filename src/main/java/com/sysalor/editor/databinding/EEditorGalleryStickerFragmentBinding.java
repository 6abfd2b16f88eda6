/*
 * Binds a layout with a NestedScrollableHost root that holds a ConstraintLayout, a RecyclerView,
 * an AppCompatImageView and an AppCompatTextView. inflate builds the tree unattached, attaches it
 * only on request, and hands it to bind. bind checks the four children in a fixed nesting order:
 * cl_delete, gallery_recycler_view, iv_delete_icon, tv_delete. The first one missing stops the
 * search and is named in the thrown exception.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalor.common.view.NestedScrollableHost;
import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EEditorGalleryStickerFragmentBinding implements ViewBinding {
    @NonNull
    public final NestedScrollableHost rootView;

    @NonNull
    public final ConstraintLayout clDelete;

    @NonNull
    public final RecyclerView galleryRecyclerView;

    @NonNull
    public final AppCompatImageView ivDeleteIcon;

    @NonNull
    public final AppCompatTextView tvDelete;

    public EEditorGalleryStickerFragmentBinding(@NonNull NestedScrollableHost rootView,
                                                @NonNull ConstraintLayout clDelete,
                                                @NonNull RecyclerView galleryRecyclerView,
                                                @NonNull AppCompatImageView ivDeleteIcon,
                                                @NonNull AppCompatTextView tvDelete) {
        this.rootView = rootView;
        this.clDelete = clDelete;
        this.galleryRecyclerView = galleryRecyclerView;
        this.ivDeleteIcon = ivDeleteIcon;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public NestedScrollableHost getRoot() {
        return rootView;
    }

    @NonNull
    public static EEditorGalleryStickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EEditorGalleryStickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // Inflating unattached makes the returned view the NestedScrollableHost root instead of
        // the parent, which the root cast in bind relies on.
        View root = inflater.inflate(R.layout.e_editor_gallery_sticker_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EEditorGalleryStickerFragmentBinding bind(@NonNull View rootView) {
        // Each nested lookup first updates id, so when any lookup returns null, id still names
        // that view for the message after the labeled block.
        int id;
        missingId:
        {
            id = R.id.cl_delete;
            // A view found under an id but of another class throws ClassCastException; this holds
            // for every cast lookup here.
            ConstraintLayout clDelete = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clDelete != null) {
                id = R.id.gallery_recycler_view;
                RecyclerView galleryRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
                if (galleryRecyclerView != null) {
                    id = R.id.iv_delete_icon;
                    AppCompatImageView ivDeleteIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                    if (ivDeleteIcon != null) {
                        id = R.id.tv_delete;
                        AppCompatTextView tvDelete = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
                        if (tvDelete != null) {
                            // Reached only when all four lookups succeed; the root itself must be
                            // a NestedScrollableHost or this cast fails.
                            return new EEditorGalleryStickerFragmentBinding((NestedScrollableHost) rootView,
                                    clDelete,
                                    galleryRecyclerView,
                                    ivDeleteIcon,
                                    tvDelete);
                        }
                    }
                }
            }
            // Every failed lookup falls through the nested ifs to this break. For example, with
            // cl_delete and gallery_recycler_view present but iv_delete_icon absent, id holds
            // iv_delete_icon here.
            break missingId;
        }
        // getResourceName changes the numeric id into its resource name, so the message says which
        // view the layout lacks.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
