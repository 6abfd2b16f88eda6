/*
 * Gives typed access to the views of the e_fragment_local_edit layout so callers need not look
 * each one up by id. inflate builds the layout's view tree, adds it to a parent if asked, and
 * passes it to bind. bind looks up every required child by id, wraps the nested loading layout in
 * an ELayoutLoadingBinding, and builds the binding, or throws if any child is missing. The
 * constructor then makes one more lookup of its own, for the editor view, which may come back
 * null. All fields are final, so a binding keeps the views found when it was built.
 */
package com.sysalor.editor.databinding;

import com.sysalor.editor.view.editor.EditorView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.CommonLoadingView;
import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;

/**
 * Implements ViewBinding so generic code can reach the layout through getRoot without knowing the
 * concrete binding type.
 */
public final class EFragmentLocalEditBinding implements ViewBinding {
    /**
     * Top-level view of the layout, returned by getRoot. When built by bind, this same object is
     * also stored in clMelnoTroFragment.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout clBottomBar;
    public final ConstraintLayout clGenerate;
    public final ConstraintLayout clGenerateLoading;
    public final ConstraintLayout clProcessLoading;
    public final ConstraintLayout clPrompt;
    /**
     * bind never looks this up by id, so any change made through this reference lands on the root
     * layout itself.
     */
    public final ConstraintLayout clMelnoTroFragment;
    public final ConstraintLayout clTools;
    public final ConstraintLayout clTopBar;
    public final AppCompatEditText etPrompt;
    public final FrameLayout flContainer;
    public final AppCompatImageView ivClear;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivCompare;
    public final AppCompatImageView ivDraw;
    public final AppCompatImageView ivEraser;
    public final AppCompatImageView ivExport;
    public final AppCompatImageView ivGenerate;
    public final AppCompatImageView ivRedo;
    public final AppCompatImageView ivTutorial;
    public final AppCompatImageView ivUndo;
    public final ProgressBar pbNext;
    public final CommonLoadingView processLoading;
    public final GreatSeekBar seekBar;
    public final AppCompatTextView tvFreeTimes;
    public final AppCompatTextView tvGenerate;
    public final AppCompatTextView tvLength;
    public final AppCompatTextView tvTitle;
    /**
     * Holds the binding built from the child with id view_loading, not that child view, so its own
     * views are reached through this object.
     */
    public final ELayoutLoadingBinding viewLoading;
    /**
     * The only field that is not a constructor argument and that bind does not require, so a
     * binding can exist with this left null.
     */
    public final EditorView editorView;

    /**
     * Stores the arguments unchanged, with no null or type checks. Code that calls this directly
     * instead of bind must supply every view itself. clMelnoTroFragment is the seventh
     * argument, and bind passes root in that slot.
     */
    public EFragmentLocalEditBinding(
            ConstraintLayout root,
            ConstraintLayout clBottomBar,
            ConstraintLayout clGenerate,
            ConstraintLayout clGenerateLoading,
            ConstraintLayout clProcessLoading,
            ConstraintLayout clPrompt,
            ConstraintLayout clMelnoTroFragment,
            ConstraintLayout clTools,
            ConstraintLayout clTopBar,
            AppCompatEditText etPrompt,
            FrameLayout flContainer,
            AppCompatImageView ivClear,
            AppCompatImageView ivClose,
            AppCompatImageView ivCompare,
            AppCompatImageView ivDraw,
            AppCompatImageView ivEraser,
            AppCompatImageView ivExport,
            AppCompatImageView ivGenerate,
            AppCompatImageView ivRedo,
            AppCompatImageView ivTutorial,
            AppCompatImageView ivUndo,
            ProgressBar pbNext,
            CommonLoadingView processLoading,
            GreatSeekBar seekBar,
            AppCompatTextView tvFreeTimes,
            AppCompatTextView tvGenerate,
            AppCompatTextView tvLength,
            AppCompatTextView tvTitle,
            ELayoutLoadingBinding viewLoading
    ) {
        // Many neighbouring parameters share a type, such as nine ConstraintLayouts in a row.
        // Passing two of them in swapped order still compiles and silently binds the wrong view,
        // so the argument order must match this assignment order.
        this.root = root;
        this.clBottomBar = clBottomBar;
        this.clGenerate = clGenerate;
        this.clGenerateLoading = clGenerateLoading;
        this.clProcessLoading = clProcessLoading;
        this.clPrompt = clPrompt;
        this.clMelnoTroFragment = clMelnoTroFragment;
        this.clTools = clTools;
        this.clTopBar = clTopBar;
        this.etPrompt = etPrompt;
        this.flContainer = flContainer;
        this.ivClear = ivClear;
        this.ivClose = ivClose;
        this.ivCompare = ivCompare;
        this.ivDraw = ivDraw;
        this.ivEraser = ivEraser;
        this.ivExport = ivExport;
        this.ivGenerate = ivGenerate;
        this.ivRedo = ivRedo;
        this.ivTutorial = ivTutorial;
        this.ivUndo = ivUndo;
        this.pbNext = pbNext;
        this.processLoading = processLoading;
        this.seekBar = seekBar;
        this.tvFreeTimes = tvFreeTimes;
        this.tvGenerate = tvGenerate;
        this.tvLength = tvLength;
        this.tvTitle = tvTitle;
        this.viewLoading = viewLoading;
        // Views its users read beyond those bind() requires; null where the layout lacks one.
        this.editorView = ViewFinder.findChildViewById(R.id.editor_view, root);
    }

    /**
     * The return type narrows ViewBinding's View to ConstraintLayout, so callers get the layout
     * type without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and false, so the returned root is detached and the caller must add it
     * to a view hierarchy itself.
     */
    public static EFragmentLocalEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because parent.addView below is called
     * on it directly.
     */
    public static EFragmentLocalEditBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent. bind needs that root to cast it to ConstraintLayout, and any attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.e_fragment_local_edit, parent, false);
        // Attaching happens before binding. If bind throws, the root has already been added to
        // parent and stays there.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing required view surfaces here as the NullPointerException thrown by bind.
        return bind(root);
    }

    /**
     * Checks required views in a fixed order and stops at the first lookup that returns null; the
     * constructor runs only when all of them are found. For example, if cl_generate is absent, id
     * still holds R.id.cl_generate when control falls out of the nested ifs. The throw at the end
     * then reports that view's full resource name.
     */
    public static EFragmentLocalEditBinding bind(View rootView) {
        // Declared outside the lookup chain and reassigned before each lookup, so it always names
        // the last id tried. That is the one whose lookup failed when the throw is reached.
        int id;
        {
            // The order only decides which missing view is reported: with several absent, the
            // first one in this sequence names the exception.
            id = R.id.cl_bottom_bar;
            // The cast comes before the null check. A null result passes the cast and takes the
            // NullPointerException path, but a view of another type under this id throws
            // ClassCastException here instead.
            ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clBottomBar != null) {
                id = R.id.cl_generate;
                ConstraintLayout clGenerate = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
                if (clGenerate != null) {
                    id = R.id.cl_generate_loading;
                    ConstraintLayout clGenerateLoading = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
                    if (clGenerateLoading != null) {
                        id = R.id.cl_process_loading;
                        ConstraintLayout clProcessLoading = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
                        if (clProcessLoading != null) {
                            id = R.id.cl_prompt;
                            ConstraintLayout clPrompt = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
                            if (clPrompt != null) {
                                // rootView must be a ConstraintLayout, or this cast throws
                                // ClassCastException. It runs only after the first five lookups
                                // succeed, so a missing early view is reported first.
                                ConstraintLayout root = (ConstraintLayout) rootView;
                                id = R.id.cl_tools;
                                ConstraintLayout clTools = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
                                if (clTools != null) {
                                    id = R.id.cl_top_bar;
                                    ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
                                    if (clTopBar != null) {
                                        // etPrompt is the only editable text view that bind
                                        // requires.
                                        id = R.id.et_prompt;
                                        AppCompatEditText etPrompt = (AppCompatEditText) ViewFinder.findChildViewById(id, rootView);
                                        if (etPrompt != null) {
                                            id = R.id.fl_container;
                                            FrameLayout flContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
                                            if (flContainer != null) {
                                                id = R.id.iv_clear;
                                                AppCompatImageView ivClear = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                if (ivClear != null) {
                                                    id = R.id.iv_close;
                                                    AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                    if (ivClose != null) {
                                                        id = R.id.iv_compare;
                                                        AppCompatImageView ivCompare = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                        if (ivCompare != null) {
                                                            id = R.id.iv_draw;
                                                            AppCompatImageView ivDraw = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                            if (ivDraw != null) {
                                                                id = R.id.iv_eraser;
                                                                AppCompatImageView ivEraser = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                                if (ivEraser != null) {
                                                                    id = R.id.iv_export;
                                                                    AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                                    if (ivExport != null) {
                                                                        id = R.id.iv_generate;
                                                                        AppCompatImageView ivGenerate = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                                        if (ivGenerate != null) {
                                                                            id = R.id.iv_redo;
                                                                            AppCompatImageView ivRedo = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                                            if (ivRedo != null) {
                                                                                id = R.id.iv_tutorial;
                                                                                AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                                                if (ivTutorial != null) {
                                                                                    id = R.id.iv_undo;
                                                                                    AppCompatImageView ivUndo = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                                                                    if (ivUndo != null) {
                                                                                        id = R.id.pb_next;
                                                                                        ProgressBar pbNext = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
                                                                                        if (pbNext != null) {
                                                                                            // The declared type is CommonLoadingView, so the
                                                                                            // view under process_loading must be that class or a
                                                                                            // subclass, or the cast fails.
                                                                                            id = R.id.process_loading;
                                                                                            CommonLoadingView processLoading = (CommonLoadingView) ViewFinder.findChildViewById(id, rootView);
                                                                                            if (processLoading != null) {
                                                                                                // The seek_bar view must be a GreatSeekBar, not a
                                                                                                // plain SeekBar, for this cast to succeed.
                                                                                                id = R.id.seek_bar;
                                                                                                GreatSeekBar seekBar = (GreatSeekBar) ViewFinder.findChildViewById(id, rootView);
                                                                                                if (seekBar != null) {
                                                                                                    id = R.id.tv_free_times;
                                                                                                    AppCompatTextView tvFreeTimes = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
                                                                                                    if (tvFreeTimes != null) {
                                                                                                        id = R.id.tv_generate;
                                                                                                        AppCompatTextView tvGenerate = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
                                                                                                        if (tvGenerate != null) {
                                                                                                            id = R.id.tv_length;
                                                                                                            AppCompatTextView tvLength = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
                                                                                                            if (tvLength != null) {
                                                                                                                id = R.id.tv_title;
                                                                                                                AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
                                                                                                                if (tvTitle != null) {
                                                                                                                    id = R.id.view_loading;
                                                                                                                    // Kept as a plain View because only the nested
                                                                                                                    // binding built from it is stored in the result.
                                                                                                                    View viewLoading = ViewFinder.findChildViewById(id, rootView);
                                                                                                                    if (viewLoading != null) {
                                                                                                                        // The nested binding is built only after every other
                                                                                                                        // required view has been found, so nothing here runs
                                                                                                                        // when an earlier lookup fails.
                                                                                                                        ELayoutLoadingBinding viewLoadingBinding = ELayoutLoadingBinding.bind(viewLoading);

                                                                                                                        // The seventh argument is root again, so
                                                                                                                        // clMelnoTroFragment is the root view itself
                                                                                                                        // rather than a separate lookup.
                                                                                                                        return new EFragmentLocalEditBinding(
                                                                                                                                root,
                                                                                                                                clBottomBar,
                                                                                                                                clGenerate,
                                                                                                                                clGenerateLoading,
                                                                                                                                clProcessLoading,
                                                                                                                                clPrompt,
                                                                                                                                root,
                                                                                                                                clTools,
                                                                                                                                clTopBar,
                                                                                                                                etPrompt,
                                                                                                                                flContainer,
                                                                                                                                ivClear,
                                                                                                                                ivClose,
                                                                                                                                ivCompare,
                                                                                                                                ivDraw,
                                                                                                                                ivEraser,
                                                                                                                                ivExport,
                                                                                                                                ivGenerate,
                                                                                                                                ivRedo,
                                                                                                                                ivTutorial,
                                                                                                                                ivUndo,
                                                                                                                                pbNext,
                                                                                                                                processLoading,
                                                                                                                                seekBar,
                                                                                                                                tvFreeTimes,
                                                                                                                                tvGenerate,
                                                                                                                                tvLength,
                                                                                                                                tvTitle,
                                                                                                                                viewLoadingBinding
                                                                                                                        );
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
        // Reached only when a lookup returned null, since a successful chain returns from inside
        // the innermost if. Throwing instead of returning null means bind never hands back a
        // partly filled binding. getResourceName turns the stored id into the full resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
