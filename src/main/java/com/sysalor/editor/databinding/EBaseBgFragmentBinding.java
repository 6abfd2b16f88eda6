/*
 * Binds the background list fragment's layout: a title with side lines, a retry button, a search
 * header, and a RecyclerView inside a NestedScrollableHost. It also holds the two ConstraintLayout
 * helpers, a Barrier and a Group. inflate builds the tree and passes its root to bind. bind looks
 * up each required child in a fixed order and wraps cl_search in its own nested binding. It
 * returns the holder only if nothing is missing, and otherwise throws with the first absent id's
 * resource name.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.view.NestedScrollableHost;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class EBaseBgFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helper views, and the layout must still declare them
   * under their ids or bind fails like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageButton btnTryAgain;

  /**
   * Exposed as an EEditorOnlineSearchHeadBinding built from the cl_search view, so its inner views
   * are reached through this field.
   */
  @NonNull
  public final EEditorOnlineSearchHeadBinding clSearch;

  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  /**
   * The name nshLsit mirrors the id nsh_lsit used in bind; renaming one without the other breaks
   * the lookup or the generated field.
   */
  @NonNull
  public final NestedScrollableHost nshLsit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Group titleGroup;

  @NonNull
  public final AppCompatTextView tvTitle;

  public EBaseBgFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageButton btnTryAgain, @NonNull EEditorOnlineSearchHeadBinding clSearch,
      @NonNull View lineLeft, @NonNull View lineRight, @NonNull NestedScrollableHost nshLsit,
      @NonNull RecyclerView recyclerView, @NonNull Group titleGroup,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnTryAgain = btnTryAgain;
    this.clSearch = clSearch;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.nshLsit = nshLsit;
    this.recyclerView = recyclerView;
    this.titleGroup = titleGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EBaseBgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EBaseBgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the value is the layout root. When attachToParent is
    // true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.e_base_bg_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EBaseBgFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewFinder.findChildViewById(id, rootView);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      AppCompatImageButton btnTryAgain = (AppCompatImageButton) ViewFinder.findChildViewById(id, rootView);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.cl_search;
      // Fetched as a plain View since only the nested binding built from it is kept.
      View clSearch = ViewFinder.findChildViewById(id, rootView);
      if (clSearch == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups. If line_left is missing, the
      // work done for cl_search is discarded when the exception is thrown.
      EEditorOnlineSearchHeadBinding binding_clSearch = EEditorOnlineSearchHeadBinding.bind(clSearch);

      id = R.id.line_left;
      View lineLeft = ViewFinder.findChildViewById(id, rootView);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.line_right;
      View lineRight = ViewFinder.findChildViewById(id, rootView);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.nsh_lsit;
      NestedScrollableHost nshLsit = (NestedScrollableHost) ViewFinder.findChildViewById(id, rootView);
      if (nshLsit == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_group;
      // title_group must resolve to a ConstraintLayout Group; another view type with this id
      // throws a ClassCastException.
      Group titleGroup = (Group) ViewFinder.findChildViewById(id, rootView);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The nested search binding goes in the clSearch slot, in the same position the constructor
      // declares, so the order of arguments here must match it.
      return new EBaseBgFragmentBinding((ConstraintLayout) rootView, barrier, btnTryAgain,
          binding_clSearch, lineLeft, lineRight, nshLsit, recyclerView, titleGroup, tvTitle);
    }
    // Reached only when a lookup breaks out. For instance, with recycler_view missing, id is
    // R.id.recycler_view, and the message shows that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
