/*
 * Turns the e_editor_rv_bg_title_provider layout into a typed object: inflate builds the view tree
 * and passes its root to bind, which finds the required tv_subject_name text view and keeps it,
 * with the ConstraintLayout root, in final fields.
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

public final class EEditorRvBgTitleProviderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView tvSubjectName;

  public EEditorRvBgTitleProviderBinding(ConstraintLayout rootView,
      AppCompatTextView tvSubjectName) {
    this.rootView = rootView;
    this.tvSubjectName = tvSubjectName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EEditorRvBgTitleProviderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EEditorRvBgTitleProviderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false lets parent shape the root's layout params,
    // while attaching is done only by the addView below; passing true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.e_editor_rv_bg_title_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EEditorRvBgTitleProviderBinding bind(View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_subject_name;
      // The cast comes before the null check, so a view with this ID that is not an
      // AppCompatTextView throws ClassCastException rather than reaching the missing-view path.
      AppCompatTextView tvSubjectName = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSubjectName == null) {
        break missingId;
      }

      return new EEditorRvBgTitleProviderBinding((ConstraintLayout) rootView, tvSubjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
