/*
 * Inflates one layout resource and wraps its view tree in an object whose final fields hold typed
 * references to thirty views found inside it, two of them wrapped in their own nested bindings.
 * Control runs from either inflate overload into bind. bind searches the root by id for each
 * required view in a fixed order and builds the object through the constructor only when all
 * thirty are present. The first absent view stops the search and becomes a NullPointerException
 * naming its resource id, so an instance returned by bind never holds a null lookup result. The
 * object keeps no state beyond these references, and getRoot hands back the top-level
 * ConstraintLayout.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. Every field is
 * final and set once in the constructor, so an instance holds the references found at bind time
 * and tracks nothing about the views' later state.
 */
public final class EFragmentMelnoTro2Binding implements ViewBinding {
    /**
     * The top-level view of the inflated layout; bind obtains it by casting the view it was given,
     * so that view must be a ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout clAiRemove;
    /**
     * Holds the result of ELayoutMelnoTroBottom2Binding.bind on the view found under id
     * clBottomBar rather than that view itself.
     */
    public final ELayoutMelnoTroBottom2Binding clBottomBar;
    public final ConstraintLayout clNormalRemove;
    public final ConstraintLayout clRemoveLoading;
    public final ConstraintLayout clScanLoading;
    public final ConstraintLayout clTopBar;
    public final FrameLayout flContainer;
    /**
     * Typed as LottieAnimationView while the other iv fields are AppCompatImageView, so Lottie
     * animation calls are available on it directly.
     */
    public final LottieAnimationView ivAiRemove;
    public final AppCompatImageView ivCancel;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivEraser;
    public final AppCompatImageView ivExport;
    public final AppCompatImageView ivNormalRemove;
    public final AppCompatImageView ivRedo;
    public final AppCompatImageView ivRemoveClose;
    public final AppCompatImageView ivScanClose;
    public final AppCompatImageView ivTutorial;
    public final AppCompatImageView ivUndo;
    public final LottieAnimationView lavRemove;
    /**
     * Resolved in bind from the resource id lav_scan, not lavScan; renaming either the field or
     * the layout id must keep that lookup in step.
     */
    public final LottieAnimationView lavScan;
    public final LinearLayoutCompat llTimes;
    public final MotionLayout mlRemove;
    /**
     * Resolved in bind from the resource id seek_bar, so the same pairing applies as for lavScan.
     */
    public final GreatSeekBar seekBar;
    public final AppCompatTextView tvAiRemove;
    public final AppCompatTextView tvNormalRemove;
    public final AppCompatTextView tvRemoveProcess;
    public final AppCompatTextView tvScanProcess;
    public final AppCompatTextView tvTimes;
    /**
     * Kept as a plain View because bind applies no cast to it; any view class carrying this id
     * satisfies the lookup.
     */
    public final View vMask;
    /**
     * A nested binding built by ELayoutLoadingBinding.bind from the view with id viewLoading, not
     * the view itself.
     */
    public final ELayoutLoadingBinding viewLoading;

    /**
     * Only stores the given references in field order and checks nothing, so nulls passed here
     * would land in the fields as they are. bind calls it only after every lookup has succeeded.
     */
    public EFragmentMelnoTro2Binding(ConstraintLayout root, ConstraintLayout clAiRemove, ELayoutMelnoTroBottom2Binding clBottomBar, ConstraintLayout clNormalRemove, ConstraintLayout clRemoveLoading, ConstraintLayout clScanLoading, ConstraintLayout clTopBar, FrameLayout flContainer, LottieAnimationView ivAiRemove, AppCompatImageView ivCancel, AppCompatImageView ivClose, AppCompatImageView ivEraser, AppCompatImageView ivExport, AppCompatImageView ivNormalRemove, AppCompatImageView ivRedo, AppCompatImageView ivRemoveClose, AppCompatImageView ivScanClose, AppCompatImageView ivTutorial, AppCompatImageView ivUndo, LottieAnimationView lavRemove, LottieAnimationView lavScan, LinearLayoutCompat llTimes, MotionLayout mlRemove, GreatSeekBar seekBar, AppCompatTextView tvAiRemove, AppCompatTextView tvNormalRemove, AppCompatTextView tvRemoveProcess, AppCompatTextView tvScanProcess, AppCompatTextView tvTimes, View vMask, ELayoutLoadingBinding viewLoading) {
        this.root = root;
        this.clAiRemove = clAiRemove;
        this.clBottomBar = clBottomBar;
        this.clNormalRemove = clNormalRemove;
        this.clRemoveLoading = clRemoveLoading;
        this.clScanLoading = clScanLoading;
        this.clTopBar = clTopBar;
        this.flContainer = flContainer;
        this.ivAiRemove = ivAiRemove;
        this.ivCancel = ivCancel;
        this.ivClose = ivClose;
        this.ivEraser = ivEraser;
        this.ivExport = ivExport;
        this.ivNormalRemove = ivNormalRemove;
        this.ivRedo = ivRedo;
        this.ivRemoveClose = ivRemoveClose;
        this.ivScanClose = ivScanClose;
        this.ivTutorial = ivTutorial;
        this.ivUndo = ivUndo;
        this.lavRemove = lavRemove;
        this.lavScan = lavScan;
        this.llTimes = llTimes;
        this.mlRemove = mlRemove;
        this.seekBar = seekBar;
        this.tvAiRemove = tvAiRemove;
        this.tvNormalRemove = tvNormalRemove;
        this.tvRemoveProcess = tvRemoveProcess;
        this.tvScanProcess = tvScanProcess;
        this.tvTimes = tvTimes;
        this.vMask = vMask;
        this.viewLoading = viewLoading;
    }

    /**
     * Returns the same ConstraintLayout that bind received, which is also the view inflate
     * produced when the binding came from inflate.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout_ attributes are not
     * turned into LayoutParams until the caller adds the root to a container.
     */
    public static EFragmentMelnoTro2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws
     * NullPointerException.
     */
    public static EFragmentMelnoTro2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always passes attach false: parent is given only so the root's layout_ attributes become
        // LayoutParams suited to that parent. Any attaching is done separately below.
        View root = inflater.inflate(R.layout.e_fragment_remove_brush2, parent, false);
        if (attachToParent) {
            // addView with no params keeps the LayoutParams the inflater already set on the root,
            // so the result matches attaching during inflation.
            parent.addView(root);
        }
        // bind runs after the optional attach, so when attachToParent is true a missing view
        // throws only once the root is already inside parent.
        return bind(root);
    }

    /**
     * Resolves each required view under rootView in a fixed order and returns a new binding only
     * if all thirty are found. The nesting means each later lookup runs only when every earlier
     * one returned non-null. rootView must be a ConstraintLayout for the final cast.
     */
    public static EFragmentMelnoTro2Binding bind(View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id = R.id.clAiRemove;
        // The casts assume the layout declares each id on a view of the matching class. A view of
        // another class under that id raises ClassCastException here rather than the missing-view
        // error at the end.
        ConstraintLayout clAiRemove = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
        if (clAiRemove != null) {
            id = R.id.clBottomBar;
            View clBottomBar = ViewFinder.findChildViewById(id, rootView);
            if (clBottomBar != null) {
                // The nested binding is built as soon as clBottomBar is found, before the
                // remaining lookups. Any exception from its own bind therefore propagates ahead of
                // a later missing view in this method.
                ELayoutMelnoTroBottom2Binding binding_clBottomBar = ELayoutMelnoTroBottom2Binding.bind(clBottomBar);
                id = R.id.clNormalRemove;
                ConstraintLayout clNormalRemove = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
                if (clNormalRemove != null) {
                    id = R.id.clRemoveLoading;
                    ConstraintLayout clRemoveLoading = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
                    if (clRemoveLoading != null) {
                        id = R.id.clScanLoading;
                        ConstraintLayout clScanLoading = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
                        if (clScanLoading != null) {
                            id = R.id.clTopBar;
                            ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
                            if (clTopBar != null) {
                                id = R.id.flContainer;
                                FrameLayout flContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
                                if (flContainer != null) {
                                    id = R.id.ivAiRemove;
                                    LottieAnimationView ivAiRemove = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
                                    if (ivAiRemove != null) {
                                        id = R.id.ivCancel;
                                        AppCompatImageView ivCancel = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                        if (ivCancel != null) {
                                            id = R.id.ivClose;
                                            AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                            if (ivClose != null) {
                                                id = R.id.ivEraser;
                                                AppCompatImageView ivEraser = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                if (ivEraser != null) {
                                                    id = R.id.ivExport;
                                                    AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                    if (ivExport != null) {
                                                        id = R.id.ivNormalRemove;
                                                        AppCompatImageView ivNormalRemove = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                        if (ivNormalRemove != null) {
                                                            id = R.id.ivRedo;
                                                            AppCompatImageView ivRedo = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                            if (ivRedo != null) {
                                                                id = R.id.ivRemoveClose;
                                                                AppCompatImageView ivRemoveClose = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                                if (ivRemoveClose != null) {
                                                                    id = R.id.ivScanClose;
                                                                    AppCompatImageView ivScanClose = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                                    if (ivScanClose != null) {
                                                                        id = R.id.ivTutorial;
                                                                        AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                                        if (ivTutorial != null) {
                                                                            id = R.id.ivUndo;
                                                                            AppCompatImageView ivUndo = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                                            if (ivUndo != null) {
                                                                                id = R.id.lavRemove;
                                                                                LottieAnimationView lavRemove = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
                                                                                if (lavRemove != null) {
                                                                                    // The lookup id here is lav_scan while the local and
                                                                                    // field are named lavScan; the message for a missing
                                                                                    // view will show lav_scan.
                                                                                    id = R.id.lav_scan;
                                                                                    LottieAnimationView lavScan = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
                                                                                    if (lavScan != null) {
                                                                                        id = R.id.llTimes;
                                                                                        LinearLayoutCompat llTimes = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
                                                                                        if (llTimes != null) {
                                                                                            id = R.id.mlRemove;
                                                                                            MotionLayout mlRemove = (MotionLayout) ViewFinder.findChildViewById(id, rootView);
                                                                                            if (mlRemove != null) {
                                                                                                // Looked up under seek_bar and cast to GreatSeekBar,
                                                                                                // so the layout must declare that class for this id.
                                                                                                id = R.id.seek_bar;
                                                                                                GreatSeekBar seekBar = (GreatSeekBar) ViewFinder.findChildViewById(id, rootView);
                                                                                                if (seekBar != null) {
                                                                                                    id = R.id.tvAiRemove;
                                                                                                    AppCompatTextView tvAiRemove = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
                                                                                                    if (tvAiRemove != null) {
                                                                                                        id = R.id.tvNormalRemove;
                                                                                                        AppCompatTextView tvNormalRemove = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
                                                                                                        if (tvNormalRemove != null) {
                                                                                                            id = R.id.tvRemoveProcess;
                                                                                                            AppCompatTextView tvRemoveProcess = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
                                                                                                            if (tvRemoveProcess != null) {
                                                                                                                id = R.id.tvScanProcess;
                                                                                                                AppCompatTextView tvScanProcess = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
                                                                                                                if (tvScanProcess != null) {
                                                                                                                    id = R.id.tvTimes;
                                                                                                                    AppCompatTextView tvTimes = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
                                                                                                                    if (tvTimes != null) {
                                                                                                                        id = R.id.vMask;
                                                                                                                        // vMask and viewLoading are taken as plain View
                                                                                                                        // without a cast, so only their presence is checked.
                                                                                                                        View vMask = ViewFinder.findChildViewById(id, rootView);
                                                                                                                        if (vMask != null) {
                                                                                                                            id = R.id.viewLoading;
                                                                                                                            View viewLoading = ViewFinder.findChildViewById(id, rootView);
                                                                                                                            if (viewLoading != null) {
                                                                                                                                // Built last, after every other lookup, so its own
                                                                                                                                // bind runs only when the rest of the tree is
                                                                                                                                // complete.
                                                                                                                                ELayoutLoadingBinding binding_viewLoading = ELayoutLoadingBinding.bind(viewLoading);
                                                                                                                                // Reached only when all thirty lookups succeeded.
                                                                                                                                // The argument order must match the constructor's
                                                                                                                                // parameter list exactly: many neighbouring
                                                                                                                                // parameters share a type, so a swap would still
                                                                                                                                // compile and silently misassign views.
                                                                                                                                return new EFragmentMelnoTro2Binding((ConstraintLayout) rootView, clAiRemove, binding_clBottomBar, clNormalRemove, clRemoveLoading, clScanLoading, clTopBar, flContainer, ivAiRemove, ivCancel, ivClose, ivEraser, ivExport, ivNormalRemove, ivRedo, ivRemoveClose, ivScanClose, ivTutorial, ivUndo, lavRemove, lavScan, llTimes, mlRemove, seekBar, tvAiRemove, tvNormalRemove, tvRemoveProcess, tvScanProcess, tvTimes, vMask, binding_viewLoading);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any check fails; id still holds the id of the failed lookup. For example,
        // if clAiRemove is found but clBottomBar is not, id equals R.id.clBottomBar, and
        // getResourceName yields its full name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a layout that lacks a required view as a NullPointerException, so code catching
        // other exception types will not intercept it. The message is the fixed prefix joined with
        // the resource name from above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
