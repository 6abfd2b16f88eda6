/*
 * Binds the e_rv_item_sky_title layout, a ConstraintLayout root with one AppCompatTextView,
 * tvTitle. It has the same shape as the sky tab binding but inflates its own layout resource.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ERvItemSkyTitleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView tvTitle;

  public ERvItemSkyTitleBinding(ConstraintLayout rootView, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a holder only when tv_title is present under the root. Otherwise the block is left and
   * the exception below names tv_title's resource.
   */
  public static ERvItemSkyTitleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new ERvItemSkyTitleBinding((ConstraintLayout) rootView, tvTitle);
    }
    // The resource name is taken from id, which still holds the id of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ERvItemSkyTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ERvItemSkyTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false so the parent's layout parameters apply, then calls
    // addView only on request. The one-argument overload passes no parent.
    View root = inflater.inflate(R.layout.e_rv_item_sky_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
