/*
 * Binds the frame layout: a ConstraintLayout root with a RecyclerView and an included group-name
 * layout, which is wrapped in its own nested binding. bind finds both children by id, hands the
 * included view to the nested binding's bind, and returns the combined binding. A missing id
 * throws with its resource name.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFrame;

  @NonNull
  public final RecyclerView rvFrame;

  @NonNull
  public final EEditorLayoutListGourpNameBinding tvFrameGroupName;

  public ELayoutFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFrame, @NonNull RecyclerView rvFrame,
      @NonNull EEditorLayoutListGourpNameBinding tvFrameGroupName) {
    this.rootView = rootView;
    this.clFrame = clFrame;
    this.rvFrame = rvFrame;
    this.tvFrameGroupName = tvFrameGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.e_layout_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutFrameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    missingId: {
      // The frame container is the root itself, so clFrame and rootView hold the same object.
      ConstraintLayout clFrame = (ConstraintLayout) rootView;

      id = R.id.rv_frame;
      RecyclerView rvFrame = ViewFinder.find(id, rootView);
      if (rvFrame == null) {
        break missingId;
      }

      id = R.id.tv_frame_group_name;
      // This is held as a plain View because it is only passed on to the nested binding below.
      View tvFrameGroupName = ViewFinder.find(id, rootView);
      if (tvFrameGroupName == null) {
        break missingId;
      }
      // The nested bind resolves its own children from this view; any exception it throws
      // propagates from here and is not turned into the message below.
      EEditorLayoutListGourpNameBinding binding_tvFrameGroupName = EEditorLayoutListGourpNameBinding.bind(tvFrameGroupName);

      return new ELayoutFrameBinding((ConstraintLayout) rootView, clFrame, rvFrame,
          binding_tvFrameGroupName);
    }
    // Reached only through a break, so id is the rv_frame or tv_frame_group_name lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
