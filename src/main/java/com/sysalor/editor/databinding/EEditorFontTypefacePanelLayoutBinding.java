/*
 * Binds a panel layout with a ConstraintLayout root that holds an AppCompatImageView and a
 * RecyclerView. inflate creates the tree unattached, adds it to the parent only if asked, and
 * passes it to bind. bind finds both children by id, image first. The first one missing causes a
 * NullPointerException that carries its resource name.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EEditorFontTypefacePanelLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivMaterialShop;

    @NonNull
    public final RecyclerView rvFontTypeface;

    public EEditorFontTypefacePanelLayoutBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull AppCompatImageView ivMaterialShop,
                                                 @NonNull
                                                 RecyclerView rvFontTypeface) {
        this.rootView = rootView;
        this.ivMaterialShop = ivMaterialShop;
        this.rvFontTypeface = rvFontTypeface;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EEditorFontTypefacePanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EEditorFontTypefacePanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // Inflating without attaching makes the returned view the panel root and not the parent,
        // which is what bind expects.
        View root = inflater.inflate(R.layout.e_editor_font_typeface_panel_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EEditorFontTypefacePanelLayoutBinding bind(@NonNull View rootView) {
        // id tracks the identifier currently being searched for, so the message after the labeled
        // block names whichever lookup failed.
        int id;
        missingId:
        {
            id = R.id.iv_material_shop;
            // A view under iv_material_shop of another class throws ClassCastException instead of
            // the missing-view error.
            AppCompatImageView ivMaterialShop = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivMaterialShop != null) {
                id = R.id.rv_font_typeface;
                RecyclerView rvFontTypeface = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
                if (rvFontTypeface != null) {
                    // Reached only when both children are present; the root cast requires the
                    // layout root to be a ConstraintLayout.
                    return new EEditorFontTypefacePanelLayoutBinding((ConstraintLayout) rootView,
                            ivMaterialShop,
                            rvFontTypeface);
                }
            }
            // Both failure paths arrive here, with id set to iv_material_shop if the first lookup
            // failed, or to rv_font_typeface if only the second did.
            break missingId;
        }
        // getResourceName converts the numeric id into its resource name for the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
