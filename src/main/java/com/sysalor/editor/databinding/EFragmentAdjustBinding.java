/*
 * Holds typed references to the views of the e_fragment_adjust layout, so callers reach them as
 * final fields instead of looking each one up. Either inflate overload builds the view tree and
 * passes its root to bind, or a caller hands an existing root straight to bind. bind resolves each
 * required id in a fixed order and wraps the curve menu, HSL menu and loading includes in their
 * own binding classes. It calls the constructor only after every lookup succeeds, so it never
 * returns a partly filled binding. A missing id ends binding with a NullPointerException that
 * names that id.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;
import com.sysalor.editor.view.curve.ToneCurveView;
import com.brarazo.gles.GLImageView;

import views.ViewFinder;

/**
 * Nothing changes after construction: every field is final and is set once by the constructor.
 */
public final class EFragmentAdjustBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind passes this same view in as clRoot too, so both fields refer to
     * one object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAdjustFun;

    @NonNull
    public final ConstraintLayout clBottomBar;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ConstraintLayout clTopBar;

    @NonNull
    public final Barrier doneBarrier;

    @NonNull
    public final GLImageView glImage;

    /**
     * Holds the binding of an included layout, not a view; reach the included views through that
     * binding's own fields.
     */
    @NonNull
    public final ELayoutCurveMenuBinding includeELayoutCurveMenu;

    @NonNull
    public final ELayoutHslMenuBinding includeELayoutHslMenu;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivDone;

    @NonNull
    public final AppCompatImageView ivExport;

    @NonNull
    public final AppCompatImageView ivTutorial;

    @NonNull
    public final RecyclerView rvAdjustFun;

    @NonNull
    public final GreatSeekBar seekBar;

    @NonNull
    public final ToneCurveView tcvCurve;

    /**
     * Like the menu includes, this is a wrapper binding around the view_loading view rather than
     * the view itself.
     */
    @NonNull
    public final EViewLoadingBinding viewLoading;

    /**
     * Copies each argument into the field of the same name without looking anything up or
     * validating it, so callers such as bind must resolve every view first.
     */
    public EFragmentAdjustBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ConstraintLayout clAdjustFun, @NonNull ConstraintLayout clBottomBar,
                                   @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clTopBar,
                                   @NonNull Barrier doneBarrier, @NonNull GLImageView glImage,
                                   @NonNull ELayoutCurveMenuBinding includeELayoutCurveMenu,
                                   @NonNull ELayoutHslMenuBinding includeELayoutHslMenu,
                                   @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivClose,
                                   @NonNull AppCompatImageView ivDone, @NonNull AppCompatImageView ivExport,
                                   @NonNull AppCompatImageView ivTutorial, @NonNull RecyclerView rvAdjustFun,
                                   @NonNull GreatSeekBar seekBar, @NonNull ToneCurveView tcvCurve,
                                   @NonNull EViewLoadingBinding viewLoading) {
        this.rootView = rootView;
        this.clAdjustFun = clAdjustFun;
        this.clBottomBar = clBottomBar;
        this.clRoot = clRoot;
        this.clTopBar = clTopBar;
        this.doneBarrier = doneBarrier;
        this.glImage = glImage;
        this.includeELayoutCurveMenu = includeELayoutCurveMenu;
        this.includeELayoutHslMenu = includeELayoutHslMenu;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivDone = ivDone;
        this.ivExport = ivExport;
        this.ivTutorial = ivTutorial;
        this.rvAdjustFun = rvAdjustFun;
        this.seekBar = seekBar;
        this.tcvCurve = tcvCurve;
        this.viewLoading = viewLoading;
    }

    /**
     * Meets the ViewBinding contract by returning the root held since construction; for a binding
     * made by inflate this is the inflated layout's top view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and is not attached;
     * the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static EFragmentAdjustBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EFragmentAdjustBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root and not
        // parent; parent, when given, only supplies layout params, and attaching happens by hand
        // below so bind still receives the inflated root.
        View root = inflater.inflate(R.layout.e_fragment_adjust, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EFragmentAdjustBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that after any break it still holds the id
        // whose lookup failed, and the message below reports that id.
        int id;
        // Each break leaves this block and skips the constructor; lookups run top to bottom and
        // stop at the first missing view, so later ids are never checked in that call.
        missingId: {
            id = R.id.cl_adjust_fun;
            // If a view exists under this id but has another type, the cast throws
            // ClassCastException instead of the missing-view exception.
            ConstraintLayout clAdjustFun = (ConstraintLayout) ViewFinder.find(id, rootView);
            if (clAdjustFun == null) {
                break missingId;
            }

            id = R.id.cl_bottom_bar;
            ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.find(id, rootView);
            if (clBottomBar == null) {
                break missingId;
            }

            // cl_root is the root itself, so it needs no lookup and no null check; a root that is
            // not a ConstraintLayout makes this cast throw ClassCastException.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.cl_top_bar;
            ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.find(id, rootView);
            if (clTopBar == null) {
                break missingId;
            }

            id = R.id.done_barrier;
            Barrier doneBarrier = (Barrier) ViewFinder.find(id, rootView);
            if (doneBarrier == null) {
                break missingId;
            }

            id = R.id.gl_image;
            GLImageView glImage = (GLImageView) ViewFinder.find(id, rootView);
            if (glImage == null) {
                break missingId;
            }

            id = R.id.include_e_layout_curve_menu;
            View includeELayoutCurveMenu = ViewFinder.find(id, rootView);
            if (includeELayoutCurveMenu == null) {
                break missingId;
            }
            // The include is found as a plain View and then wrapped by its binding's bind, so the
            // field exposes that binding and not the view.
            ELayoutCurveMenuBinding binding_includeELayoutCurveMenu = ELayoutCurveMenuBinding.bind(includeELayoutCurveMenu);

            id = R.id.include_e_layout_hsl_menu;
            View includeELayoutHslMenu = ViewFinder.find(id, rootView);
            if (includeELayoutHslMenu == null) {
                break missingId;
            }
            ELayoutHslMenuBinding binding_includeELayoutHslMenu = ELayoutHslMenuBinding.bind(includeELayoutHslMenu);

            id = R.id.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.find(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.find(id, rootView);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_done;
            AppCompatImageView ivDone = (AppCompatImageView) ViewFinder.find(id, rootView);
            if (ivDone == null) {
                break missingId;
            }

            id = R.id.iv_export;
            AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.find(id, rootView);
            if (ivExport == null) {
                break missingId;
            }

            id = R.id.iv_tutorial;
            AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.find(id, rootView);
            if (ivTutorial == null) {
                break missingId;
            }

            id = R.id.rv_adjust_fun;
            RecyclerView rvAdjustFun = (RecyclerView) ViewFinder.find(id, rootView);
            if (rvAdjustFun == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            GreatSeekBar seekBar = (GreatSeekBar) ViewFinder.find(id, rootView);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tcv_curve;
            ToneCurveView tcvCurve = (ToneCurveView) ViewFinder.find(id, rootView);
            if (tcvCurve == null) {
                break missingId;
            }

            id = R.id.view_loading;
            View viewLoading = ViewFinder.find(id, rootView);
            if (viewLoading == null) {
                break missingId;
            }
            EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

            // Reached only when every lookup above returned non-null; the root is cast again for
            // the rootView field, so rootView and clRoot end up as the same view.
            return new EFragmentAdjustBinding((ConstraintLayout) rootView, clAdjustFun, clBottomBar,
                    clRoot, clTopBar, doneBarrier, glImage, binding_includeELayoutCurveMenu,
                    binding_includeELayoutHslMenu, ivBack, ivClose, ivDone, ivExport, ivTutorial,
                    rvAdjustFun, seekBar, tcvCurve, binding_viewLoading);
        }
        // getResourceName gives the full package:type/entry name for the last id tried; this
        // String shares its name with the block label, which Java keeps in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
