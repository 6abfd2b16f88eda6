/*
 * Ties the e_fragment_graffiti_text_space layout to a binding with one looked-up child, a
 * GreatSeekBar, plus the root stored twice as rootView and dclRoot. With a single required view,
 * bind needs no labeled block and throws right at the failed check.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.GreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class EFragmentGraffitiTextSpaceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout dclRoot;

    @NonNull
    public final GreatSeekBar seekBar;

    public EFragmentGraffitiTextSpaceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout dclRoot, @NonNull GreatSeekBar seekBar) {
        this.rootView = rootView;
        this.dclRoot = dclRoot;
        this.seekBar = seekBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EFragmentGraffitiTextSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EFragmentGraffitiTextSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the new root, not parent, comes back for bind.
        View root = inflater.inflate(R.layout.e_fragment_graffiti_text_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EFragmentGraffitiTextSpaceBinding bind(@NonNull View rootView) {
        int id;
        // dclRoot is the root itself, not a lookup, so it can never be the missing view.
        ConstraintLayout dclRoot = (ConstraintLayout) rootView;

        id = R.id.seek_bar;
        GreatSeekBar seekBar = (GreatSeekBar) ViewFinder.findChildViewById(id, rootView);
        // If seek_bar is absent, the NullPointerException names it via getResourceName; a found
        // view of another class fails earlier, at the cast.
        if (seekBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The same root object is passed for both rootView and dclRoot.
        return new EFragmentGraffitiTextSpaceBinding((ConstraintLayout) rootView, dclRoot, seekBar);
    }
}
