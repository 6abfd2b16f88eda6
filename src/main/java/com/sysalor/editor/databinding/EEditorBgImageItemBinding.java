/*
 * Binds the e_editor_bg_image_item layout by composing two nested bindings instead of exposing raw
 * views. bind finds the cl_base and cl_status child views, then hands each to that layout's own
 * bind, which looks up the grandchildren and checks their root type. Access therefore goes through
 * clBase and clStatus, for example clBase.ivItem. A failure can come from this class, naming
 * cl_base or cl_status, or from a nested bind naming a grandchild id.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EEditorBgImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EEditorBgBaseSingleImageItemBinding clBase;

  @NonNull
  public final EEditorBgStatusItemSmallBinding clStatus;

  public EEditorBgImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EEditorBgBaseSingleImageItemBinding clBase,
      @NonNull EEditorBgStatusItemSmallBinding clStatus) {
    this.rootView = rootView;
    this.clBase = clBase;
    this.clStatus = clStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EEditorBgImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EEditorBgImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_editor_bg_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EEditorBgImageItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.cl_base;
      // The child is found as a plain View, because its type is checked by the nested bind below.
      View clBase = ViewFinder.findChildView(id, rootView);
      if (clBase == null) {
        break missingId;
      }
      // This nested bind throws its own NullPointerException if iv_item or iv_vip_tag is missing
      // inside cl_base, and then cl_status is never looked up.
      EEditorBgBaseSingleImageItemBinding binding_clBase = EEditorBgBaseSingleImageItemBinding.bind(clBase);

      id = R.id.cl_status;
      View clStatus = ViewFinder.findChildView(id, rootView);
      if (clStatus == null) {
        break missingId;
      }
      // The same nested pattern applies here: the ids iv_download, progress_bar and tv_progress
      // must all exist inside cl_status.
      EEditorBgStatusItemSmallBinding binding_clStatus = EEditorBgStatusItemSmallBinding.bind(clStatus);

      // Wraps the already-built sub-bindings; the root cast still requires a ConstraintLayout for
      // this layout's root.
      return new EEditorBgImageItemBinding((ConstraintLayout) rootView, binding_clBase,
          binding_clStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
