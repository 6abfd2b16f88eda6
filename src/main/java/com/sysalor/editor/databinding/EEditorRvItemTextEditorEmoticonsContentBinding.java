/*
 * Binds the e_editor_rv_item_text_editor_emoticons_content layout: inflate builds a
 * ConstraintLayout root and hands it to bind, which requires the tv_content AppCompatTextView and
 * returns both in a binding with final fields.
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

public final class EEditorRvItemTextEditorEmoticonsContentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView tvContent;

  public EEditorRvItemTextEditorEmoticonsContentBinding(ConstraintLayout rootView,
      AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EEditorRvItemTextEditorEmoticonsContentBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EEditorRvItemTextEditorEmoticonsContentBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but never attached by the inflater;
    // attachment happens only through addView when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.e_editor_rv_item_text_editor_emoticons_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EEditorRvItemTextEditorEmoticonsContentBinding bind(View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_content;
      // A view found under tv_content that is not an AppCompatTextView fails this cast with
      // ClassCastException before the null check.
      AppCompatTextView tvContent = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      return new EEditorRvItemTextEditorEmoticonsContentBinding((ConstraintLayout) rootView,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
