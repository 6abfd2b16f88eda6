/*
 * Binds a group item layout: a ConstraintLayout root holding a RecyclerView and an included status
 * sublayout exposed as EEditorBgStatusItemBinding. bind finds child_recycler_view, then finds
 * cl_status and passes it to EEditorBgStatusItemBinding.bind. It builds the binding only when both
 * lookups returned non-null.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EEditorReplaceBgGroupItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView childRecyclerView;

  /**
   * Holds the nested binding built from the cl_status view, not the view itself.
   */
  @NonNull
  public final EEditorBgStatusItemBinding clStatus;

  public EEditorReplaceBgGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView childRecyclerView, @NonNull EEditorBgStatusItemBinding clStatus) {
    this.root = rootView;
    this.childRecyclerView = childRecyclerView;
    this.clStatus = clStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EEditorReplaceBgGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EEditorReplaceBgGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, and attaching happens below only on request. In that case parent must not
    // be null.
    View root = inflater.inflate(R.layout.e_editor_replace_bg_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EEditorReplaceBgGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.child_recycler_view;
      RecyclerView childRecyclerView = (RecyclerView) ViewFinder.findView(id, rootView);
      if (childRecyclerView == null) {
        break missingId;
      }

      id = R.id.cl_status;
      // Kept as a plain View because the nested bind takes a View. A null result still breaks to
      // the missing-view exception with id set to R.id.cl_status.
      View clStatus = ViewFinder.findView(id, rootView);
      if (clStatus == null) {
        break missingId;
      }
      EEditorBgStatusItemBinding binClStatus = EEditorBgStatusItemBinding.bind(clStatus);

      // The root cast runs after the nested bind, so any exception thrown by
      // EEditorBgStatusItemBinding.bind surfaces before a wrong root type would.
      return new EEditorReplaceBgGroupItemBinding((ConstraintLayout) rootView, childRecyclerView,
          binClStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
