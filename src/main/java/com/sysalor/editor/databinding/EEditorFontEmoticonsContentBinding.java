/*
 * Gives typed access to a layout whose only view is a FrameLayout. All inflate paths end in bind,
 * and bind wraps the given view as both root and flEmoticonsContent, so both fields always refer
 * to the same object.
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

public final class EEditorFontEmoticonsContentBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout flEmoticonsContent;

    public EEditorFontEmoticonsContentBinding(FrameLayout rootView,
                                              FrameLayout flEmoticonsContent) {
        this.rootView = rootView;
        this.flEmoticonsContent = flEmoticonsContent;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EEditorFontEmoticonsContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EEditorFontEmoticonsContentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // The view is always inflated unattached so bind gets the FrameLayout itself and not the
        // parent; it is attached separately only when requested.
        View root = inflater.inflate(R.layout.e_editor_font_emoticons_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EEditorFontEmoticonsContentBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at run time, so a null view is caught here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed: the root is the content container, and a root of another
        // class throws ClassCastException.
        FrameLayout flEmoticonsContent = (FrameLayout) rootView;

        return new EEditorFontEmoticonsContentBinding((FrameLayout) rootView,
                flEmoticonsContent);
    }
}
