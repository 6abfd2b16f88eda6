/*
 * Ties the e_fragment_graffiti_text_typeface layout to typed fields: an included material-shop
 * view wrapped in its own binding, a ConstraintLayout, a RecyclerView and a text view. The inflate
 * overloads inflate that layout and end in bind, which checks the four required ids in order and
 * stops at the first absent one with a NullPointerException naming it.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EFragmentGraffitiTextTypefaceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds EEditorMaterialShopItemBinding rather than a view; bind wraps the found include before
     * the constructor gets it.
     */
    @NonNull
    public final EEditorMaterialShopItemBinding clMaterialShop;

    @NonNull
    public final ConstraintLayout clTypeface;

    @NonNull
    public final RecyclerView rvFontTypeface;

    @NonNull
    public final AppCompatTextView tvMaterialGroupName;

    public EFragmentGraffitiTextTypefaceBinding(@NonNull ConstraintLayout rootView,
            @NonNull EEditorMaterialShopItemBinding clMaterialShop, @NonNull ConstraintLayout clTypeface,
            @NonNull RecyclerView rvFontTypeface, @NonNull AppCompatTextView tvMaterialGroupName) {
        this.rootView = rootView;
        this.clMaterialShop = clMaterialShop;
        this.clTypeface = clTypeface;
        this.rvFontTypeface = rvFontTypeface;
        this.tvMaterialGroupName = tvMaterialGroupName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EFragmentGraffitiTextTypefaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EFragmentGraffitiTextTypefaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the new root rather than parent;
        // attaching, when asked, needs a non-null parent and happens on the next lines.
        View root = inflater.inflate(R.layout.e_fragment_graffiti_text_typeface, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EFragmentGraffitiTextTypefaceBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below.
        int id;
        // id is updated before each lookup, so after a break it names the failed view; if
        // cl_material_shop and cl_typeface are found but rv_font_typeface is not, the message
        // names rv_font_typeface.
        missingId: {
            id = R.id.cl_material_shop;
            View clMaterialShop = ViewFinder.findChildViewById(id, rootView);
            if (clMaterialShop == null) {
                break missingId;
            }
            // This nested bind runs before the other three lookups, and only its result, not the
            // raw view, reaches the constructor.
            EEditorMaterialShopItemBinding binding_clMaterialShop = EEditorMaterialShopItemBinding.bind(clMaterialShop);

            id = R.id.cl_typeface;
            ConstraintLayout clTypeface = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clTypeface == null) {
                break missingId;
            }

            id = R.id.rv_font_typeface;
            RecyclerView rvFontTypeface = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rvFontTypeface == null) {
                break missingId;
            }

            id = R.id.tv_material_group_name;
            AppCompatTextView tvMaterialGroupName = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvMaterialGroupName == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root's cast to ConstraintLayout
            // happens here, after its children were found.
            return new EFragmentGraffitiTextTypefaceBinding((ConstraintLayout) rootView, binding_clMaterialShop,
                    clTypeface, rvFontTypeface, tvMaterialGroupName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
