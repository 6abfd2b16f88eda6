/*
 * Ties the views of the e_fragment_graffiti_text_shadow layout to typed fields: several
 * ConstraintLayout panels, a CircleColorView, an image view, a LinearLayout, a GreatSeekBar and a
 * set of text views. The inflate overloads inflate that layout and end in bind, which resolves
 * each required child by id in a fixed order and passes all of them to the constructor in one
 * call. The first absent id stops the lookups and raises a NullPointerException naming it, so no
 * partly filled binding is ever returned. bind fills two fields, rootView and dclRoot, with the
 * same root object.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;
import com.sysalor.editor.view.CircleColorView;

import views.ViewFinder;

public final class EFragmentGraffitiTextShadowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clColor;

    @NonNull
    public final ConstraintLayout clRadius;

    @NonNull
    public final ConstraintLayout clSwitch;

    @NonNull
    public final ConstraintLayout clX;

    @NonNull
    public final ConstraintLayout clY;

    /**
     * Not looked up by id: bind assigns the root view itself here, so when built by bind, dclRoot
     * and rootView refer to the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout dclRoot;

    @NonNull
    public final FrameLayout flShadowColorPicker;

    /**
     * Typed as the editor's CircleColorView, so the cast in bind fails with ClassCastException if
     * the view with this id is of some other class.
     */
    @NonNull
    public final CircleColorView ivColor;

    @NonNull
    public final AppCompatImageView ivSwitchValue;

    @NonNull
    public final LinearLayout llShadow;

    @NonNull
    public final GreatSeekBar seekBar;

    @NonNull
    public final AppCompatTextView tvColor;

    @NonNull
    public final AppCompatTextView tvRadius;

    @NonNull
    public final AppCompatTextView tvRadiusValue;

    @NonNull
    public final AppCompatTextView tvSwitch;

    @NonNull
    public final AppCompatTextView tvX;

    @NonNull
    public final AppCompatTextView tvXValue;

    @NonNull
    public final AppCompatTextView tvY;

    @NonNull
    public final AppCompatTextView tvYValue;

    /**
     * No checks are made here; bind is the only place where each view is confirmed present before
     * this runs, and it passes the root twice, once for rootView and once for dclRoot.
     */
    public EFragmentGraffitiTextShadowBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clColor,
            @NonNull ConstraintLayout clRadius, @NonNull ConstraintLayout clSwitch, @NonNull ConstraintLayout clX,
            @NonNull ConstraintLayout clY, @NonNull ConstraintLayout dclRoot,
            @NonNull FrameLayout flShadowColorPicker, @NonNull CircleColorView ivColor,
            @NonNull AppCompatImageView ivSwitchValue, @NonNull LinearLayout llShadow, @NonNull GreatSeekBar seekBar,
            @NonNull AppCompatTextView tvColor, @NonNull AppCompatTextView tvRadius,
            @NonNull AppCompatTextView tvRadiusValue, @NonNull AppCompatTextView tvSwitch,
            @NonNull AppCompatTextView tvX, @NonNull AppCompatTextView tvXValue, @NonNull AppCompatTextView tvY,
            @NonNull AppCompatTextView tvYValue) {
        this.rootView = rootView;
        this.clColor = clColor;
        this.clRadius = clRadius;
        this.clSwitch = clSwitch;
        this.clX = clX;
        this.clY = clY;
        this.dclRoot = dclRoot;
        this.flShadowColorPicker = flShadowColorPicker;
        this.ivColor = ivColor;
        this.ivSwitchValue = ivSwitchValue;
        this.llShadow = llShadow;
        this.seekBar = seekBar;
        this.tvColor = tvColor;
        this.tvRadius = tvRadius;
        this.tvRadiusValue = tvRadiusValue;
        this.tvSwitch = tvSwitch;
        this.tvX = tvX;
        this.tvXValue = tvXValue;
        this.tvY = tvY;
        this.tvYValue = tvYValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EFragmentGraffitiTextShadowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EFragmentGraffitiTextShadowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the new root instead of parent;
        // attaching, if asked, happens separately below.
        View root = inflater.inflate(R.layout.e_fragment_graffiti_text_shadow, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing view throws with the root already inside parent.
        return bind(root);
    }

    @NonNull
    public static EFragmentGraffitiTextShadowBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below.
        int id;
        // Because id is updated before each lookup, on break it still holds the failed id; if
        // cl_color, cl_radius and cl_switch are found but cl_x is not, the message names cl_x and
        // the later lookups never run.
        missingId: {
            id = R.id.cl_color;
            // Casting null is legal, so the cast before the null check causes no error; only a
            // found view of the wrong class fails here, with ClassCastException.
            ConstraintLayout clColor = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clColor == null) {
                break missingId;
            }

            id = R.id.cl_radius;
            ConstraintLayout clRadius = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clRadius == null) {
                break missingId;
            }

            id = R.id.cl_switch;
            ConstraintLayout clSwitch = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clSwitch == null) {
                break missingId;
            }

            id = R.id.cl_x;
            ConstraintLayout clX = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clX == null) {
                break missingId;
            }

            id = R.id.cl_y;
            ConstraintLayout clY = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clY == null) {
                break missingId;
            }

            // Assigned between lookups without touching id, so it cannot change which id a failure
            // reports; the cast matches the one in the return statement below.
            ConstraintLayout dclRoot = (ConstraintLayout) rootView;

            id = R.id.fl_shadow_color_picker;
            FrameLayout flShadowColorPicker = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (flShadowColorPicker == null) {
                break missingId;
            }

            id = R.id.iv_color;
            CircleColorView ivColor = (CircleColorView) ViewFinder.findChildViewById(id, rootView);
            if (ivColor == null) {
                break missingId;
            }

            id = R.id.iv_switch_value;
            AppCompatImageView ivSwitchValue = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivSwitchValue == null) {
                break missingId;
            }

            id = R.id.ll_shadow;
            LinearLayout llShadow = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llShadow == null) {
                break missingId;
            }

            // The same seek_bar id appears in the other graffiti bindings; only the view found
            // with this rootView is used.
            id = R.id.seek_bar;
            GreatSeekBar seekBar = (GreatSeekBar) ViewFinder.findChildViewById(id, rootView);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_color;
            AppCompatTextView tvColor = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvColor == null) {
                break missingId;
            }

            id = R.id.tv_radius;
            AppCompatTextView tvRadius = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvRadius == null) {
                break missingId;
            }

            id = R.id.tv_radius_value;
            AppCompatTextView tvRadiusValue = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvRadiusValue == null) {
                break missingId;
            }

            id = R.id.tv_switch;
            AppCompatTextView tvSwitch = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvSwitch == null) {
                break missingId;
            }

            id = R.id.tv_x;
            AppCompatTextView tvX = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvX == null) {
                break missingId;
            }

            id = R.id.tv_x_value;
            AppCompatTextView tvXValue = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvXValue == null) {
                break missingId;
            }

            id = R.id.tv_y;
            AppCompatTextView tvY = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvY == null) {
                break missingId;
            }

            id = R.id.tv_y_value;
            AppCompatTextView tvYValue = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvYValue == null) {
                break missingId;
            }

            // Reached only when all 18 lookups succeeded; a root that is not a ConstraintLayout
            // fails only now, at the cast, after every child was found.
            return new EFragmentGraffitiTextShadowBinding((ConstraintLayout) rootView, clColor, clRadius, clSwitch, clX,
                    clY, dclRoot, flShadowColorPicker, ivColor, ivSwitchValue, llShadow, seekBar, tvColor, tvRadius,
                    tvRadiusValue, tvSwitch, tvX, tvXValue, tvY, tvYValue);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers of bind and both inflate overloads are not forced to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
