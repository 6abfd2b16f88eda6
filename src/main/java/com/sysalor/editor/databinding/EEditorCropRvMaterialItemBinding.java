/*
 * Binds a list item layout: a ConstraintLayout root holding a nested ConstraintLayout, four
 * AppCompatImageViews, an AppCompatTextView and two plain views. bind finds the eight children one
 * at a time in a fixed order and stops at the first one that is missing. Every inflate path
 * funnels into bind. The finished object keeps direct references, so callers read fields instead
 * of searching the tree again.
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

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EEditorCropRvMaterialItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clStatus;

    @NonNull
    public final AppCompatImageView ivDownload;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatImageView ivSelect;

    @NonNull
    public final AppCompatImageView ivVipTag;

    /**
     * Declared only as View, so bind never casts it and accepts any view class under progress_bar;
     * callers must cast to use a more specific API.
     */
    @NonNull
    public final View progressBar;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Also declared as plain View, with no cast in bind.
     */
    @NonNull
    public final View tvTitleBg;

    public EEditorCropRvMaterialItemBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ConstraintLayout clContent,
                                            @NonNull ConstraintLayout clStatus,
                                            @NonNull AppCompatImageView ivDownload,
                                            @NonNull AppCompatImageView ivIcon,
                                            @NonNull AppCompatImageView ivSelect,
                                            @NonNull AppCompatImageView ivVipTag,
                                            @NonNull View progressBar,
                                            @NonNull AppCompatTextView tvTitle,
                                            @NonNull View tvTitleBg) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clStatus = clStatus;
        this.ivDownload = ivDownload;
        this.ivIcon = ivIcon;
        this.ivSelect = ivSelect;
        this.ivVipTag = ivVipTag;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
        this.tvTitleBg = tvTitleBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EEditorCropRvMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EEditorCropRvMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // The view is inflated unattached so that the returned view is the item root, which bind
        // expects, while the parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.e_editor_crop_rv_material_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EEditorCropRvMaterialItemBinding bind(@NonNull View rootView) {
        // clContent is not looked up by id: it is the root itself, so clContent and rootView are
        // the same object. A root that is not a ConstraintLayout throws ClassCastException here,
        // before any child lookup.
        ConstraintLayout clContent = (ConstraintLayout) rootView;

        // Each step stores its id before the lookup and breaks out of the labeled block on null.
        // The error below therefore names the first missing view in this order: cl_status,
        // iv_download, iv_icon, iv_select, iv_vip_tag, progress_bar, tv_title, tv_title_bg.
        int id;
        missingId:
        {
            id = R.id.cl_status;
            // A view found under this id but of another class throws ClassCastException, not the
            // missing-view error; the same holds for every cast lookup below.
            ConstraintLayout clStatus = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clStatus == null) {
                break missingId;
            }

            id = R.id.iv_download;
            AppCompatImageView ivDownload = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView ivIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_select;
            AppCompatImageView ivSelect = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.iv_vip_tag;
            AppCompatImageView ivVipTag = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivVipTag == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            View progressBar = ViewFinder.findChildViewById(id, rootView);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_bg;
            View tvTitleBg = ViewFinder.findChildViewById(id, rootView);
            if (tvTitleBg == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. The arguments must follow the
            // constructor's parameter order, because several share a type and a swap would still
            // compile.
            return new EEditorCropRvMaterialItemBinding((ConstraintLayout) rootView,
                    clContent,
                    clStatus,
                    ivDownload,
                    ivIcon,
                    ivSelect,
                    ivVipTag,
                    progressBar,
                    tvTitle,
                    tvTitleBg);
        }
        // Reached only through a break, when id holds the id of the view that was not found.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
