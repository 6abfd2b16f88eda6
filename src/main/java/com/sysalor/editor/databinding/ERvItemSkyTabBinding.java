/*
 * Binds the e_rv_item_sky_tab layout, a ConstraintLayout root holding one AppCompatTextView,
 * tvTitle. inflate creates the tree and passes it to bind, which returns the holder only if
 * tv_title is found.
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

public final class ERvItemSkyTabBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView tvTitle;

  public ERvItemSkyTabBinding(ConstraintLayout rootView, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Performs a single lookup for tv_title. If it is missing, control jumps to the throw below with
   * id still set to that id. A child of another type fails the cast.
   */
  public static ERvItemSkyTabBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new ERvItemSkyTabBinding((ConstraintLayout) rootView, tvTitle);
    }
    // id can only be tv_title's id here, because that is the only lookup that can break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ERvItemSkyTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ERvItemSkyTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching happens below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.e_rv_item_sky_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
