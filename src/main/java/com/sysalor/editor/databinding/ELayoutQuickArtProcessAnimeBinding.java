/*
 * Holds the ConstraintLayout root of R.layout.e_layout_quick_art_process_anime and the single
 * CommonLoadingView inside it as typed fields. Both inflate overloads build the tree and pass its
 * root to bind, which throws NullPointerException if lv_process cannot be found.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.CommonLoadingView;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutQuickArtProcessAnimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadingView lvProcess;

  public ELayoutQuickArtProcessAnimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadingView lvProcess) {
    this.rootView = rootView;
    this.lvProcess = lvProcess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutQuickArtProcessAnimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutQuickArtProcessAnimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value for bind; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.e_layout_quick_art_process_anime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutQuickArtProcessAnimeBinding bind(@NonNull View rootView) {
    // With only one lookup, any break leaves id at R.id.lv_process, so the message can only name
    // that view.
    int id;
    missingId: {
      id = R.id.lv_process;
      CommonLoadingView lvProcess = (CommonLoadingView) ViewFinder.findView(id, rootView);
      if (lvProcess == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ELayoutQuickArtProcessAnimeBinding((ConstraintLayout) rootView, lvProcess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
