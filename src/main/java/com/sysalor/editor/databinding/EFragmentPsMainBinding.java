/*
 * Binds the PS main layout, an included item layout plus a tips text view under a ConstraintLayout
 * root, to final fields. inflate creates the tree from R.layout.e_fragment_ps_main and defers to
 * bind. bind wraps the include in its own ELayoutPsMainItemBinding and returns the binding only
 * when both ids resolve.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EFragmentPsMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The include is held as a nested binding, so its inner views are reached through this object
   * rather than through fields of this class.
   */
  @NonNull
  public final ELayoutPsMainItemBinding include;

  @NonNull
  public final AppCompatTextView tvPsTips;

  public EFragmentPsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ELayoutPsMainItemBinding include, @NonNull AppCompatTextView tvPsTips) {
    this.rootView = rootView;
    this.include = include;
    this.tvPsTips = tvPsTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EFragmentPsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EFragmentPsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_fragment_ps_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EFragmentPsMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewFinder.findView(id, rootView);
      if (include == null) {
        break missingId;
      }
      // Wrapping happens before tv_ps_tips is checked, so an error raised inside the include's
      // layout surfaces first.
      ELayoutPsMainItemBinding binding_include = ELayoutPsMainItemBinding.bind(include);

      id = R.id.tv_ps_tips;
      AppCompatTextView tvPsTips = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvPsTips == null) {
        break missingId;
      }

      return new EFragmentPsMainBinding((ConstraintLayout) rootView, binding_include, tvPsTips);
    }
    // Reached only via break, while id still names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
