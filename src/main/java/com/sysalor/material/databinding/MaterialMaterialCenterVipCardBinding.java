/*
 * Binds the VIP card of the material center, whose root is a CardView holding a card image and a
 * free-trial text view. inflate creates the tree and passes it to bind, which finds iv_card and
 * then tv_free_trial and either returns a binding with both or throws naming the first one
 * missing.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.material.R;

import views.ViewFinder;

public final class MaterialMaterialCenterVipCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final AppCompatTextView tvFreeTrial;

  private MaterialMaterialCenterVipCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivCard, @NonNull AppCompatTextView tvFreeTrial) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.tvFreeTrial = tvFreeTrial;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialMaterialCenterVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and does not attach, so the card's root has
    // no container layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialMaterialCenterVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_material_center_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialMaterialCenterVipCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_card;
      AppCompatImageView ivCard = ViewFinder.findChildViewById(id, rootView);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tv_free_trial;
      AppCompatTextView tvFreeTrial = ViewFinder.findChildViewById(id, rootView);
      if (tvFreeTrial == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if bind is given a view whose root
      // is of another type.
      return new MaterialMaterialCenterVipCardBinding((CardView) rootView, ivCard, tvFreeTrial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
