/*
 * Binds the e_editor_rv_item_frame_test_item layout, whose ConstraintLayout root must contain an
 * AppCompatTextView with ID tv_name; inflate creates the tree and bind resolves that view into the
 * final tvName field.
 */
package com.sysalor.editor.databinding;

import views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;

public final class EEditorRvItemFrameTestItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView tvName;

  public EEditorRvItemFrameTestItemBinding(ConstraintLayout rootView,
      AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EEditorRvItemFrameTestItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated detached and then added by hand when attachToParent is true, so a
   * caller passing true must also pass a non-null parent.
   */
  public static EEditorRvItemFrameTestItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_editor_rv_item_frame_test_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EEditorRvItemFrameTestItemBinding bind(View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new EEditorRvItemFrameTestItemBinding((ConstraintLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
