/*
 * Binds the e_rv_item_replacesky_material_empty_view layout, a ConstraintLayout root that also
 * serves as clContent, with a single image child, ivIcon. inflate creates the tree and calls bind.
 * bind returns a holder only when iv_icon is present.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ERvItemReplaceskyMaterialEmptyViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView. bind assigns it from the root cast rather than from a
   * lookup.
   */
  public final ConstraintLayout clContent;

  public final AppCompatImageView ivIcon;

  public ERvItemReplaceskyMaterialEmptyViewBinding(ConstraintLayout rootView,
      ConstraintLayout clContent, AppCompatImageView ivIcon) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivIcon = ivIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Performs only one real lookup, for iv_icon, because clContent is taken from the root. The
   * method throws only if iv_icon is missing or one of the casts fails.
   */
  public static ERvItemReplaceskyMaterialEmptyViewBinding bind(View rootView) {
    int id;
    missingId: {
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      return new ERvItemReplaceskyMaterialEmptyViewBinding((ConstraintLayout) rootView, clContent,
          ivIcon);
    }
    // At this point id can only be iv_icon's id, since that is the only lookup that can break out
    // of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ERvItemReplaceskyMaterialEmptyViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ERvItemReplaceskyMaterialEmptyViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the root to the parent when asked. The
    // one-argument form uses no parent at all.
    View root = inflater.inflate(R.layout.e_rv_item_replacesky_material_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
