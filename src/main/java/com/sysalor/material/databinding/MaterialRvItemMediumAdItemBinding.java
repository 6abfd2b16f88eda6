/*
 * Wraps the material_rv_item_medium_ad_item layout so its nine child views are reachable as typed
 * final fields. Either inflate overload creates the layout and forwards the root to bind. bind
 * resolves the child ids one by one through ViewFinder and constructs the binding only when none
 * came back null. A missing child makes bind throw with that id's resource name, so no partly
 * filled binding is ever returned.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sysalor.material.R;

import views.ViewFinder;

public final class MaterialRvItemMediumAdItemBinding implements ViewBinding {
  /**
   * The inflated root, held privately and handed out by getRoot; bind has already cast it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final ConstraintLayout clTitleContent;

  @NonNull
  public final LottieAnimationView downloadAnim;

  @NonNull
  public final FrameLayout flAdContent;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivMaterialTag;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Callers cannot build this directly; bind invokes it only once every view reference is
   * non-null.
   */
  private MaterialRvItemMediumAdItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDownload, @NonNull ConstraintLayout clTitleContent,
      @NonNull LottieAnimationView downloadAnim, @NonNull FrameLayout flAdContent,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivMaterialTag, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clDownload = clDownload;
    this.clTitleContent = clTitleContent;
    this.downloadAnim = downloadAnim;
    this.flAdContent = flAdContent;
    this.ivDownload = ivDownload;
    this.ivImage = ivImage;
    this.ivMaterialTag = ivMaterialTag;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialRvItemMediumAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so layout params declared on the root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialRvItemMediumAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but parent is still passed so it can generate
    // suitable layout params. addView attaches afterwards only on request, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.material_rv_item_medium_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialRvItemMediumAdItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the error can name the missing view.
    int id;
    // Setting id before every lookup means that on a break it holds the first missing id, and no
    // later lookups run. Tracing one case: cl_download, cl_title_content, download_anim and
    // fl_ad_content are found but iv_download is null, so the block exits with id set to the
    // iv_download id.
    missingId: {
      id = R.id.cl_download;
      ConstraintLayout clDownload = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clDownload == null) {
        break missingId;
      }

      id = R.id.cl_title_content;
      ConstraintLayout clTitleContent = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clTitleContent == null) {
        break missingId;
      }

      id = R.id.download_anim;
      LottieAnimationView downloadAnim = (LottieAnimationView) ViewFinder.findView(id, rootView);
      if (downloadAnim == null) {
        break missingId;
      }

      id = R.id.fl_ad_content;
      FrameLayout flAdContent = (FrameLayout) ViewFinder.findView(id, rootView);
      if (flAdContent == null) {
        break missingId;
      }

      id = R.id.iv_download;
      AppCompatImageView ivDownload = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_material_tag;
      AppCompatImageView ivMaterialTag = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivMaterialTag == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all nine views were found; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new MaterialRvItemMediumAdItemBinding((ConstraintLayout) rootView, clDownload,
          clTitleContent, downloadAnim, flAdContent, ivDownload, ivImage, ivMaterialTag, tvDesc,
          tvTitle);
    }
    // The full resource name of the failing id goes into the message, making the absent view easy
    // to identify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
