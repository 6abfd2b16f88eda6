/*
 * Binds the template-text test layout to typed fields for two buttons and an editor container. The
 * inflate overloads both end in bind, which finds each required child under the root in
 * declaration order. If all three are present it returns the holder; the first one absent stops
 * the search and becomes the exception message. No step stores the views anywhere beyond the
 * returned object.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;

import views.ViewFinder;

public final class EActivityTemplateTextTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnFinish;

  @NonNull
  public final AppCompatButton btnPreview;

  @NonNull
  public final FrameLayout flEditor;

  public EActivityTemplateTextTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnFinish, @NonNull AppCompatButton btnPreview,
      @NonNull FrameLayout flEditor) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnPreview = btnPreview;
    this.flEditor = flEditor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EActivityTemplateTextTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither supplies a parent nor attaches, leaving placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EActivityTemplateTextTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by hand afterwards so that bind always
    // receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.e_activity_template_text_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EActivityTemplateTextTestBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // The labelled block lets every failed lookup jump straight to the shared error path after it,
    // instead of repeating the throw for each view.
    missingId: {
      id = R.id.btn_finish;
      // The result is cast without a type check, so a view with this id that is not an
      // AppCompatButton throws a ClassCastException.
      AppCompatButton btnFinish = (AppCompatButton) ViewFinder.findChildViewById(id, rootView);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      AppCompatButton btnPreview = (AppCompatButton) ViewFinder.findChildViewById(id, rootView);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.fl_editor;
      FrameLayout flEditor = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flEditor == null) {
        break missingId;
      }

      // Only reached when all three lookups returned non-null, which is what makes the NonNull
      // annotations on the fields hold.
      return new EActivityTemplateTextTestBinding((ConstraintLayout) rootView, btnFinish,
          btnPreview, flEditor);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the message
    // identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
