/*
 * Binds the mask tool panel to typed fields. The panel is a ConstraintLayout root with five tool
 * entries (auto, eraser, restore, reverse, shape), each made of a container, an icon and a label,
 * plus a FragmentContainerView for shape content. The inflate methods create the tree and call
 * bind. bind resolves seventeen child ids in a fixed order and stops at the first one that is
 * missing. It either returns a binding with every field non-null or throws a NullPointerException
 * carrying that id's resource name. The constructor sets every field once.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class ELayoutMaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAuto;

  @NonNull
  public final ConstraintLayout clEraser;

  @NonNull
  public final ConstraintLayout clMask;

  @NonNull
  public final ConstraintLayout clRestore;

  @NonNull
  public final ConstraintLayout clReverse;

  @NonNull
  public final ConstraintLayout clShape;

  @NonNull
  public final FragmentContainerView flShapeFragmentContainer;

  @NonNull
  public final AppCompatImageView ivAuto;

  @NonNull
  public final AppCompatImageView ivEraser;

  @NonNull
  public final AppCompatImageView ivRestore;

  @NonNull
  public final AppCompatImageView ivReverse;

  @NonNull
  public final AppCompatImageView ivShape;

  @NonNull
  public final AppCompatTextView tvAuto;

  @NonNull
  public final AppCompatTextView tvEraser;

  @NonNull
  public final AppCompatTextView tvRestore;

  @NonNull
  public final AppCompatTextView tvReverse;

  @NonNull
  public final AppCompatTextView tvShape;

  /**
   * The constructor takes eighteen parameters, many of the same type; callers must keep this
   * order, because swapping two AppCompatTextView or AppCompatImageView arguments compiles and
   * silently pairs the wrong views.
   */
  public ELayoutMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAuto, @NonNull ConstraintLayout clEraser,
      @NonNull ConstraintLayout clMask, @NonNull ConstraintLayout clRestore,
      @NonNull ConstraintLayout clReverse, @NonNull ConstraintLayout clShape,
      @NonNull FragmentContainerView flShapeFragmentContainer, @NonNull AppCompatImageView ivAuto,
      @NonNull AppCompatImageView ivEraser, @NonNull AppCompatImageView ivRestore,
      @NonNull AppCompatImageView ivReverse, @NonNull AppCompatImageView ivShape,
      @NonNull AppCompatTextView tvAuto, @NonNull AppCompatTextView tvEraser,
      @NonNull AppCompatTextView tvRestore, @NonNull AppCompatTextView tvReverse,
      @NonNull AppCompatTextView tvShape) {
    this.rootView = rootView;
    this.clAuto = clAuto;
    this.clEraser = clEraser;
    this.clMask = clMask;
    this.clRestore = clRestore;
    this.clReverse = clReverse;
    this.clShape = clShape;
    this.flShapeFragmentContainer = flShapeFragmentContainer;
    this.ivAuto = ivAuto;
    this.ivEraser = ivEraser;
    this.ivRestore = ivRestore;
    this.ivReverse = ivReverse;
    this.ivShape = ivShape;
    this.tvAuto = tvAuto;
    this.tvEraser = tvEraser;
    this.tvRestore = tvRestore;
    this.tvReverse = tvReverse;
    this.tvShape = tvShape;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ELayoutMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the add below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.e_layout_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutMaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // Any break skips the return and reaches the throw, with id naming the lookup that returned
    // null.
    missingId: {
      // cl_auto and cl_eraser are looked up before the root is cast at clMask, so if either is
      // absent the missing-view message appears instead of a ClassCastException from a wrong root
      // type.
      id = R.id.cl_auto;
      ConstraintLayout clAuto = ViewFinder.find(id, rootView);
      if (clAuto == null) {
        break missingId;
      }

      id = R.id.cl_eraser;
      ConstraintLayout clEraser = ViewFinder.find(id, rootView);
      if (clEraser == null) {
        break missingId;
      }

      // The mask container is the root itself, so clMask and rootView are the same object.
      ConstraintLayout clMask = (ConstraintLayout) rootView;

      id = R.id.cl_restore;
      ConstraintLayout clRestore = ViewFinder.find(id, rootView);
      if (clRestore == null) {
        break missingId;
      }

      id = R.id.cl_reverse;
      ConstraintLayout clReverse = ViewFinder.find(id, rootView);
      if (clReverse == null) {
        break missingId;
      }

      id = R.id.cl_shape;
      ConstraintLayout clShape = ViewFinder.find(id, rootView);
      if (clShape == null) {
        break missingId;
      }

      id = R.id.fl_shape_fragment_container;
      // bind only checks that the container exists; it neither adds nor looks up any fragment
      // inside it.
      FragmentContainerView flShapeFragmentContainer = ViewFinder.find(id, rootView);
      if (flShapeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_auto;
      // The icons are checked after all the containers and before all the labels, each group in
      // the order auto, eraser, restore, reverse, shape.
      AppCompatImageView ivAuto = ViewFinder.find(id, rootView);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.iv_eraser;
      AppCompatImageView ivEraser = ViewFinder.find(id, rootView);
      if (ivEraser == null) {
        break missingId;
      }

      id = R.id.iv_restore;
      AppCompatImageView ivRestore = ViewFinder.find(id, rootView);
      if (ivRestore == null) {
        break missingId;
      }

      id = R.id.iv_reverse;
      AppCompatImageView ivReverse = ViewFinder.find(id, rootView);
      if (ivReverse == null) {
        break missingId;
      }

      id = R.id.iv_shape;
      AppCompatImageView ivShape = ViewFinder.find(id, rootView);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      AppCompatTextView tvAuto = ViewFinder.find(id, rootView);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_eraser;
      AppCompatTextView tvEraser = ViewFinder.find(id, rootView);
      if (tvEraser == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      AppCompatTextView tvRestore = ViewFinder.find(id, rootView);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_reverse;
      AppCompatTextView tvReverse = ViewFinder.find(id, rootView);
      if (tvReverse == null) {
        break missingId;
      }

      id = R.id.tv_shape;
      AppCompatTextView tvShape = ViewFinder.find(id, rootView);
      if (tvShape == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly; clMask sits third, between clEraser and
      // clRestore, even though it is the root.
      return new ELayoutMaskBinding((ConstraintLayout) rootView, clAuto, clEraser, clMask, clRestore,
          clReverse, clShape, flShapeFragmentContainer, ivAuto, ivEraser, ivRestore, ivReverse,
          ivShape, tvAuto, tvEraser, tvRestore, tvReverse, tvShape);
    }
    // For example, with iv_reverse and tv_shape both absent, the lookup stops at iv_reverse, so
    // the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
