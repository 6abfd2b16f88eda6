/*
 * Holds typed, final references to the root ConstraintLayout of
 * R.layout.e_layout_remove_brush_bottom2 and to six views inside it, so callers reach each view
 * through a field. Both inflate overloads build the tree and pass its root to bind. Bind looks up
 * each child by id and throws NullPointerException naming the first one that is absent. The
 * constructor only stores what bind found.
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

public final class ELayoutMelnoTroBottom2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRemoveFree;

  @NonNull
  public final ConstraintLayout clRemoveText;

  @NonNull
  public final AppCompatImageView ivFreeRemove;

  @NonNull
  public final AppCompatImageView ivRemoveText;

  @NonNull
  public final AppCompatTextView tvFreeRemove;

  @NonNull
  public final AppCompatTextView tvRemoveText;

  /**
   * Stores the references unchecked; creating the instance through bind is what guarantees that
   * none of them is null.
   */
  public ELayoutMelnoTroBottom2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRemoveFree, @NonNull ConstraintLayout clRemoveText,
      @NonNull AppCompatImageView ivFreeRemove, @NonNull AppCompatImageView ivRemoveText,
      @NonNull AppCompatTextView tvFreeRemove, @NonNull AppCompatTextView tvRemoveText) {
    this.rootView = rootView;
    this.clRemoveFree = clRemoveFree;
    this.clRemoveText = clRemoveText;
    this.ivFreeRemove = ivFreeRemove;
    this.ivRemoveText = ivRemoveText;
    this.tvFreeRemove = tvFreeRemove;
    this.tvRemoveText = tvRemoveText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutMelnoTroBottom2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutMelnoTroBottom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root, which bind needs, while
    // parent still supplies the root's layout params; if attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.e_layout_remove_brush_bottom2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutMelnoTroBottom2Binding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in field order and stop at the first null. If ivFreeRemove and tvRemoveText are
    // both absent, id holds R.id.ivFreeRemove at the break, so only that name reaches the message.
    missingId: {
      id = R.id.clRemoveFree;
      ConstraintLayout clRemoveFree = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clRemoveFree == null) {
        break missingId;
      }

      id = R.id.clRemoveText;
      ConstraintLayout clRemoveText = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clRemoveText == null) {
        break missingId;
      }

      id = R.id.ivFreeRemove;
      AppCompatImageView ivFreeRemove = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivFreeRemove == null) {
        break missingId;
      }

      id = R.id.ivRemoveText;
      AppCompatImageView ivRemoveText = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivRemoveText == null) {
        break missingId;
      }

      id = R.id.tvFreeRemove;
      AppCompatTextView tvFreeRemove = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvFreeRemove == null) {
        break missingId;
      }

      id = R.id.tvRemoveText;
      AppCompatTextView tvRemoveText = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvRemoveText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ELayoutMelnoTroBottom2Binding((ConstraintLayout) rootView, clRemoveFree,
          clRemoveText, ivFreeRemove, ivRemoveText, tvFreeRemove, tvRemoveText);
    }
    // getResourceName turns the int id into its full resource name, so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
