/*
 * Gives typed, final references to the id'd views of the clipboard editor layout, so callers avoid
 * repeated lookups. Both inflate overloads build R.layout.e_fragment_clipboard and pass its root
 * to bind. bind looks up sixteen ids in a fixed order, checks each result for null, and wraps the
 * three included layouts and the loading view in their own bindings. Only after every lookup
 * succeeds does it call the constructor. A layout lacking any of those ids makes bind throw
 * instead of returning a partly filled binding.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class EFragmentClipboardBinding implements ViewBinding {

    /**
     * The very view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout clBottomBar;
    public final ConstraintLayout clTopBar;
    public final Barrier doneBarrier;
    public final FrameLayout flColorPickerOnly;
    public final FrameLayout flEditor;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivDone;
    public final AppCompatImageView ivExport;
    public final AppCompatImageView ivTutorial;
    /**
     * Holds the binding that ELayoutBgBinding.bind built over the view found at R.id.layout_bg,
     * not that view itself; layoutFrame, layoutOutline and viewLoading follow the same pattern.
     */
    public final ELayoutBgBinding layoutBg;
    public final ELayoutFrameBinding layoutFrame;
    public final ELayoutOutlineBinding layoutOutline;
    public final RecyclerView rvClipboardFun;
    public final GreatSeekBar seekBar;
    public final EViewLoadingBinding viewLoading;

    /**
     * Only stores what it is given and checks nothing, so bind is the path that guarantees each
     * argument was found first.
     */
    public EFragmentClipboardBinding(ConstraintLayout rootView,
            ConstraintLayout clBottomBar, ConstraintLayout clTopBar,
            Barrier doneBarrier, FrameLayout flColorPickerOnly,
            FrameLayout flEditor, AppCompatImageView ivBack,
            AppCompatImageView ivClose, AppCompatImageView ivDone,
            AppCompatImageView ivExport, AppCompatImageView ivTutorial,
            ELayoutBgBinding layoutBg, ELayoutFrameBinding layoutFrame,
            ELayoutOutlineBinding layoutOutline, RecyclerView rvClipboardFun,
            GreatSeekBar seekBar, EViewLoadingBinding viewLoading) {
        this.root = rootView;
        this.clBottomBar = clBottomBar;
        this.clTopBar = clTopBar;
        this.doneBarrier = doneBarrier;
        this.flColorPickerOnly = flColorPickerOnly;
        this.flEditor = flEditor;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivDone = ivDone;
        this.ivExport = ivExport;
        this.ivTutorial = ivTutorial;
        this.layoutBg = layoutBg;
        this.layoutFrame = layoutFrame;
        this.layoutOutline = layoutOutline;
        this.rvClipboardFun = rvClipboardFun;
        this.seekBar = seekBar;
        this.viewLoading = viewLoading;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With no parent, layout params declared on the layout's root element are not applied, and the
     * view is attached nowhere.
     */
    public static EFragmentClipboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EFragmentClipboardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching, so inflate returns the new root
        // rather than parent, while parent still supplies layout params. Attaching is then done by
        // hand, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.e_fragment_clipboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of e_fragment_clipboard, or any ConstraintLayout carrying the same ids with
     * matching view types.
     */
    public static EFragmentClipboardBinding bind(View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block straight to the error path below.
        // Reaching the return inside means every lookup succeeded.
        missingId: {
            // id is set before each lookup so the error path knows which view failed; for example,
            // if iv_done is absent, id still holds R.id.iv_done when the break runs.
            id = R.id.cl_bottom_bar;
            // If a view with this id exists but is another type, this cast throws
            // ClassCastException rather than the missing-view error.
            ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clBottomBar == null) {
                break missingId;
            }

            id = R.id.cl_top_bar;
            ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clTopBar == null) {
                break missingId;
            }

            id = R.id.done_barrier;
            Barrier doneBarrier = (Barrier) ViewFinder.findChildViewById(id, rootView);
            if (doneBarrier == null) {
                break missingId;
            }

            id = R.id.fl_color_picker_only;
            FrameLayout flColorPickerOnly = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (flColorPickerOnly == null) {
                break missingId;
            }

            id = R.id.fl_editor;
            FrameLayout flEditor = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (flEditor == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_done;
            AppCompatImageView ivDone = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivDone == null) {
                break missingId;
            }

            id = R.id.iv_export;
            AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivExport == null) {
                break missingId;
            }

            id = R.id.iv_tutorial;
            AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivTutorial == null) {
                break missingId;
            }

            id = R.id.layout_bg;
            // Included layouts are fetched as plain View and handed to their binding's bind, so
            // the null check here covers only the include's own root id.
            View layoutBg = ViewFinder.findChildViewById(id, rootView);
            if (layoutBg == null) {
                break missingId;
            }
            ELayoutBgBinding binding_layoutBg = ELayoutBgBinding.bind(layoutBg);

            id = R.id.layout_frame;
            View layoutFrame = ViewFinder.findChildViewById(id, rootView);
            if (layoutFrame == null) {
                break missingId;
            }
            ELayoutFrameBinding binding_layoutFrame = ELayoutFrameBinding.bind(layoutFrame);

            id = R.id.layout_outline;
            View layoutOutline = ViewFinder.findChildViewById(id, rootView);
            if (layoutOutline == null) {
                break missingId;
            }
            ELayoutOutlineBinding binding_layoutOutline = ELayoutOutlineBinding.bind(layoutOutline);

            id = R.id.rv_clipboard_fun;
            RecyclerView rvClipboardFun = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rvClipboardFun == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            GreatSeekBar seekBar = (GreatSeekBar) ViewFinder.findChildViewById(id, rootView);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.view_loading;
            View viewLoading = ViewFinder.findChildViewById(id, rootView);
            if (viewLoading == null) {
                break missingId;
            }
            EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

            // The root cast happens last, so a root that is not a ConstraintLayout fails with
            // ClassCastException only after all lookups pass.
            return new EFragmentClipboardBinding((ConstraintLayout) rootView, clBottomBar,
                    clTopBar, doneBarrier, flColorPickerOnly, flEditor, ivBack, ivClose, ivDone,
                    ivExport, ivTutorial, binding_layoutBg, binding_layoutFrame,
                    binding_layoutOutline, rvClipboardFun, seekBar, binding_viewLoading);
        }
        // getResourceName turns the numeric id into its full name, of the form package:id/iv_done,
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Names only the first missing id in lookup order; ids later in the sequence were never
        // checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
