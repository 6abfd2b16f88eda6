/*
 * Gives typed access to a layout consisting of a single FrameLayout. bind, which every inflate
 * path reaches, uses that one view as both the root and flTypefaceContent, so the two fields are
 * always identical.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;

public final class EEditorFontTypefaceContentBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout flTypefaceContent;

    public EEditorFontTypefaceContentBinding(FrameLayout rootView,
                                             FrameLayout flTypefaceContent) {
        this.rootView = rootView;
        this.flTypefaceContent = flTypefaceContent;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EEditorFontTypefaceContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EEditorFontTypefaceContentBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The inflater is told not to attach so it returns the layout root; the parent only
        // supplies layout parameters until the optional addView.
        View root = inflater.inflate(R.layout.e_editor_font_typeface_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EEditorFontTypefaceContentBinding bind(@NonNull View rootView) {
        // A null view is rejected here by name, because the annotation has no run-time effect.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root doubles as the content container, so no id lookup is done; a non-FrameLayout
        // root fails this cast.
        FrameLayout flTypefaceContent = (FrameLayout) rootView;

        return new EEditorFontTypefaceContentBinding((FrameLayout) rootView,
                flTypefaceContent);
    }
}
