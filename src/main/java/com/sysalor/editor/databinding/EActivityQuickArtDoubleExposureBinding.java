/*
 * Binds the e_activity_quick_art_double_exposure layout into one holder: plain views are stored
 * directly, while each included layout is found as a bare View and wrapped by its own binding's
 * bind. Both inflate overloads end in bind, which looks up fourteen ids in a fixed order and
 * returns only when every one is found. The first id that yields null stops the walk, and its
 * resource name goes into a NullPointerException. The fields are final and set once in the
 * constructor.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EActivityQuickArtDoubleExposureBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottomBar;

    /**
     * Holds the result of ELayoutLoadingBinding.bind on the view found at cl_loading rather than
     * the view itself.
     */
    @NonNull
    public final ELayoutLoadingBinding clLoading;

    /**
     * cl_top_bar is resolved through ELayoutQuickArtToolbarBinding.bind, so despite the cl prefix
     * this field is a binding object, not a layout view.
     */
    @NonNull
    public final ELayoutQuickArtToolbarBinding clTopBar;

    @NonNull
    public final FrameLayout flContainer;

    /**
     * The seven include fields and layoutProcessing are bindings built the same way, each from the
     * view bearing the matching include_layout_double_exp_* or layout_processing id.
     */
    @NonNull
    public final ELayoutDoubleExpBrushAlphaBinding includeLayoutDoubleExpBrushAlpha;

    @NonNull
    public final ELayoutDoubleExpBrushSizeBinding includeLayoutDoubleExpBrushSize;

    @NonNull
    public final ELayoutDoubleExpFunBinding includeLayoutDoubleExpFun;

    @NonNull
    public final ELayoutDoubleExpFunAdjustBinding includeLayoutDoubleExpFunAdjust;

    @NonNull
    public final ELayoutDoubleExpFunBlendBinding includeLayoutDoubleExpFunBlend;

    @NonNull
    public final ELayoutDoubleExpFunEraserBinding includeLayoutDoubleExpFunEraser;

    @NonNull
    public final ELayoutDoubleExpFunMaskBinding includeLayoutDoubleExpFunMask;

    @NonNull
    public final ELayoutQuickArtProcessAnimeBinding layoutProcessing;

    @NonNull
    public final LinearLayout llAdContainer;

    @NonNull
    public final AppCompatTextView tvOriginal;

    public EActivityQuickArtDoubleExposureBinding(@NonNull ConstraintLayout rootView,
                                                   @NonNull ConstraintLayout clBottomBar, @NonNull ELayoutLoadingBinding clLoading,
                                                   @NonNull ELayoutQuickArtToolbarBinding clTopBar, @NonNull FrameLayout flContainer,
                                                   @NonNull ELayoutDoubleExpBrushAlphaBinding includeLayoutDoubleExpBrushAlpha,
                                                   @NonNull ELayoutDoubleExpBrushSizeBinding includeLayoutDoubleExpBrushSize,
                                                   @NonNull ELayoutDoubleExpFunBinding includeLayoutDoubleExpFun,
                                                   @NonNull ELayoutDoubleExpFunAdjustBinding includeLayoutDoubleExpFunAdjust,
                                                   @NonNull ELayoutDoubleExpFunBlendBinding includeLayoutDoubleExpFunBlend,
                                                   @NonNull ELayoutDoubleExpFunEraserBinding includeLayoutDoubleExpFunEraser,
                                                   @NonNull ELayoutDoubleExpFunMaskBinding includeLayoutDoubleExpFunMask,
                                                   @NonNull ELayoutQuickArtProcessAnimeBinding layoutProcessing,
                                                   @NonNull LinearLayout llAdContainer, @NonNull AppCompatTextView tvOriginal) {
        this.rootView = rootView;
        this.clBottomBar = clBottomBar;
        this.clLoading = clLoading;
        this.clTopBar = clTopBar;
        this.flContainer = flContainer;
        this.includeLayoutDoubleExpBrushAlpha = includeLayoutDoubleExpBrushAlpha;
        this.includeLayoutDoubleExpBrushSize = includeLayoutDoubleExpBrushSize;
        this.includeLayoutDoubleExpFun = includeLayoutDoubleExpFun;
        this.includeLayoutDoubleExpFunAdjust = includeLayoutDoubleExpFunAdjust;
        this.includeLayoutDoubleExpFunBlend = includeLayoutDoubleExpFunBlend;
        this.includeLayoutDoubleExpFunEraser = includeLayoutDoubleExpFunEraser;
        this.includeLayoutDoubleExpFunMask = includeLayoutDoubleExpFunMask;
        this.layoutProcessing = layoutProcessing;
        this.llAdContainer = llAdContainer;
        this.tvOriginal = tvOriginal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout passed at construction, the same object inflate may have
        // added to parent.
        return rootView;
    }

    @NonNull
    public static EActivityQuickArtDoubleExposureBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, so the inflated root is neither attached nor given layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EActivityQuickArtDoubleExposureBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached; a non-null parent still shapes the root's layout
        // params, and addView below does the attaching, which throws if attachToParent is true
        // while parent is null.
        View root = inflater.inflate(R.layout.e_activity_quick_art_double_exposure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EActivityQuickArtDoubleExposureBinding bind(@NonNull View rootView) {
        // Each lookup that fails breaks out with the id of the missing view.
        int id;
        missingId:
        {
            // Lookups run in the constructor's parameter order, so when several views are absent
            // the exception reports only the first, e.g. cl_bottom_bar before fl_container.
            id = R.id.cl_bottom_bar;
            ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
            if (clBottomBar == null) {
                break missingId;
            }

            id = R.id.cl_loading;
            // Kept as a plain View with no cast: the included layout's root type does not matter
            // here because it is handed straight to the nested binding's bind.
            View clLoading = ViewFinder.findChildView(id, rootView);
            if (clLoading == null) {
                break missingId;
            }
            // If this nested bind throws, none of the later ids is ever looked up.
            ELayoutLoadingBinding binding_clLoading = ELayoutLoadingBinding.bind(clLoading);

            id = R.id.cl_top_bar;
            View clTopBar = ViewFinder.findChildView(id, rootView);
            if (clTopBar == null) {
                break missingId;
            }
            ELayoutQuickArtToolbarBinding binding_clTopBar = ELayoutQuickArtToolbarBinding.bind(clTopBar);

            id = R.id.fl_container;
            FrameLayout flContainer = (FrameLayout) ViewFinder.findChildView(id, rootView);
            if (flContainer == null) {
                break missingId;
            }

            // The seven include_layout_double_exp_* lookups follow the same find, null-check, wrap
            // pattern, one binding type per id.
            id = R.id.include_layout_double_exp_brush_alpha;
            View includeLayoutDoubleExpBrushAlpha = ViewFinder.findChildView(id, rootView);
            if (includeLayoutDoubleExpBrushAlpha == null) {
                break missingId;
            }
            ELayoutDoubleExpBrushAlphaBinding binding_includeLayoutDoubleExpBrushAlpha = ELayoutDoubleExpBrushAlphaBinding.bind(includeLayoutDoubleExpBrushAlpha);

            id = R.id.include_layout_double_exp_brush_size;
            View includeLayoutDoubleExpBrushSize = ViewFinder.findChildView(id, rootView);
            if (includeLayoutDoubleExpBrushSize == null) {
                break missingId;
            }
            ELayoutDoubleExpBrushSizeBinding binding_includeLayoutDoubleExpBrushSize = ELayoutDoubleExpBrushSizeBinding.bind(includeLayoutDoubleExpBrushSize);

            id = R.id.include_layout_double_exp_fun;
            View includeLayoutDoubleExpFun = ViewFinder.findChildView(id, rootView);
            if (includeLayoutDoubleExpFun == null) {
                break missingId;
            }
            ELayoutDoubleExpFunBinding binding_includeLayoutDoubleExpFun = ELayoutDoubleExpFunBinding.bind(includeLayoutDoubleExpFun);

            id = R.id.include_layout_double_exp_fun_adjust;
            View includeLayoutDoubleExpFunAdjust = ViewFinder.findChildView(id, rootView);
            if (includeLayoutDoubleExpFunAdjust == null) {
                break missingId;
            }
            ELayoutDoubleExpFunAdjustBinding binding_includeLayoutDoubleExpFunAdjust = ELayoutDoubleExpFunAdjustBinding.bind(includeLayoutDoubleExpFunAdjust);

            id = R.id.include_layout_double_exp_fun_blend;
            View includeLayoutDoubleExpFunBlend = ViewFinder.findChildView(id, rootView);
            if (includeLayoutDoubleExpFunBlend == null) {
                break missingId;
            }
            ELayoutDoubleExpFunBlendBinding binding_includeLayoutDoubleExpFunBlend = ELayoutDoubleExpFunBlendBinding.bind(includeLayoutDoubleExpFunBlend);

            id = R.id.include_layout_double_exp_fun_eraser;
            View includeLayoutDoubleExpFunEraser = ViewFinder.findChildView(id, rootView);
            if (includeLayoutDoubleExpFunEraser == null) {
                break missingId;
            }
            ELayoutDoubleExpFunEraserBinding binding_includeLayoutDoubleExpFunEraser = ELayoutDoubleExpFunEraserBinding.bind(includeLayoutDoubleExpFunEraser);

            id = R.id.include_layout_double_exp_fun_mask;
            View includeLayoutDoubleExpFunMask = ViewFinder.findChildView(id, rootView);
            if (includeLayoutDoubleExpFunMask == null) {
                break missingId;
            }
            ELayoutDoubleExpFunMaskBinding binding_includeLayoutDoubleExpFunMask = ELayoutDoubleExpFunMaskBinding.bind(includeLayoutDoubleExpFunMask);

            // layout_processing is wrapped with ELayoutQuickArtProcessAnimeBinding, the same
            // binding type the spiral screen uses for its processing view.
            id = R.id.layout_processing;
            View layoutProcessing = ViewFinder.findChildView(id, rootView);
            if (layoutProcessing == null) {
                break missingId;
            }
            ELayoutQuickArtProcessAnimeBinding binding_layoutProcessing = ELayoutQuickArtProcessAnimeBinding.bind(layoutProcessing);

            id = R.id.ll_ad_container;
            // Casts like this one throw ClassCastException rather than reporting a missing view
            // when the id exists but names a view of another type.
            LinearLayout llAdContainer = (LinearLayout) ViewFinder.findChildView(id, rootView);
            if (llAdContainer == null) {
                break missingId;
            }

            id = R.id.tv_original;
            // tv_original is the last lookup, so its absence is reported only after every include
            // has already been bound.
            AppCompatTextView tvOriginal = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
            if (tvOriginal == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed; the root cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new EActivityQuickArtDoubleExposureBinding((ConstraintLayout) rootView, clBottomBar,
                    binding_clLoading, binding_clTopBar, flContainer, binding_includeLayoutDoubleExpBrushAlpha,
                    binding_includeLayoutDoubleExpBrushSize, binding_includeLayoutDoubleExpFun,
                    binding_includeLayoutDoubleExpFunAdjust, binding_includeLayoutDoubleExpFunBlend,
                    binding_includeLayoutDoubleExpFunEraser, binding_includeLayoutDoubleExpFunMask,
                    binding_layoutProcessing, llAdContainer, tvOriginal);
        }
        // Runs only after a break, when id still holds the failing lookup; for example if every
        // view up to tv_original was found, the message ends with the package-qualified name of
        // tv_original.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
