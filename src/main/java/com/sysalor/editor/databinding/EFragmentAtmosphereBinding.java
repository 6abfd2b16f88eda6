/*
 * Binds the e_fragment_atmosphere layout in the same way: inflate builds the tree and hands its
 * root to bind, which looks up each required id in turn and returns a binding only when all of
 * them are present. clAdjust and clMaterialShop hold bindings of nested layouts rather than the
 * views found under those ids, and viewLoading likewise wraps its view. The root must be a
 * ConstraintLayout. The first id that cannot be found aborts binding with a NullPointerException
 * that names it.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class EFragmentAtmosphereBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Despite the layout-like name, this holds the ELayoutAtmosphereAdjustBinding built from the
     * cl_adjust view, not a ConstraintLayout.
     */
    @NonNull
    public final ELayoutAtmosphereAdjustBinding clAdjust;

    @NonNull
    public final ConstraintLayout clBottomBar;

    /**
     * Likewise a wrapper binding around the cl_material_shop view, so its child views are reached
     * through this binding's fields.
     */
    @NonNull
    public final EEditorMaterialShopItemBinding clMaterialShop;

    @NonNull
    public final ConstraintLayout clTopBar;

    @NonNull
    public final FrameLayout flEditor;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivExport;

    /**
     * A ConstraintLayout Group found by id like any other view; changing its visibility applies to
     * the views it references.
     */
    @NonNull
    public final Group materialGroup;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final GreatSeekBar seekBar;

    @NonNull
    public final AppCompatTextView tvMaterialGroupName;

    @NonNull
    public final EViewLoadingBinding viewLoading;

    /**
     * Assigns each argument to its field with no lookup or null check, so bind must resolve every
     * view before calling it.
     */
    public EFragmentAtmosphereBinding(@NonNull ConstraintLayout rootView,
            @NonNull ELayoutAtmosphereAdjustBinding clAdjust,
            @NonNull ConstraintLayout clBottomBar,
            @NonNull EEditorMaterialShopItemBinding clMaterialShop,
            @NonNull ConstraintLayout clTopBar, @NonNull FrameLayout flEditor,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivExport,
            @NonNull Group materialGroup, @NonNull RecyclerView recyclerView,
            @NonNull GreatSeekBar seekBar, @NonNull AppCompatTextView tvMaterialGroupName,
            @NonNull EViewLoadingBinding viewLoading) {
        this.rootView = rootView;
        this.clAdjust = clAdjust;
        this.clBottomBar = clBottomBar;
        this.clMaterialShop = clMaterialShop;
        this.clTopBar = clTopBar;
        this.flEditor = flEditor;
        this.ivBack = ivBack;
        this.ivExport = ivExport;
        this.materialGroup = materialGroup;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.tvMaterialGroupName = tvMaterialGroupName;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Creates an unattached tree with no parent for layout params; the caller places getRoot into
     * a hierarchy.
     */
    @NonNull
    public static EFragmentAtmosphereBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EFragmentAtmosphereBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the inflated root as the return value, which
        // bind needs; parent only lends layout params.
        View root = inflater.inflate(R.layout.e_fragment_atmosphere, parent, false);
        // Manual attach step; attachToParent true with a null parent throws a NullPointerException
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EFragmentAtmosphereBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so the failing id survives the break and can be named in
        // the exception.
        int id;
        missingId: {
            id = R.id.cl_adjust;
            // Looked up as a plain View because only its wrapper binding is stored; the lookup
            // must still succeed before the wrapper is built.
            View clAdjust = ViewFinder.find(id, rootView);
            if (clAdjust == null) {
                break missingId;
            }
            ELayoutAtmosphereAdjustBinding binding_clAdjust = ELayoutAtmosphereAdjustBinding.bind(clAdjust);

            id = R.id.cl_bottom_bar;
            ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.find(id, rootView);
            if (clBottomBar == null) {
                break missingId;
            }

            id = R.id.cl_material_shop;
            View clMaterialShop = ViewFinder.find(id, rootView);
            if (clMaterialShop == null) {
                break missingId;
            }
            EEditorMaterialShopItemBinding binding_clMaterialShop = EEditorMaterialShopItemBinding.bind(clMaterialShop);

            id = R.id.cl_top_bar;
            ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.find(id, rootView);
            if (clTopBar == null) {
                break missingId;
            }

            id = R.id.fl_editor;
            // A view of another type under fl_editor fails this cast with ClassCastException, not
            // the missing-view error.
            FrameLayout flEditor = (FrameLayout) ViewFinder.find(id, rootView);
            if (flEditor == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.find(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_export;
            AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.find(id, rootView);
            if (ivExport == null) {
                break missingId;
            }

            id = R.id.material_group;
            Group materialGroup = (Group) ViewFinder.find(id, rootView);
            if (materialGroup == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            GreatSeekBar seekBar = (GreatSeekBar) ViewFinder.find(id, rootView);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_material_group_name;
            AppCompatTextView tvMaterialGroupName = (AppCompatTextView) ViewFinder.find(id, rootView);
            if (tvMaterialGroupName == null) {
                break missingId;
            }

            id = R.id.view_loading;
            View viewLoading = ViewFinder.find(id, rootView);
            if (viewLoading == null) {
                break missingId;
            }
            EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

            // Runs only after all lookups succeed; the root has no second field under another id
            // here, so rootView alone keeps it, and the cast throws ClassCastException for a root
            // that is not a ConstraintLayout.
            return new EFragmentAtmosphereBinding((ConstraintLayout) rootView, binding_clAdjust,
                    clBottomBar, binding_clMaterialShop, clTopBar, flEditor, ivBack, ivExport,
                    materialGroup, recyclerView, seekBar, tvMaterialGroupName, binding_viewLoading);
        }
        // The id left from the failed step is turned into its package:type/entry name, so the
        // message points at the exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
