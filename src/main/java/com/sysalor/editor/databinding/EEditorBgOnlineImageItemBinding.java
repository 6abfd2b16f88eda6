/*
 * Binds the e_editor_bg_online_image_item layout, a ConstraintLayout root holding a nested status
 * block and two images. bind resolves cl_status first and binds it with
 * EEditorBgStatusItemSmallBinding. It then looks up iv_item and iv_vip_tag directly under the
 * root. Any missing view stops construction with a NullPointerException naming it, so a returned
 * binding always has all three fields set.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EEditorBgOnlineImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EEditorBgStatusItemSmallBinding clStatus;

  @NonNull
  public final AppCompatImageView ivItem;

  @NonNull
  public final AppCompatImageView ivVipTag;

  public EEditorBgOnlineImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EEditorBgStatusItemSmallBinding clStatus, @NonNull AppCompatImageView ivItem,
      @NonNull AppCompatImageView ivVipTag) {
    this.rootView = rootView;
    this.clStatus = clStatus;
    this.ivItem = ivItem;
    this.ivVipTag = ivVipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EEditorBgOnlineImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EEditorBgOnlineImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; addView below then requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.e_editor_bg_online_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EEditorBgOnlineImageItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.cl_status;
      // Found as a plain View because the nested bind below checks its type and its own children.
      View clStatus = ViewFinder.findChildView(id, rootView);
      if (clStatus == null) {
        break missingId;
      }
      // If the status block lacks one of its three children, the nested bind throws first, naming
      // that inner id, and iv_item and iv_vip_tag are never checked.
      EEditorBgStatusItemSmallBinding binding_clStatus = EEditorBgStatusItemSmallBinding.bind(clStatus);

      // iv_item and iv_vip_tag are searched from rootView, not from inside cl_status.
      id = R.id.iv_item;
      AppCompatImageView ivItem = ViewFinder.findChildView(id, rootView);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      AppCompatImageView ivVipTag = ViewFinder.findChildView(id, rootView);
      if (ivVipTag == null) {
        break missingId;
      }

      // Reached only when the nested binding and both images exist; the cast needs a
      // ConstraintLayout root and throws ClassCastException otherwise.
      return new EEditorBgOnlineImageItemBinding((ConstraintLayout) rootView, binding_clStatus,
          ivItem, ivVipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
