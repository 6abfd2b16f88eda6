/*
 * Binds the e_editor_second_child_fragment_back_layout_content layout, whose root is a lone
 * AppCompatImageView; bind performs no child lookups and wraps that root twice, as rootView and
 * ivSecondChildBack.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;

public final class EEditorSecondChildFragmentBackLayoutContentBinding implements ViewBinding {
  public final AppCompatImageView rootView;

  public final AppCompatImageView ivSecondChildBack;

  public EEditorSecondChildFragmentBackLayoutContentBinding(AppCompatImageView rootView,
      AppCompatImageView ivSecondChildBack) {
    this.rootView = rootView;
    this.ivSecondChildBack = ivSecondChildBack;
  }

  @Override
  public AppCompatImageView getRoot() {
    return rootView;
  }

  public static EEditorSecondChildFragmentBackLayoutContentBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EEditorSecondChildFragmentBackLayoutContentBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_editor_second_child_fragment_back_layout_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EEditorSecondChildFragmentBackLayoutContentBinding bind(View rootView) {
    // With no child lookup there is no missing-ID path, so a null root is the only case reported,
    // as a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the back button.
    AppCompatImageView ivSecondChildBack = (AppCompatImageView) rootView;

    // Both fields refer to the same object, and a root of any other view type fails this cast with
    // ClassCastException.
    return new EEditorSecondChildFragmentBackLayoutContentBinding((AppCompatImageView) rootView,
        ivSecondChildBack);
  }
}
