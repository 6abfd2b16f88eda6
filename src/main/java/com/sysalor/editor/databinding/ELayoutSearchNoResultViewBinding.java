/*
 * Wraps the search "no result" layout in a holder with typed fields. The inflate methods inflate
 * the layout and pass the root to bind, which requires one image child. The root is stored twice,
 * as rootView and as clNoResult. The no-network binding uses the same iv_no_result id, but each
 * lookup searches only under the rootView it is given, so the two layouts stay separate.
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

public final class ELayoutSearchNoResultViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoResult;

  @NonNull
  public final AppCompatImageView ivNoResult;

  public ELayoutSearchNoResultViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoResult, @NonNull AppCompatImageView ivNoResult) {
    this.rootView = rootView;
    this.clNoResult = clNoResult;
    this.ivNoResult = ivNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutSearchNoResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutSearchNoResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards keeps the inflater from
    // attaching the view itself. It also means bind runs on the same root either way.
    View root = inflater.inflate(R.layout.e_layout_search_no_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutSearchNoResultViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. This
      // happens before any child lookup.
      ConstraintLayout clNoResult = (ConstraintLayout) rootView;

      id = R.id.iv_no_result;
      AppCompatImageView ivNoResult = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (ivNoResult == null) {
        break missingId;
      }

      return new ELayoutSearchNoResultViewBinding((ConstraintLayout) rootView, clNoResult, ivNoResult);
    }
    // id is still R.id.iv_no_result here, because that is the only lookup that can break out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
