/*
 * Binds a single search result item, a card holding an online image, to typed fields under a
 * ConstraintLayout root. inflate creates the item view, optionally adds it to a parent, and passes
 * the root to bind. bind requires both children, checked card first. It returns the holder when
 * both exist and otherwise throws with the missing one's resource name.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EBgSearchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final AppCompatImageView ivOnlineImage;

  public EBgSearchItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvImage,
      @NonNull AppCompatImageView ivOnlineImage) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.ivOnlineImage = ivOnlineImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EBgSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EBgSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached, with parent used only for layout params. Attaching is done
    // after inflation so bind gets the item root, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.e_bg_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EBgSearchItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.cv_image;
      // The card is checked first, so if both children are absent, the error names cv_image.
      CardView cvImage = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.iv_online_image;
      AppCompatImageView ivOnlineImage = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivOnlineImage == null) {
        break missingId;
      }

      // The item root must be a ConstraintLayout for this cast to succeed; the child checks above
      // do not verify the root's type.
      return new EBgSearchItemBinding((ConstraintLayout) rootView, cvImage, ivOnlineImage);
    }
    // Only a break leads here. If cv_image is present but iv_online_image is not, id holds
    // R.id.iv_online_image when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
