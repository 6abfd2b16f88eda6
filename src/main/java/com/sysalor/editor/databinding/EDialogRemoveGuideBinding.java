/*
 * Binds the e_dialog_remove_guide layout to typed fields. inflate creates the tree without
 * attaching it, optionally adds it to a parent, then calls bind. bind looks up four required
 * children in order and throws a NullPointerException naming the first one it cannot find. On
 * success the root is cast to ConstraintLayout and stored with the children, and getRoot returns
 * that root.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;
import com.sysalor.editor.view.ShadowView;

import views.ViewFinder;

public final class EDialogRemoveGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvVideo;

  @NonNull
  public final LinearLayout llAdContent;

  /**
   * A ShadowView from this module, so its methods are that class's own rather than a stock view's.
   */
  @NonNull
  public final ShadowView svMask;

  /**
   * Kept as a plain View: bind needs it present but casts it to no subclass.
   */
  @NonNull
  public final View vAnchor;

  public EDialogRemoveGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvVideo, @NonNull LinearLayout llAdContent, @NonNull ShadowView svMask,
      @NonNull View vAnchor) {
    this.rootView = rootView;
    this.cvVideo = cvVideo;
    this.llAdContent = llAdContent;
    this.svMask = svMask;
    this.vAnchor = vAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EDialogRemoveGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EDialogRemoveGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_dialog_remove_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EDialogRemoveGuideBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child; id then names the missing view.
    int id;
    // If cvVideo is missing, id stays at cvVideo and no later lookup runs, even when other
    // children are missing too.
    missingId: {
      id = R.id.cvVideo;
      CardView cvVideo = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.ll_ad_content;
      LinearLayout llAdContent = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llAdContent == null) {
        break missingId;
      }

      id = R.id.svMask;
      ShadowView svMask = (ShadowView) ViewFinder.findChildViewById(id, rootView);
      if (svMask == null) {
        break missingId;
      }

      id = R.id.vAnchor;
      View vAnchor = ViewFinder.findChildViewById(id, rootView);
      if (vAnchor == null) {
        break missingId;
      }

      return new EDialogRemoveGuideBinding((ConstraintLayout) rootView, cvVideo, llAdContent,
          svMask, vAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
