/*
 * Binds the e_empty_control_video layout: a RelativeLayout root holding a FrameLayout
 * surface_container, a RelativeLayout thumb and an AppCompatImageView thumbImage. Both inflate
 * overloads finish in bind, which can also be given an existing root. bind finds the three
 * children in that order and throws naming the first missing one, so every field is non-null once
 * the binding exists.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EEmptyControlVideoBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final FrameLayout surfaceContainer;

  public final RelativeLayout thumb;

  public final AppCompatImageView thumbImage;

  public EEmptyControlVideoBinding(RelativeLayout rootView, FrameLayout surfaceContainer,
      RelativeLayout thumb, AppCompatImageView thumbImage) {
    this.rootView = rootView;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.thumbImage = thumbImage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static EEmptyControlVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EEmptyControlVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned root the inflated
    // layout. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.e_empty_control_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EEmptyControlVideoBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null result breaks out with id still naming that view. For example, with surface_container
    // present and thumb absent, the exception names thumb and thumbImage is never looked up.
    missingId: {
      id = R.id.surface_container;
      FrameLayout surfaceContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      AppCompatImageView thumbImage = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (thumbImage == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new EEmptyControlVideoBinding((RelativeLayout) rootView, surfaceContainer, thumb,
          thumbImage);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
