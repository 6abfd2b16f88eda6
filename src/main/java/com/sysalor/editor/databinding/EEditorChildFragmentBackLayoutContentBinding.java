/*
 * Gives typed access to a layout made of one AppCompatImageView. Every inflate path ends in bind,
 * and bind wraps the given view, so getRoot and ivChildBack return the same image view.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;

public final class EEditorChildFragmentBackLayoutContentBinding implements ViewBinding {
    public final AppCompatImageView rootView;

    public final AppCompatImageView ivChildBack;

    public EEditorChildFragmentBackLayoutContentBinding(AppCompatImageView rootView,
                                                        AppCompatImageView ivChildBack) {
        this.rootView = rootView;
        this.ivChildBack = ivChildBack;
    }

    @Override
    public AppCompatImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static EEditorChildFragmentBackLayoutContentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EEditorChildFragmentBackLayoutContentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated unattached, so the returned view is the layout's own root
        // and not the parent. The parent is still passed so the root gets layout parameters from
        // it, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.e_editor_child_fragment_back_layout_content,
                parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EEditorChildFragmentBackLayoutContentBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at run time, so a null view is rejected here with the
        // parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout holds only this view, so the root is also the back icon. A root of any other
        // class throws ClassCastException.
        AppCompatImageView ivChildBack = (AppCompatImageView) rootView;

        return new EEditorChildFragmentBackLayoutContentBinding((AppCompatImageView) rootView,
                ivChildBack);
    }
}
