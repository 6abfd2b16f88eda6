/*
 * Holds typed references to every required view of the text-shadow panel layout, so callers never
 * repeat ID lookups. Both inflate methods create the layout and pass its root to bind. bind finds
 * each child by ID, wraps the included back-button layout in its own binding, and passes
 * everything to the constructor. The first ID that cannot be found stops the process with an
 * exception naming it, so a binding that is returned has all of its fields filled. The panel's top
 * view is reached through getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;
import com.sysalor.editor.view.CircleColorView;

import views.ViewFinder;

/**
 * 文字的阴影
 */
public final class EFragmentTextShadowBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot. bind passes this same object again as dclRoot.
     */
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
     * Not looked up by ID. bind casts the root itself, so in instances built by bind this field
     * and rootView are one view.
     */
    @NonNull
    public final ConstraintLayout dclRoot;

    @NonNull
    public final ConstraintLayout clShadow;

    @NonNull
    public final FrameLayout flSwitch;

    @NonNull
    public final View pvEditInfo;

    /**
     * Holds a binding of the layout included under iv_child_back, not a view. Its children are
     * reached through this object.
     */
    @NonNull
    public final EEditorChildFragmentBackLayoutContentBinding ivChildBack;

    @NonNull
    public final CircleColorView ivColor;

    @NonNull
    public final AppCompatImageView ivSwitchValue;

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
     * Only stores references, with no lookups or checks. The parameter order differs from the
     * field order, with clShadow, flSwitch and pvEditInfo last, so a caller must follow this
     * signature rather than the field list.
     */
    public EFragmentTextShadowBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout clColor, @NonNull ConstraintLayout clRadius,
                                       @NonNull ConstraintLayout clSwitch, @NonNull ConstraintLayout clX,
                                       @NonNull ConstraintLayout clY, @NonNull ConstraintLayout dclRoot,
                                       @NonNull EEditorChildFragmentBackLayoutContentBinding ivChildBack,
                                       @NonNull CircleColorView ivColor, @NonNull AppCompatImageView ivSwitchValue,
                                       @NonNull AppCompatTextView tvColor, @NonNull AppCompatTextView tvRadius,
                                       @NonNull AppCompatTextView tvRadiusValue, @NonNull AppCompatTextView tvSwitch,
                                       @NonNull AppCompatTextView tvX, @NonNull AppCompatTextView tvXValue,
                                       @NonNull AppCompatTextView tvY, @NonNull AppCompatTextView tvYValue,
                                       @NonNull ConstraintLayout clShadow, @NonNull FrameLayout flSwitch,
                                       @NonNull View pvEditInfo) {
        this.rootView = rootView;
        this.clColor = clColor;
        this.clRadius = clRadius;
        this.clSwitch = clSwitch;
        this.clX = clX;
        this.clY = clY;
        this.dclRoot = dclRoot;
        this.ivChildBack = ivChildBack;
        this.ivColor = ivColor;
        this.ivSwitchValue = ivSwitchValue;
        this.tvColor = tvColor;
        this.tvRadius = tvRadius;
        this.tvRadiusValue = tvRadiusValue;
        this.tvSwitch = tvSwitch;
        this.tvX = tvX;
        this.tvXValue = tvXValue;
        this.tvY = tvY;
        this.tvYValue = tvYValue;
        this.clShadow = clShadow;
        this.flSwitch = flSwitch;
        this.pvEditInfo = pvEditInfo;
    }

    /**
     * Meets the ViewBinding contract. The narrower ConstraintLayout return type spares callers a
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EFragmentTextShadowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EFragmentTextShadowBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the inflater returns the new root rather
        // than the parent. The parent is still passed so it can supply layout parameters.
        // Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.e_fragment_text_shadow, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EFragmentTextShadowBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block, so that after any break it still holds the ID whose
        // lookup failed, and the error message below can name it.
        int id;
        // Any null lookup breaks out of this block, and only when all lookups succeed does the
        // return inside it run. Reaching the code after the block therefore always means a view is
        // missing. Lookups run in a fixed order, so if both cl_color and tv_x are absent, only
        // cl_color is reported.
        missingId: {
            id = R.id.cl_color;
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

            // Throws ClassCastException if the root passed in is not a ConstraintLayout. The
            // return below repeats the same cast for rootView.
            ConstraintLayout dclRoot = (ConstraintLayout) rootView;

            id = R.id.iv_child_back;
            View ivChildBack = ViewFinder.findChildViewById(id, rootView);
            if (ivChildBack == null) {
                break missingId;
            }
            // iv_child_back names an included layout, so its view is handed to that layout's own
            // binding class instead of being stored directly.
            EEditorChildFragmentBackLayoutContentBinding binding_ivChildBack = EEditorChildFragmentBackLayoutContentBinding.bind(ivChildBack);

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

            id = R.id.cl_shadow;
            ConstraintLayout clShadow = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clShadow == null) {
                break missingId;
            }

            id = R.id.fl_switch;
            FrameLayout flSwitch = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (flSwitch == null) {
                break missingId;
            }

            id = R.id.pv_edit_info;
            // Kept as a plain View, so a view of any type under pv_edit_info satisfies this check.
            View pvEditInfo = ViewFinder.findChildViewById(id, rootView);
            if (pvEditInfo == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the order of the lookups
            // above.
            return new EFragmentTextShadowBinding((ConstraintLayout) rootView, clColor, clRadius,
                    clSwitch, clX, clY, dclRoot, binding_ivChildBack, ivColor, ivSwitchValue,
                    tvColor, tvRadius, tvRadiusValue, tvSwitch, tvX, tvXValue, tvY, tvYValue,
                    clShadow, flSwitch, pvEditInfo);
        }
        // getResourceName turns the numeric ID into its full resource name for the message. It
        // throws Resources.NotFoundException if the resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means inflate and bind never hand back a binding with
        // a null required field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
