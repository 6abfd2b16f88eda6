/*
 * Holds typed references to the views of the e_fragment_dynamic_face layout: containers, action
 * icons, a face list, a music-selection area, a video player and two included sub-layouts. Both
 * inflate overloads build the tree and delegate to bind. bind resolves every child by id in a
 * fixed order, wraps the included processing and loading layouts in their own bindings, and hands
 * the results to the constructor. Unlike the double-exposure binding, every child here, wrapTopBar
 * included, is looked up by id rather than taken from the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;
import com.sysalor.editor.view.video.EmptyControlVideo;

import views.ViewFinder;

public final class EFragmentDynamicFaceBinding implements ViewBinding {
  /**
   * Top ConstraintLayout returned by getRoot; every other field is a view or binding found under
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMusicSelect;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDeleteMusic;

  @NonNull
  public final AppCompatImageView ivExport;

  @NonNull
  public final AppCompatImageView ivPhotoAlbum;

  @NonNull
  public final AppCompatImageView ivSelectMusic;

  @NonNull
  public final AppCompatImageView ivTutorial;

  /**
   * Nested binding of the included processing layout, not a raw view.
   */
  @NonNull
  public final ELayoutQuickArtProcessAnimeBinding layoutProcessing;

  @NonNull
  public final RecyclerView rvDynamicFaceList;

  @NonNull
  public final AppCompatTextView tvSelectMusic;

  /**
   * Custom player view from the app's own video package; bind casts the found view to this class,
   * so the layout must declare it under video_player.
   */
  @NonNull
  public final EmptyControlVideo videoPlayer;

  /**
   * Nested binding of the included loading layout found under view_loading.
   */
  @NonNull
  public final EViewLoadingBinding viewLoading;

  @NonNull
  public final ConstraintLayout wrapTopBar;

  /**
   * Assigns each argument to the same-named field with no checks; bind is the path that guarantees
   * none is null.
   */
  public EFragmentDynamicFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clMusicSelect, @NonNull ConstraintLayout clTopBar,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivDeleteMusic,
      @NonNull AppCompatImageView ivExport, @NonNull AppCompatImageView ivPhotoAlbum,
      @NonNull AppCompatImageView ivSelectMusic, @NonNull AppCompatImageView ivTutorial,
      @NonNull ELayoutQuickArtProcessAnimeBinding layoutProcessing,
      @NonNull RecyclerView rvDynamicFaceList, @NonNull AppCompatTextView tvSelectMusic,
      @NonNull EmptyControlVideo videoPlayer, @NonNull EViewLoadingBinding viewLoading,
      @NonNull ConstraintLayout wrapTopBar) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clMusicSelect = clMusicSelect;
    this.clTopBar = clTopBar;
    this.ivBack = ivBack;
    this.ivDeleteMusic = ivDeleteMusic;
    this.ivExport = ivExport;
    this.ivPhotoAlbum = ivPhotoAlbum;
    this.ivSelectMusic = ivSelectMusic;
    this.ivTutorial = ivTutorial;
    this.layoutProcessing = layoutProcessing;
    this.rvDynamicFaceList = rvDynamicFaceList;
    this.tvSelectMusic = tvSelectMusic;
    this.videoPlayer = videoPlayer;
    this.viewLoading = viewLoading;
    this.wrapTopBar = wrapTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent overload: the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static EFragmentDynamicFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EFragmentDynamicFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the result is the layout root; the parent, when given,
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.e_fragment_dynamic_face, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root, since the final constructor call casts it.
   */
  @NonNull
  public static EFragmentDynamicFaceBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // A break carries the id of the first missing view out of the block; for example, if iv_back
    // is absent, the four container lookups before it succeed and id still holds R.id.iv_back when
    // the throw runs.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_music_select;
      ConstraintLayout clMusicSelect = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clMusicSelect == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete_music;
      AppCompatImageView ivDeleteMusic = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivDeleteMusic == null) {
        break missingId;
      }

      id = R.id.iv_export;
      AppCompatImageView ivExport = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_photo_album;
      AppCompatImageView ivPhotoAlbum = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.iv_select_music;
      AppCompatImageView ivSelectMusic = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivSelectMusic == null) {
        break missingId;
      }

      id = R.id.iv_tutorial;
      AppCompatImageView ivTutorial = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivTutorial == null) {
        break missingId;
      }

      id = R.id.layout_processing;
      View layoutProcessing = ViewFinder.findChildViewById(id, rootView);
      if (layoutProcessing == null) {
        break missingId;
      }
      // The nested bind runs right after the include is found, before any later lookup.
      ELayoutQuickArtProcessAnimeBinding binding_layoutProcessing = ELayoutQuickArtProcessAnimeBinding.bind(layoutProcessing);

      id = R.id.rv_dynamic_face_list;
      RecyclerView rvDynamicFaceList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvDynamicFaceList == null) {
        break missingId;
      }

      id = R.id.tv_select_music;
      AppCompatTextView tvSelectMusic = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSelectMusic == null) {
        break missingId;
      }

      id = R.id.video_player;
      // If a different view type carries this id, the cast throws ClassCastException rather than
      // the missing-view exception.
      EmptyControlVideo videoPlayer = (EmptyControlVideo) ViewFinder.findChildViewById(id, rootView);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.view_loading;
      View viewLoading = ViewFinder.findChildViewById(id, rootView);
      if (viewLoading == null) {
        break missingId;
      }
      EViewLoadingBinding binding_viewLoading = EViewLoadingBinding.bind(viewLoading);

      id = R.id.wrap_top_bar;
      ConstraintLayout wrapTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (wrapTopBar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; arguments follow constructor order, and a
      // swap between same-typed views would still compile.
      return new EFragmentDynamicFaceBinding((ConstraintLayout) rootView, clBottom, clContent,
          clMusicSelect, clTopBar, ivBack, ivDeleteMusic, ivExport, ivPhotoAlbum, ivSelectMusic,
          ivTutorial, binding_layoutProcessing, rvDynamicFaceList, tvSelectMusic, videoPlayer,
          binding_viewLoading, wrapTopBar);
    }
    // Resolves the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
