/*
 * Binds the layout R.layout.e_replace_bg_group_item, whose root ConstraintLayout holds a single
 * required text view, tv_bg_title. inflate creates the tree and hands its root to bind, which
 * either builds the binding or throws a NullPointerException naming the missing id.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EReplaceBgGroupItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvBgTitle;

  public EReplaceBgGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvBgTitle) {
    this.rootView = rootView;
    this.tvBgTitle = tvBgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EReplaceBgGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EReplaceBgGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater gets false so it returns the new root. The root is then added to parent by
    // hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.e_replace_bg_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EReplaceBgGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_bg_title;
      AppCompatTextView tvBgTitle = (AppCompatTextView) ViewFinder.findChild(id, rootView);
      if (tvBgTitle == null) {
        break missingId;
      }

      // Only reached when tv_bg_title was found; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new EReplaceBgGroupItemBinding((ConstraintLayout) rootView, tvBgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
