/*
 * Binds the mask top bar layout, a ConstraintLayout root holding an exit container with an icon
 * and a label, to typed fields. The inflate methods create the tree and pass it to bind. bind
 * resolves each id in order and returns the binding, or throws an exception naming the first
 * missing id.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutEditorMaskTopBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMaskExit;

  @NonNull
  public final ConstraintLayout clMaskTopBar;

  @NonNull
  public final AppCompatImageView ivExit;

  @NonNull
  public final AppCompatTextView tvExit;

  public ELayoutEditorMaskTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMaskExit, @NonNull ConstraintLayout clMaskTopBar,
      @NonNull AppCompatImageView ivExit, @NonNull AppCompatTextView tvExit) {
    this.rootView = rootView;
    this.clMaskExit = clMaskExit;
    this.clMaskTopBar = clMaskTopBar;
    this.ivExit = ivExit;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutEditorMaskTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutEditorMaskTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; it is attached below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.e_layout_editor_mask_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutEditorMaskTopBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // A break leaves this block before the return, so id names the failed lookup when the throw
    // runs.
    missingId: {
      // cl_mask_exit is checked before the root is cast, so if it is absent the missing-view
      // message comes before any ClassCastException from a wrong root type.
      id = R.id.cl_mask_exit;
      ConstraintLayout clMaskExit = ViewFinder.find(id, rootView);
      if (clMaskExit == null) {
        break missingId;
      }

      // clMaskTopBar is the root itself, the same object later stored in rootView.
      ConstraintLayout clMaskTopBar = (ConstraintLayout) rootView;

      id = R.id.iv_exit;
      AppCompatImageView ivExit = ViewFinder.find(id, rootView);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      AppCompatTextView tvExit = ViewFinder.find(id, rootView);
      if (tvExit == null) {
        break missingId;
      }

      return new ELayoutEditorMaskTopBarBinding((ConstraintLayout) rootView, clMaskExit, clMaskTopBar,
          ivExit, tvExit);
    }
    // For example, if iv_exit is missing, tv_exit is never looked up and only iv_exit's resource
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
