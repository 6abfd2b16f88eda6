/*
 * Holds typed references to the views of the atmosphere-adjust layout so callers reach them
 * without repeated lookups. Either inflate overload creates the layout from
 * R.layout.e_layout_atmosphere_adjust and hands its root to bind. bind casts the root, looks up
 * each child by id in a fixed order, wraps the back-button child in its own nested binding, and
 * passes everything to the constructor. If any lookup returns null, bind stops at the first one
 * and throws a NullPointerException naming that id, so a binding object exists only when every
 * view it holds was found.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

/**
 * Instances do not change: all twelve fields are final and set once by the constructor, and
 * getRoot returns the same ConstraintLayout that was handed to bind.
 */
public final class ELayoutAtmosphereAdjustBinding implements ViewBinding {
    /** Root view binding for ELayoutAtmosphereAdjustBinding. */
    @NonNull
    public final ConstraintLayout root;

    /** Cached value binding field for ELayoutAtmosphereAdjustBinding. */
    @NonNull
    public final ConstraintLayout clAdjust;
    /** Cached value binding field for ELayoutAtmosphereAdjustBinding. */
    @NonNull
    public final ConstraintLayout clHue;
    /** Cached value binding field for ELayoutAtmosphereAdjustBinding. */
    @NonNull
    public final ConstraintLayout clOpacity;
    /** Cached value binding field for ELayoutAtmosphereAdjustBinding. */
    @NonNull
    public final ConstraintLayout clPortrait;
    /** Cached value binding field for ELayoutAtmosphereAdjustBinding. */
    @NonNull
    public final EEditorChildFragmentBackLayoutContentBinding ivSecondChildBack;
    /** Cached value binding field for ELayoutAtmosphereAdjustBinding. */
    @NonNull
    public final AppCompatTextView tvHue;
    /** Cached value binding field for ELayoutAtmosphereAdjustBinding. */
    @NonNull
    public final AppCompatTextView tvHueValue;
    /** Cached value binding field for ELayoutAtmosphereAdjustBinding. */
    @NonNull
    public final AppCompatTextView tvOpacity;
    /** Cached value binding field for ELayoutAtmosphereAdjustBinding. */
    @NonNull
    public final AppCompatTextView tvOpacityValue;
    /** Cached value binding field for ELayoutAtmosphereAdjustBinding. */
    @NonNull
    public final AppCompatTextView tvPortraitValue;
    /** Cached value binding field for ELayoutAtmosphereAdjustBinding. */
    @NonNull
    public final AppCompatTextView tvTvPortrait;

    /**
     * Only assigns fields; the non-null guarantee comes from bind, which reaches this constructor
     * only after every lookup succeeded.
     */
    public ELayoutAtmosphereAdjustBinding(
        @NonNull ConstraintLayout root,
        @NonNull ConstraintLayout clAdjust,
        @NonNull ConstraintLayout clHue,
        @NonNull ConstraintLayout clOpacity,
        @NonNull ConstraintLayout clPortrait,
        @NonNull EEditorChildFragmentBackLayoutContentBinding ivSecondChildBack,
        @NonNull AppCompatTextView tvHue,
        @NonNull AppCompatTextView tvHueValue,
        @NonNull AppCompatTextView tvOpacity,
        @NonNull AppCompatTextView tvOpacityValue,
        @NonNull AppCompatTextView tvPortraitValue,
        @NonNull AppCompatTextView tvTvPortrait) {
        this.root = root;
        this.clAdjust = clAdjust;
        this.clHue = clHue;
        this.clOpacity = clOpacity;
        this.clPortrait = clPortrait;
        this.ivSecondChildBack = ivSecondChildBack;
        this.tvHue = tvHue;
        this.tvHueValue = tvHueValue;
        this.tvOpacity = tvOpacity;
        this.tvOpacityValue = tvOpacityValue;
        this.tvPortraitValue = tvPortraitValue;
        this.tvTvPortrait = tvTvPortrait;
    }

    /**
     * Satisfies ViewBinding by returning the layout's outermost view, which is what a caller
     * attaches to a window or parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment, so the inflater has no container from which to
     * build layout params for the root.
     */
    @NonNull
    public static ELayoutAtmosphereAdjustBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates first and attaches afterward instead of letting the inflater attach, so the view
     * handed to bind is always the layout's own root rather than the parent. Passing parent still
     * lets the inflater build matching layout params for the root. When attachToParent is true,
     * parent must be non-null because addView is called on it.
     */
    @NonNull
    public static ELayoutAtmosphereAdjustBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.e_layout_atmosphere_adjust, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the binding from an already inflated view tree. rootView must be a ConstraintLayout,
     * otherwise the casts below throw ClassCastException before any lookup runs.
     */
    @NonNull
    public static ELayoutAtmosphereAdjustBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path below; the block
        // ends in a return, so a successful run never reaches that path.
        missingId: {
            ConstraintLayout root = (ConstraintLayout) rootView;

            // clAdjust is the root view itself rather than a child lookup, so root and clAdjust
            // refer to the same ConstraintLayout.
            ConstraintLayout clAdjust = (ConstraintLayout) rootView;

            // Lookups run in a fixed order and the first null result ends the search, so if both
            // cl_hue and tv_opacity were absent the error would name only cl_hue.
            id = R.id.cl_hue;
            ConstraintLayout clHue = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clHue == null) {
                break missingId;
            }

            id = R.id.cl_opacity;
            ConstraintLayout clOpacity = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clOpacity == null) {
                break missingId;
            }

            id = R.id.cl_portrait;
            ConstraintLayout clPortrait = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clPortrait == null) {
                break missingId;
            }

            // The back element is found as a plain View and then passed to
            // EEditorChildFragmentBackLayoutContentBinding.bind; the field keeps that nested
            // binding, not the view itself.
            id = R.id.iv_second_child_back;
            View ivSecondChildBack = ViewFinder.findChildViewById(id, rootView);
            if (ivSecondChildBack == null) {
                break missingId;
            }
            EEditorChildFragmentBackLayoutContentBinding ivSecondChildBackBinding = EEditorChildFragmentBackLayoutContentBinding.bind(ivSecondChildBack);

            id = R.id.tv_hue;
            AppCompatTextView tvHue = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvHue == null) {
                break missingId;
            }

            id = R.id.tv_hue_value;
            AppCompatTextView tvHueValue = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvHueValue == null) {
                break missingId;
            }

            id = R.id.tv_opacity;
            AppCompatTextView tvOpacity = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvOpacity == null) {
                break missingId;
            }

            id = R.id.tv_opacity_value;
            AppCompatTextView tvOpacityValue = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvOpacityValue == null) {
                break missingId;
            }

            id = R.id.tv_portrait_value;
            AppCompatTextView tvPortraitValue = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvPortraitValue == null) {
                break missingId;
            }

            id = R.id.tv_tv_portrait;
            AppCompatTextView tvTvPortrait = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvTvPortrait == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null, which is what backs the @NonNull
            // annotations on the fields.
            return new ELayoutAtmosphereAdjustBinding(
                root,
                clAdjust,
                clHue,
                clOpacity,
                clPortrait,
                ivSecondChildBackBinding,
                tvHue,
                tvHueValue,
                tvOpacity,
                tvOpacityValue,
                tvPortraitValue,
                tvTvPortrait);
        }
        // getResourceName turns the numeric id into its full resource name. For example, if
        // tv_opacity_value were the first missing view, the message would end with that id's
        // package-qualified name in the form package:id/tv_opacity_value.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
