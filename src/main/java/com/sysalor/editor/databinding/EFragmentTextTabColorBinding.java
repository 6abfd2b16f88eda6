/*
 * Binds the text color page layout, whose root is a NestedScrollView rather than a
 * ConstraintLayout. Both getRoot and bind use that type. inflate creates the layout and calls
 * bind. bind finds the included color-style layout, the gradient color group, its image and
 * selection list, the opacity seek bar and its text. It throws a NullPointerException naming the
 * first ID it cannot find.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.TextGreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;

/**
 * 文字颜色页
 */
public final class EFragmentTextTabColorBinding implements ViewBinding {
    /**
     * A NestedScrollView. getRoot returns it with that narrower type, so callers need no cast.
     */
    @NonNull
    public final NestedScrollView rootView;

    /**
     * Despite the cl prefix, this holds a binding of the layout included under cl_color_style, not
     * a ConstraintLayout.
     */
    @NonNull
    public final ELayoutColorStyleBinding clColorStyle;

    @NonNull
    public final ConstraintLayout clGradientColor;

    @NonNull
    public final AppCompatImageView ivGradientColor;

    @NonNull
    public final RecyclerView rvGradientColorSelect;

    @NonNull
    public final TextGreatSeekBar sbOpacity;

    @NonNull
    public final AppCompatTextView tvOpacity;

    /**
     * Only stores references. All lookups and checks happen in bind.
     */
    public EFragmentTextTabColorBinding(@NonNull NestedScrollView rootView,
                                         @NonNull ELayoutColorStyleBinding clColorStyle,
                                         @NonNull ConstraintLayout clGradientColor,
                                         @NonNull AppCompatImageView ivGradientColor,
                                         @NonNull RecyclerView rvGradientColorSelect,
                                         @NonNull TextGreatSeekBar sbOpacity,
                                         @NonNull AppCompatTextView tvOpacity) {
        this.rootView = rootView;
        this.clColorStyle = clColorStyle;
        this.clGradientColor = clGradientColor;
        this.ivGradientColor = ivGradientColor;
        this.rvGradientColorSelect = rvGradientColorSelect;
        this.sbOpacity = sbOpacity;
        this.tvOpacity = tvOpacity;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static EFragmentTextTabColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EFragmentTextTabColorBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the new root is returned, while the parent can still
        // supply layout parameters.
        View root = inflater.inflate(R.layout.e_fragment_text_tab_color, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EFragmentTextTabColorBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // A null lookup breaks out of this block. The return inside it runs only after all six
        // lookups succeed, so falling out of the block always means a view is missing.
        missingId: {
            id = R.id.cl_color_style;
            View clColorStyle = ViewFinder.findChildViewById(id, rootView);
            if (clColorStyle == null) {
                break missingId;
            }
            // cl_color_style is an included layout, so its view is wrapped in that layout's own
            // binding.
            ELayoutColorStyleBinding binding_clColorStyle = ELayoutColorStyleBinding.bind(clColorStyle);

            id = R.id.cl_gradient_color;
            ConstraintLayout clGradientColor = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clGradientColor == null) {
                break missingId;
            }

            id = R.id.iv_gradient_color;
            AppCompatImageView ivGradientColor = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivGradientColor == null) {
                break missingId;
            }

            id = R.id.rv_gradient_color_select;
            RecyclerView rvGradientColorSelect = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rvGradientColorSelect == null) {
                break missingId;
            }

            id = R.id.sb_opacity;
            TextGreatSeekBar sbOpacity = (TextGreatSeekBar) ViewFinder.findChildViewById(id, rootView);
            if (sbOpacity == null) {
                break missingId;
            }

            id = R.id.tv_opacity;
            AppCompatTextView tvOpacity = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvOpacity == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a NestedScrollView.
            return new EFragmentTextTabColorBinding((NestedScrollView) rootView, binding_clColorStyle,
                    clGradientColor, ivGradientColor, rvGradientColorSelect, sbOpacity, tvOpacity);
        }
        // getResourceName turns the numeric ID into its full name for the message, and throws
        // Resources.NotFoundException for an ID the resources lack.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
