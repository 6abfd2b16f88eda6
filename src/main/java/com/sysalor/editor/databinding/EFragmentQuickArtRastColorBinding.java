/*
 * Binds the quick-art color layout, a SeekBar and five ImageViews plus an inner ConstraintLayout,
 * to final fields. inflate builds the tree from R.layout.e_fragment_quick_art_rast_color and
 * passes it to bind, which checks seven ids in order and throws for the first missing one. Two
 * ConstraintLayout fields exist. root is the inflated top-level view that getRoot returns, while
 * rootView is the view found under R.id.root_view.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EFragmentQuickArtRastColorBinding implements ViewBinding {
  /**
   * The top-level view passed to bind, and the field getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SeekBar colorSeekBar;

  @NonNull
  public final ImageView colorback;

  @NonNull
  public final ImageView endcolor;

  @NonNull
  public final ImageView refreshcolor;

  @NonNull
  public final ImageView resultcolor;

  /**
   * Not the binding's root: it holds the view resolved from R.id.root_view. Returning it from
   * getRoot would hand out whatever view carries that id instead of the inflated top element.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView startcolor;

  public EFragmentQuickArtRastColorBinding(@NonNull ConstraintLayout root,
      @NonNull SeekBar colorSeekBar, @NonNull ImageView colorback, @NonNull ImageView endcolor,
      @NonNull ImageView refreshcolor, @NonNull ImageView resultcolor,
      @NonNull ConstraintLayout rootView, @NonNull ImageView startcolor) {
    this.root = root;
    this.colorSeekBar = colorSeekBar;
    this.colorback = colorback;
    this.endcolor = endcolor;
    this.refreshcolor = refreshcolor;
    this.resultcolor = resultcolor;
    this.rootView = rootView;
    this.startcolor = startcolor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns root, not rootView.
    return root;
  }

  @NonNull
  public static EFragmentQuickArtRastColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EFragmentQuickArtRastColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_fragment_quick_art_rast_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EFragmentQuickArtRastColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.colorSeekBar;
      SeekBar colorSeekBar = (SeekBar) ViewFinder.findView(id, rootView);
      if (colorSeekBar == null) {
        break missingId;
      }

      id = R.id.colorback;
      ImageView colorback = (ImageView) ViewFinder.findView(id, rootView);
      if (colorback == null) {
        break missingId;
      }

      id = R.id.endcolor;
      ImageView endcolor = (ImageView) ViewFinder.findView(id, rootView);
      if (endcolor == null) {
        break missingId;
      }

      id = R.id.refreshcolor;
      ImageView refreshcolor = (ImageView) ViewFinder.findView(id, rootView);
      if (refreshcolor == null) {
        break missingId;
      }

      id = R.id.resultcolor;
      ImageView resultcolor = (ImageView) ViewFinder.findView(id, rootView);
      if (resultcolor == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView2 because the parameter rootView already denotes the inflated root. This
      // local becomes the rootView field.
      ConstraintLayout rootView2 = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.startcolor;
      ImageView startcolor = (ImageView) ViewFinder.findView(id, rootView);
      if (startcolor == null) {
        break missingId;
      }

      // Argument order matters here. The cast root goes into root and rootView2 goes into
      // rootView, and swapping them would still compile because both are ConstraintLayout.
      return new EFragmentQuickArtRastColorBinding((ConstraintLayout) rootView, colorSeekBar,
          colorback, endcolor, refreshcolor, resultcolor, rootView2, startcolor);
    }
    // getResourceName yields the full name of the missing id, for example the name for
    // R.id.endcolor when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
