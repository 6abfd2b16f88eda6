/*
 * Wraps the music material list item layout in a holder. bind looks up five children under the
 * root in order: the status container, two images, a CircularProgressBar and the name text. It
 * returns the holder only when all five exist. Unlike some of the layout bindings, no field here
 * shares the root object. clStatus is a separate child found by id. inflate builds the item and
 * then calls bind.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import views.ViewFinder;

public final class EMusicRvMaterialItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final AppCompatImageView ivMusicDownload;

  @NonNull
  public final AppCompatImageView ivMusicIcon;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvMusicName;

  public EMusicRvMaterialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStatus, @NonNull AppCompatImageView ivMusicDownload,
      @NonNull AppCompatImageView ivMusicIcon, @NonNull CircularProgressBar progressBar,
      @NonNull AppCompatTextView tvMusicName) {
    this.rootView = rootView;
    this.clStatus = clStatus;
    this.ivMusicDownload = ivMusicDownload;
    this.ivMusicIcon = ivMusicIcon;
    this.progressBar = progressBar;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EMusicRvMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EMusicRvMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated with parent for layout params but left unattached. Attaching is done in
    // the branch below.
    View root = inflater.inflate(R.layout.e_music_rv_material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EMusicRvMaterialItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. id holds the id whose lookup just
    // returned null.
    missingId: {
      id = R.id.cl_status;
      // clStatus comes from a lookup, not from the root. A layout without cl_status fails here,
      // before any image is checked.
      ConstraintLayout clStatus = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.iv_music_download;
      AppCompatImageView ivMusicDownload = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (ivMusicDownload == null) {
        break missingId;
      }

      id = R.id.iv_music_icon;
      AppCompatImageView ivMusicIcon = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (ivMusicIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The found view is cast to CircularProgressBar. A progress_bar of another type would throw
      // ClassCastException here, not NullPointerException.
      CircularProgressBar progressBar = (CircularProgressBar) ViewFinder.findChildView(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      AppCompatTextView tvMusicName = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (tvMusicName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, after all five children were
      // found.
      return new EMusicRvMaterialItemBinding((ConstraintLayout) rootView, clStatus, ivMusicDownload,
          ivMusicIcon, progressBar, tvMusicName);
    }
    // For example, if only tv_music_name is missing, id is R.id.tv_music_name and the message ends
    // in ":id/tv_music_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
