/*
 * A view binding for the copy dialog layout. inflate builds the view tree from the layout
 * resource, and bind finds two text views by ID under a FrameLayout root. If either view is
 * missing, bind throws a NullPointerException that names the missing resource.
 */
package com.sysalor.material.databinding;

import views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.sysalor.material.R;

import androidx.viewbinding.ViewBinding;

public final class MaterialDialogCopyBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatTextView tvEmailCopy;

  public final AppCompatTextView tvIdCopy;

  private MaterialDialogCopyBinding(FrameLayout rootView,
      AppCompatTextView tvEmailCopy, AppCompatTextView tvIdCopy) {
    this.rootView = rootView;
    this.tvEmailCopy = tvEmailCopy;
    this.tvIdCopy = tvIdCopy;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MaterialDialogCopyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MaterialDialogCopyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.material_dialog_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaterialDialogCopyBinding bind(View rootView) {
    // Holds the last ID tried, so the exception below can report which view was not found.
    int id;
    missingId: {
      id = R.id.tv_email_copy;
      AppCompatTextView tvEmailCopy = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvEmailCopy == null) {
        break missingId;
      }

      id = R.id.tv_id_copy;
      AppCompatTextView tvIdCopy = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvIdCopy == null) {
        break missingId;
      }

      // Reached only when both text views were found; otherwise a break has already jumped to the
      // error path.
      return new MaterialDialogCopyBinding((FrameLayout) rootView, tvEmailCopy, tvIdCopy);
    }
    // For example, if tv_id_copy is missing, getResourceName gives its full name and the message
    // ends in id/tv_id_copy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
