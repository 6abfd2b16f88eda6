/*
 * Wraps the crop input bottom dialog, a ConstraintLayout root holding two included sub-layouts
 * that each get their own nested binding. Both inflate overloads end in bind, which finds each
 * included root by ID and passes it to the matching nested bind before building this object.
 * Callers therefore reach the inner views through the two nested fields.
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

public final class ECropInputBottomDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ELayoutCropCustomRatioBottomMenuBinding clCropCustomInputMenu;

  @NonNull
  public final ECropSetRatioBinding clCropSetRatio;

  public ECropInputBottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ELayoutCropCustomRatioBottomMenuBinding clCropCustomInputMenu,
      @NonNull ECropSetRatioBinding clCropSetRatio) {
    this.rootView = rootView;
    this.clCropCustomInputMenu = clCropCustomInputMenu;
    this.clCropSetRatio = clCropSetRatio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ECropInputBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ECropInputBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it supply layout params while inflate still
    // returns the inflated root that bind needs; because addView is then called by hand, parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.e_crop_input_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ECropInputBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before the lookup, so a break leaves id set to the first
    // missing view, and the message below names that view.
    missingId: {
      id = R.id.cl_crop_custom_input_menu;
      View clCropCustomInputMenu = ViewFinder.findChildViewById(id, rootView);
      if (clCropCustomInputMenu == null) {
        break missingId;
      }
      ELayoutCropCustomRatioBottomMenuBinding binding_clCropCustomInputMenu = ELayoutCropCustomRatioBottomMenuBinding.bind(clCropCustomInputMenu);

      id = R.id.cl_crop_set_ratio;
      View clCropSetRatio = ViewFinder.findChildViewById(id, rootView);
      if (clCropSetRatio == null) {
        break missingId;
      }
      // This nested bind runs its own six lookups and throws with the inner view's ID if one is
      // absent, so a failure here can come from inside the included layout.
      ECropSetRatioBinding binding_clCropSetRatio = ECropSetRatioBinding.bind(clCropSetRatio);

      return new ECropInputBottomDialogBinding((ConstraintLayout) rootView,
          binding_clCropCustomInputMenu, binding_clCropSetRatio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
