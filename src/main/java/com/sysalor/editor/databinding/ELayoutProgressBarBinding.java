/*
 * Binds a layout whose entire tree is a single CircularProgressBar, so the binding's root and its
 * progressBar field are the same view. bind only checks that the view is non-null and casts it.
 * The inflate overloads create the view and pass it through bind.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysalor.editor.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ELayoutProgressBarBinding implements ViewBinding {
    public final CircularProgressBar rootView;
    public final CircularProgressBar progressBar;

    public ELayoutProgressBarBinding(CircularProgressBar rootView, CircularProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    public static ELayoutProgressBarBinding bind(View view) {
        // No child lookup happens here; a null view throws with the message "rootView", and a view
        // of another type fails the cast with ClassCastException.
        if (view != null) {
            CircularProgressBar circularProgressBar = (CircularProgressBar) view;
            return new ELayoutProgressBarBinding(circularProgressBar, circularProgressBar);
        }
        throw new NullPointerException("rootView");
    }

    public static ELayoutProgressBarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ELayoutProgressBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params; attaching, when requested, is done by addView
        // and needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.e_layout_progress_bar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CircularProgressBar getRoot() {
        return this.rootView;
    }
}
