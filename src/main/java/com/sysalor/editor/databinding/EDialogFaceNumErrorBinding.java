/*
 * Binds the e_dialog_face_num_error layout, a FrameLayout root with three text views, to typed
 * fields. inflate builds the tree, optionally attaches it, and passes the root to bind. bind
 * resolves each text view by id and throws NullPointerException naming the first missing one.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EDialogFaceNumErrorBinding implements ViewBinding {

  /**
   * Unlike the other dialog bindings, the root here is a FrameLayout, and bind casts the passed
   * view to that type.
   */
  public final FrameLayout rootView;

  public final AppCompatTextView tvContent;

  public final AppCompatTextView tvSure;

  public final AppCompatTextView tvTitle;

  public EDialogFaceNumErrorBinding(FrameLayout rootView, AppCompatTextView tvContent,
      AppCompatTextView tvSure, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static EDialogFaceNumErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EDialogFaceNumErrorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater only borrows parent for layout params; attachment, if requested, follows, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.e_dialog_face_num_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EDialogFaceNumErrorBinding bind(View rootView) {
    // Any missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The lookup order is tv_content, tv_sure, tv_title. If tv_sure and tv_title were both
      // missing, the error would name tv_sure.
      id = R.id.tv_content;
      AppCompatTextView tvContent = (AppCompatTextView) ViewFinder.findRequiredView(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      AppCompatTextView tvSure = (AppCompatTextView) ViewFinder.findRequiredView(id, rootView);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findRequiredView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // All three lookups succeeded here. A root that is not a FrameLayout makes this cast throw
      // ClassCastException.
      return new EDialogFaceNumErrorBinding((FrameLayout) rootView, tvContent, tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
