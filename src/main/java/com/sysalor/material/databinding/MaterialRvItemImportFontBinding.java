/*
 * Binds the import-font list item layout, whose only required child is one image view, to a typed
 * holder. inflate creates the layout, optionally adds it to a parent and passes the root to bind,
 * which either returns the holder or throws naming the missing id.
 */
package com.sysalor.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.material.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class MaterialRvItemImportFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImport;

  private MaterialRvItemImportFontBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImport) {
    this.rootView = rootView;
    this.ivImport = ivImport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialRvItemImportFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialRvItemImportFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so root stays the item view itself. When attachToParent is true the root
    // is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.material_rv_item_import_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialRvItemImportFontBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.iv_import;
      AppCompatImageView ivImport = ViewFinder.findChildViewById(id, rootView);
      if (ivImport == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a ConstraintLayout; any other root type
      // raises ClassCastException here.
      return new MaterialRvItemImportFontBinding((ConstraintLayout) rootView, ivImport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
