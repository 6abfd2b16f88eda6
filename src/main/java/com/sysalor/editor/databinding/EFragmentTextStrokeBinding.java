/*
 * Binds the stroke panel layout, with alpha, color and width groups, so callers reach its views
 * through typed fields. inflate creates the layout and calls bind, which checks the twelve
 * required views and throws naming the first one missing. The constructor then performs ten more
 * lookups of its own whose results may be null. Those optional fields are therefore filled
 * whichever path built the binding, including a direct constructor call.
 */
package com.sysalor.editor.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;
import com.sysalor.editor.view.CircleColorView;

import views.ViewFinder;

/**
 * 文字描边
 */
public final class EFragmentTextStrokeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAlpha;

    @NonNull
    public final ConstraintLayout clColor;

    @NonNull
    public final ConstraintLayout clWidth;

    /**
     * Not found by ID. bind casts the root itself, so in instances built by bind it is the same
     * object as rootView.
     */
    @NonNull
    public final ConstraintLayout dclRoot;

    /**
     * Holds a binding of the layout included under iv_child_back, not a view.
     */
    @NonNull
    public final EEditorChildFragmentBackLayoutContentBinding ivChildBack;

    @NonNull
    public final CircleColorView ivColor;

    @NonNull
    public final AppCompatTextView tvAlpha;

    @NonNull
    public final AppCompatTextView tvAlphaValue;

    @NonNull
    public final AppCompatTextView tvColor;

    @NonNull
    public final AppCompatTextView tvWidth;

    @NonNull
    public final AppCompatTextView tvWidthValue;
    public final AppCompatImageView ivIconAlpha;
    public final AppCompatImageView ivIconColor;
    public final AppCompatImageView ivIconWidth;
    public final AppCompatTextView tvTitleAlpha;
    public final AppCompatTextView tvTitleColor;
    public final AppCompatTextView tvTitleWidth;
    public final View text;
    public final View lineSpacing;
    public final View radius;
    public final View spacing;

    /**
     * Stores the twelve required references first, then runs the optional lookups against the
     * rootView it was given.
     */
    public EFragmentTextStrokeBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout clAlpha, @NonNull ConstraintLayout clColor,
                                       @NonNull ConstraintLayout clWidth, @NonNull ConstraintLayout dclRoot,
                                       @NonNull EEditorChildFragmentBackLayoutContentBinding ivChildBack,
                                       @NonNull CircleColorView ivColor, @NonNull AppCompatTextView tvAlpha,
                                       @NonNull AppCompatTextView tvAlphaValue, @NonNull AppCompatTextView tvColor,
                                       @NonNull AppCompatTextView tvWidth, @NonNull AppCompatTextView tvWidthValue) {
        this.rootView = rootView;
        this.clAlpha = clAlpha;
        this.clColor = clColor;
        this.clWidth = clWidth;
        this.dclRoot = dclRoot;
        this.ivChildBack = ivChildBack;
        this.ivColor = ivColor;
        this.tvAlpha = tvAlpha;
        this.tvAlphaValue = tvAlphaValue;
        this.tvColor = tvColor;
        this.tvWidth = tvWidth;
        this.tvWidthValue = tvWidthValue;
        // Views its users read beyond those bind() requires; null where the layout lacks one.
        this.ivIconAlpha = ViewFinder.findChildViewById(R.id.iv_icon_alpha, rootView);
        this.ivIconColor = ViewFinder.findChildViewById(R.id.iv_icon_color, rootView);
        this.ivIconWidth = ViewFinder.findChildViewById(R.id.iv_icon_width, rootView);
        this.tvTitleAlpha = ViewFinder.findChildViewById(R.id.tv_title_alpha, rootView);
        this.tvTitleColor = ViewFinder.findChildViewById(R.id.tv_title_color, rootView);
        this.tvTitleWidth = ViewFinder.findChildViewById(R.id.tv_title_width, rootView);
        this.text = ViewFinder.findChildViewById(R.id.text, rootView);
        this.lineSpacing = ViewFinder.findChildViewById(R.id.line_spacing, rootView);
        this.radius = ViewFinder.findChildViewById(R.id.radius, rootView);
        this.spacing = ViewFinder.findChildViewById(R.id.spacing, rootView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EFragmentTextStrokeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EFragmentTextStrokeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root itself is returned, while the parent can still
        // supply layout parameters.
        View root = inflater.inflate(R.layout.e_fragment_text_stroke, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EFragmentTextStrokeBinding bind(@NonNull View rootView) {
        // Keeps the ID of the lookup in progress, so the error path can name the view that was
        // missing.
        int id;
        // Any null lookup breaks out of this block. The return inside it runs only when all nine
        // lookups have succeeded. Lookups run in a fixed order, so only the first missing ID is
        // reported.
        missingId: {
            id = R.id.cl_alpha;
            ConstraintLayout clAlpha = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clAlpha == null) {
                break missingId;
            }

            id = R.id.cl_color;
            ConstraintLayout clColor = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clColor == null) {
                break missingId;
            }

            id = R.id.cl_width;
            ConstraintLayout clWidth = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clWidth == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout dclRoot = (ConstraintLayout) rootView;

            id = R.id.iv_child_back;
            View ivChildBack = ViewFinder.findChildViewById(id, rootView);
            if (ivChildBack == null) {
                break missingId;
            }
            // iv_child_back is an included layout, so it is bound with that layout's own binding
            // class.
            EEditorChildFragmentBackLayoutContentBinding binding_ivChildBack = EEditorChildFragmentBackLayoutContentBinding.bind(ivChildBack);

            id = R.id.iv_color;
            CircleColorView ivColor = (CircleColorView) ViewFinder.findChildViewById(id, rootView);
            if (ivColor == null) {
                break missingId;
            }

            id = R.id.tv_alpha;
            AppCompatTextView tvAlpha = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvAlpha == null) {
                break missingId;
            }

            id = R.id.tv_alpha_value;
            AppCompatTextView tvAlphaValue = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvAlphaValue == null) {
                break missingId;
            }

            id = R.id.tv_color;
            AppCompatTextView tvColor = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvColor == null) {
                break missingId;
            }

            id = R.id.tv_width;
            AppCompatTextView tvWidth = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvWidth == null) {
                break missingId;
            }

            id = R.id.tv_width_value;
            AppCompatTextView tvWidthValue = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvWidthValue == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. The constructor then adds the
            // optional views.
            return new EFragmentTextStrokeBinding((ConstraintLayout) rootView, clAlpha, clColor,
                    clWidth, dclRoot, binding_ivChildBack, ivColor, tvAlpha, tvAlphaValue, tvColor,
                    tvWidth, tvWidthValue);
        }
        // getResourceName turns the numeric ID into a readable name for the message, and throws
        // Resources.NotFoundException for an ID the resources lack.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
