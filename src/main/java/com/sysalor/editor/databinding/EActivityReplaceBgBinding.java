/*
 * Binds the views of the e_activity_replace_bg layout to typed final fields so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated root to bind directly. bind
 * resolves each required child id in a fixed order, wraps the three included sub-layouts in their
 * own binding classes, and hands everything to the constructor in the same positional order. A
 * missing id stops the lookups at once and raises a NullPointerException naming that id, so a
 * partially built binding is never returned.
 */
package com.sysalor.editor.databinding;

import views.ViewFinder;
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

import com.sysalor.common.view.CommonLoadingView;
import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; inflating again yields a new binding over new views.
 */
public final class EActivityReplaceBgBinding implements ViewBinding {
    /**
     * The layout's outermost view, which bind casts to ConstraintLayout; getRoot hands back this
     * same reference.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * One of two GreatSeekBar fields: this one comes from adjust_seek_bar and seekBar from
     * seek_bar, so the two refer to different widgets.
     */
    @NonNull
    public final GreatSeekBar adjustSeekBar;

    @NonNull
    public final ConstraintLayout clAdjust;

    @NonNull
    public final ConstraintLayout clBackground;

    @NonNull
    public final ConstraintLayout clBottomBar;

    @NonNull
    public final ConstraintLayout clLoadingTopBar;

    @NonNull
    public final ConstraintLayout clMenu;

    @NonNull
    public final ConstraintLayout clOperation;

    @NonNull
    public final ConstraintLayout clOptions;

    @NonNull
    public final ConstraintLayout clProcessLoading;

    @NonNull
    public final ConstraintLayout clSearch;

    @NonNull
    public final ConstraintLayout clSticker;

    @NonNull
    public final ConstraintLayout clStrokeOptions;

    @NonNull
    public final ConstraintLayout clTopBar;

    /**
     * A CommonLoadingView from the common module, separate from viewLoading, which holds a nested
     * binding rather than a view.
     */
    @NonNull
    public final CommonLoadingView clvLoading;

    @NonNull
    public final FrameLayout flColorPicker;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final FrameLayout flMenuDetail;

    @NonNull
    public final AppCompatImageView ivAdjust;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivBackground;

    @NonNull
    public final AppCompatImageView ivExport;

    @NonNull
    public final AppCompatImageView ivLoadingBack;

    @NonNull
    public final AppCompatImageView ivMask;

    @NonNull
    public final AppCompatImageView ivOpGhostIcon;

    @NonNull
    public final AppCompatImageView ivOpIcon;

    @NonNull
    public final AppCompatImageView ivSearch;

    @NonNull
    public final AppCompatImageView ivSticker;

    @NonNull
    public final AppCompatImageView ivStrokeOpIcon;

    @NonNull
    public final AppCompatImageView ivTutorial;

    /**
     * Holds a binding for the included mask layout, not a view; its root and children are reached
     * through this object.
     */
    @NonNull
    public final ELayoutSimplifyMaskBinding layoutMask;

    /**
     * Also a nested binding, for the included mask top bar layout.
     */
    @NonNull
    public final ELayoutEditorMaskTopBarBinding layoutMaskTopBar;

    @NonNull
    public final LinearLayout llAdContent;

    /**
     * Typed as plain View, so bind applies no cast and accepts whatever view class sits under this
     * id; viewBg works the same way.
     */
    @NonNull
    public final View placeholderView;

    @NonNull
    public final GreatSeekBar seekBar;

    @NonNull
    public final AppCompatTextView tvAdjust;

    @NonNull
    public final AppCompatTextView tvBackground;

    @NonNull
    public final AppCompatTextView tvSearch;

    @NonNull
    public final AppCompatTextView tvSticker;

    @NonNull
    public final View viewBg;

    /**
     * A nested binding for the included loading layout, built by its own bind from the view found
     * under view_loading.
     */
    @NonNull
    public final EViewLoadingBinding viewLoading;

    /**
     * Stores each reference as given and does no lookup or check of its own; bind is the usual way
     * to build one. Parameters are positional and many share a type, so swapping two
     * ConstraintLayout or AppCompatImageView arguments still compiles but wires the wrong view to
     * a field; keep this list, the field list and the call in bind in the same order.
     */
    public EActivityReplaceBgBinding(@NonNull ConstraintLayout rootView,
            @NonNull GreatSeekBar adjustSeekBar, @NonNull ConstraintLayout clAdjust,
            @NonNull ConstraintLayout clBackground, @NonNull ConstraintLayout clBottomBar,
            @NonNull ConstraintLayout clLoadingTopBar, @NonNull ConstraintLayout clMenu,
            @NonNull ConstraintLayout clOperation, @NonNull ConstraintLayout clOptions,
            @NonNull ConstraintLayout clProcessLoading, @NonNull ConstraintLayout clSearch,
            @NonNull ConstraintLayout clSticker, @NonNull ConstraintLayout clStrokeOptions,
            @NonNull ConstraintLayout clTopBar, @NonNull CommonLoadingView clvLoading,
            @NonNull FrameLayout flColorPicker, @NonNull FrameLayout flContainer,
            @NonNull FrameLayout flMenuDetail, @NonNull AppCompatImageView ivAdjust,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBackground,
            @NonNull AppCompatImageView ivExport, @NonNull AppCompatImageView ivLoadingBack,
            @NonNull AppCompatImageView ivMask, @NonNull AppCompatImageView ivOpGhostIcon,
            @NonNull AppCompatImageView ivOpIcon, @NonNull AppCompatImageView ivSearch,
            @NonNull AppCompatImageView ivSticker, @NonNull AppCompatImageView ivStrokeOpIcon,
            @NonNull AppCompatImageView ivTutorial, @NonNull ELayoutSimplifyMaskBinding layoutMask,
            @NonNull ELayoutEditorMaskTopBarBinding layoutMaskTopBar,
            @NonNull LinearLayout llAdContent, @NonNull View placeholderView,
            @NonNull GreatSeekBar seekBar, @NonNull AppCompatTextView tvAdjust,
            @NonNull AppCompatTextView tvBackground, @NonNull AppCompatTextView tvSearch,
            @NonNull AppCompatTextView tvSticker, @NonNull View viewBg,
            @NonNull EViewLoadingBinding viewLoading) {
        // Plain assignments only; the @NonNull annotations are hints for tools and do not reject a
        // null argument at run time.
        this.rootView = rootView;
        this.adjustSeekBar = adjustSeekBar;
        this.clAdjust = clAdjust;
        this.clBackground = clBackground;
        this.clBottomBar = clBottomBar;
        this.clLoadingTopBar = clLoadingTopBar;
        this.clMenu = clMenu;
        this.clOperation = clOperation;
        this.clOptions = clOptions;
        this.clProcessLoading = clProcessLoading;
        this.clSearch = clSearch;
        this.clSticker = clSticker;
        this.clStrokeOptions = clStrokeOptions;
        this.clTopBar = clTopBar;
        this.clvLoading = clvLoading;
        this.flColorPicker = flColorPicker;
        this.flContainer = flContainer;
        this.flMenuDetail = flMenuDetail;
        this.ivAdjust = ivAdjust;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivExport = ivExport;
        this.ivLoadingBack = ivLoadingBack;
        this.ivMask = ivMask;
        this.ivOpGhostIcon = ivOpGhostIcon;
        this.ivOpIcon = ivOpIcon;
        this.ivSearch = ivSearch;
        this.ivSticker = ivSticker;
        this.ivStrokeOpIcon = ivStrokeOpIcon;
        this.ivTutorial = ivTutorial;
        this.layoutMask = layoutMask;
        this.layoutMaskTopBar = layoutMaskTopBar;
        this.llAdContent = llAdContent;
        this.placeholderView = placeholderView;
        this.seekBar = seekBar;
        this.tvAdjust = tvAdjust;
        this.tvBackground = tvBackground;
        this.tvSearch = tvSearch;
        this.tvSticker = tvSticker;
        this.viewBg = viewBg;
        this.viewLoading = viewLoading;
    }

    /**
     * Satisfies ViewBinding by returning the root stored at construction, so repeated calls return
     * the same view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the returned root is detached and the caller
     * decides where to add it.
     */
    @NonNull
    public static EActivityReplaceBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it after
     * inflation.
     */
    @NonNull
    public static EActivityReplaceBgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than parent; a non-null parent still supplies the LayoutParams for that root.
        View root = inflater.inflate(R.layout.e_activity_replace_bg, parent, false);
        if (attachToParent) {
            // Attaching happens after inflation and before bind, so the view is already in the
            // parent if bind later throws for a missing id.
            parent.addView(root);
        }
        // Any missing or mistyped child surfaces here as an exception from bind, after inflation
        // has completed.
        return bind(root);
    }

    /**
     * Builds a binding over an existing tree; each cast below raises ClassCastException, not the
     * NullPointerException at the end, when a view exists under the id but has another class.
     */
    @NonNull
    public static EActivityReplaceBgBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing id is reported below.
        int id;
        // A labeled block: any break leaves it and skips the return, landing on the throw with id
        // still set to the lookup that failed.
        missingId: {
            // Each step assigns id before its lookup, which is what lets the throw name the exact
            // missing view. Example: if cl_adjust, the second lookup, is absent, id holds
            // R.id.cl_adjust when the break runs; adjust_seek_bar was already found but is
            // discarded.
            id = R.id.adjust_seek_bar;
            GreatSeekBar adjustSeekBar = (GreatSeekBar) ViewFinder.findChildViewById(id, rootView);
            if (adjustSeekBar == null) {
                break missingId;
            }

            id = R.id.cl_adjust;
            ConstraintLayout clAdjust = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clAdjust == null) {
                break missingId;
            }

            id = R.id.cl_background;
            ConstraintLayout clBackground = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clBackground == null) {
                break missingId;
            }

            id = R.id.cl_bottom_bar;
            ConstraintLayout clBottomBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clBottomBar == null) {
                break missingId;
            }

            id = R.id.cl_loading_top_bar;
            ConstraintLayout clLoadingTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clLoadingTopBar == null) {
                break missingId;
            }

            id = R.id.cl_menu;
            ConstraintLayout clMenu = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clMenu == null) {
                break missingId;
            }

            id = R.id.cl_operation;
            ConstraintLayout clOperation = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clOperation == null) {
                break missingId;
            }

            id = R.id.cl_options;
            ConstraintLayout clOptions = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clOptions == null) {
                break missingId;
            }

            id = R.id.cl_process_loading;
            ConstraintLayout clProcessLoading = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clProcessLoading == null) {
                break missingId;
            }

            id = R.id.cl_search;
            ConstraintLayout clSearch = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clSearch == null) {
                break missingId;
            }

            id = R.id.cl_sticker;
            ConstraintLayout clSticker = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clSticker == null) {
                break missingId;
            }

            id = R.id.cl_stroke_options;
            ConstraintLayout clStrokeOptions = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clStrokeOptions == null) {
                break missingId;
            }

            id = R.id.cl_top_bar;
            ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clTopBar == null) {
                break missingId;
            }

            id = R.id.clv_loading;
            CommonLoadingView clvLoading = (CommonLoadingView) ViewFinder.findChildViewById(id, rootView);
            if (clvLoading == null) {
                break missingId;
            }

            id = R.id.fl_color_picker;
            FrameLayout flColorPicker = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (flColorPicker == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.fl_menu_detail;
            FrameLayout flMenuDetail = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (flMenuDetail == null) {
                break missingId;
            }

            id = R.id.iv_adjust;
            AppCompatImageView ivAdjust = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivAdjust == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_background;
            AppCompatImageView ivBackground = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_export;
            AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivExport == null) {
                break missingId;
            }

            id = R.id.iv_loading_back;
            AppCompatImageView ivLoadingBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivLoadingBack == null) {
                break missingId;
            }

            id = R.id.iv_mask;
            AppCompatImageView ivMask = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivMask == null) {
                break missingId;
            }

            id = R.id.iv_op_ghost_icon;
            AppCompatImageView ivOpGhostIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivOpGhostIcon == null) {
                break missingId;
            }

            id = R.id.iv_op_icon;
            AppCompatImageView ivOpIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivOpIcon == null) {
                break missingId;
            }

            id = R.id.iv_search;
            AppCompatImageView ivSearch = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.iv_sticker;
            AppCompatImageView ivSticker = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivSticker == null) {
                break missingId;
            }

            id = R.id.iv_stroke_op_icon;
            AppCompatImageView ivStrokeOpIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivStrokeOpIcon == null) {
                break missingId;
            }

            id = R.id.iv_tutorial;
            AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivTutorial == null) {
                break missingId;
            }

            // Included layouts are fetched as plain View and only then wrapped, so the null check
            // runs before the nested bind ever sees the view.
            id = R.id.layout_mask;
            View layoutMask = ViewFinder.findChildViewById(id, rootView);
            if (layoutMask == null) {
                break missingId;
            }
            // Delegates this subtree to the nested binding class; no catch surrounds the call, so
            // anything it throws propagates out of this bind unchanged.
            ELayoutSimplifyMaskBinding binding_layoutMask = ELayoutSimplifyMaskBinding.bind(layoutMask);

            id = R.id.layout_mask_top_bar;
            View layoutMaskTopBar = ViewFinder.findChildViewById(id, rootView);
            if (layoutMaskTopBar == null) {
                break missingId;
            }
            // The top bar include is wrapped the same way, after its own null check.
            ELayoutEditorMaskTopBarBinding binding_layoutMaskTopBar = ELayoutEditorMaskTopBarBinding.bind(layoutMaskTopBar);

            id = R.id.ll_ad_content;
            LinearLayout llAdContent = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llAdContent == null) {
                break missingId;
            }

            id = R.id.placeholder_view;
            View placeholderView = ViewFinder.findChildViewById(id, rootView);
            if (placeholderView == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            GreatSeekBar seekBar = (GreatSeekBar) ViewFinder.findChildViewById(id, rootView);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_adjust;
            AppCompatTextView tvAdjust = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvAdjust == null) {
                break missingId;
            }

            id = R.id.tv_background;
            AppCompatTextView tvBackground = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvBackground == null) {
                break missingId;
            }

            id = R.id.tv_search;
            AppCompatTextView tvSearch = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tv_sticker;
            AppCompatTextView tvSticker = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvSticker == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewFinder.findChildViewById(id, rootView);
            if (viewBg == null) {
                break missingId;
            }

            // Last lookup in the chain; reaching the return below means every required id was
            // found.
            id = R.id.view_loading;
            View viewLoading = ViewFinder.findChildViewById(id, rootView);
            if (viewLoading == null) {
                break missingId;
            }
            // The third nested binding, again built only after its view was found.
            EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

            // Casts the root itself, so a root that is not a ConstraintLayout raises
            // ClassCastException here, after every child lookup has already succeeded.
            return new EActivityReplaceBgBinding((ConstraintLayout) rootView, adjustSeekBar,
                    clAdjust, clBackground, clBottomBar, clLoadingTopBar, clMenu, clOperation,
                    clOptions, clProcessLoading, clSearch, clSticker, clStrokeOptions, clTopBar,
                    clvLoading, flColorPicker, flContainer, flMenuDetail, ivAdjust, ivBack,
                    ivBackground, ivExport, ivLoadingBack, ivMask, ivOpGhostIcon, ivOpIcon,
                    ivSearch, ivSticker, ivStrokeOpIcon, ivTutorial, binding_layoutMask,
                    binding_layoutMaskTopBar, llAdContent, placeholderView, seekBar, tvAdjust,
                    tvBackground, tvSearch, tvSticker, viewBg, binding_viewLoading);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable name
        // of the form package:id/entry, and throws Resources.NotFoundException instead if the
        // root's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: a layout lacking tv_search yields the message Missing required view with ID:
        // followed by the package:id/tv_search name, so the failing entry is visible without
        // decoding the number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
