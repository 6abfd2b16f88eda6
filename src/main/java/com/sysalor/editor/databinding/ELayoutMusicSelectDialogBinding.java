/*
 * Holds typed references to the music selection dialog: a close icon, the music list, a failure
 * panel with retry text, and an embedded loading view that gets its own nested binding. bind walks
 * the children in a fixed order, stops at the first one that is missing and reports its ID. The
 * inflate overloads create the layout and then delegate to bind.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ELayoutMusicSelectDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clFail;
    /**
     * A binding for an included layout rather than a plain view; the loading view's own children
     * are reached through it.
     */
    public final EViewLoadingBinding clMusicLoading;
    public final AppCompatImageView ivClose;
    public final RecyclerView rvMusic;
    public final AppCompatTextView tvRetry;

    public ELayoutMusicSelectDialogBinding(ConstraintLayout rootView, ConstraintLayout clFail, EViewLoadingBinding clMusicLoading, AppCompatImageView ivClose, RecyclerView rvMusic, AppCompatTextView tvRetry) {
        this.rootView = rootView;
        this.clFail = clFail;
        this.clMusicLoading = clMusicLoading;
        this.ivClose = ivClose;
        this.rvMusic = rvMusic;
        this.tvRetry = tvRetry;
    }

    public static ELayoutMusicSelectDialogBinding bind(View view) {
        // i is overwritten before every lookup so the thrown message names the resource that
        // failed; if rv_music is absent, i still holds R.id.rv_music when control falls through to
        // the throw.
        int i = R.id.cl_fail;
        ConstraintLayout clFail = (ConstraintLayout) ViewFinder.findChildViewById(i, view);
        if (clFail != null) {
            i = R.id.cl_music_loading;
            View loadingView = ViewFinder.findChildViewById(i, view);
            if (loadingView != null) {
                // The nested bind runs before the remaining lookups, and any exception it throws
                // passes straight out of this method uncaught.
                EViewLoadingBinding bind = EViewLoadingBinding.bind(loadingView);
                i = R.id.iv_close;
                AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
                if (ivClose != null) {
                    i = R.id.rv_music;
                    RecyclerView rvMusic = (RecyclerView) ViewFinder.findChildViewById(i, view);
                    if (rvMusic != null) {
                        i = R.id.tv_retry;
                        AppCompatTextView tvRetry = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                        if (tvRetry != null) {
                            // The root is not looked up but cast directly, so the view passed in
                            // must itself be a ConstraintLayout.
                            return new ELayoutMusicSelectDialogBinding((ConstraintLayout) view, clFail, bind, ivClose, rvMusic, tvRetry);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ELayoutMusicSelectDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ELayoutMusicSelectDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so layout params still come from the parent; attachment, when
        // asked for, is done by addView, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.e_layout_music_select_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
