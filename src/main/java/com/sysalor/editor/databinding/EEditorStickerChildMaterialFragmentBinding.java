/*
 * Holds typed references to the views of the e_editor_sticker_child_material_fragment layout,
 * whose root is a NestedScrollableHost. Callers either inflate the layout, which always ends in
 * bind, or call bind on a root they already hold. bind looks up five child views in a fixed order.
 * It either builds the binding with all five or throws naming the first one not found, so a built
 * binding never has a null field.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.sysalor.common.view.NestedScrollableHost;
import com.sysalor.common.view.TextProgressBar;
import com.sysalor.editor.R;

import views.ViewFinder;

public final class EEditorStickerChildMaterialFragmentBinding implements ViewBinding {
  public final NestedScrollableHost rootView;

  public final ConstraintLayout clPreview;

  public final RecyclerView recyclerView;

  public final SubsamplingScaleImageView scaleImageView;

  public final ScrollView scrollView;

  public final TextProgressBar textProgressBar;

  public EEditorStickerChildMaterialFragmentBinding(NestedScrollableHost rootView,
      ConstraintLayout clPreview, RecyclerView recyclerView,
      SubsamplingScaleImageView scaleImageView, ScrollView scrollView,
      TextProgressBar textProgressBar) {
    this.rootView = rootView;
    this.clPreview = clPreview;
    this.recyclerView = recyclerView;
    this.scaleImageView = scaleImageView;
    this.scrollView = scrollView;
    this.textProgressBar = textProgressBar;
  }

  @Override
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  public static EEditorStickerChildMaterialFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EEditorStickerChildMaterialFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach stays false, so the inflater can take layout parameters
    // from parent. The attach is then done by hand, and bind sees the same root either way. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.e_editor_sticker_child_material_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EEditorStickerChildMaterialFragmentBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still set, which skips the return. For
    // example, if cl_preview is found but recycler_view is not, the throw below names
    // recycler_view and the later three views are never looked up.
    missingId: {
      id = R.id.cl_preview;
      ConstraintLayout clPreview = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scale_image_view;
      SubsamplingScaleImageView scaleImageView =
          (SubsamplingScaleImageView) ViewFinder.findChildViewById(id, rootView);
      if (scaleImageView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_progress_bar;
      TextProgressBar textProgressBar = (TextProgressBar) ViewFinder.findChildViewById(id, rootView);
      if (textProgressBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast makes a root of any type other than
      // NestedScrollableHost fail with ClassCastException.
      return new EEditorStickerChildMaterialFragmentBinding((NestedScrollableHost) rootView,
          clPreview, recyclerView, scaleImageView, scrollView, textProgressBar);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
