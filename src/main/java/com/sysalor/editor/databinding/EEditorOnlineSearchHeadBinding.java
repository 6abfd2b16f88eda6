/*
 * Binds a search header layout: a ConstraintLayout root with an edit text, a search icon, a
 * LinearLayout and a text view. inflate creates the view tree detached, optionally adds it to
 * parent, then hands the root to bind. bind resolves et_search, iv_search, ll_search and
 * tv_power_by in order and builds the binding only when all four are non-null. A null lookup stops
 * the sequence at that id, so later ids are never checked.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class EEditorOnlineSearchHeadBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final AppCompatTextView tvPowerBy;

  public EEditorOnlineSearchHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView ivSearch,
      @NonNull LinearLayout llSearch, @NonNull AppCompatTextView tvPowerBy) {
    this.root = rootView;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.tvPowerBy = tvPowerBy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EEditorOnlineSearchHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EEditorOnlineSearchHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_editor_online_search_head, parent, false);
    // parent is dereferenced when attachToParent is true, so that combination needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EEditorOnlineSearchHeadBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the failure path below can name the first missing
    // view.
    int id;
    missingId: {
      id = R.id.et_search;
      AppCompatEditText etSearch = (AppCompatEditText) ViewFinder.findView(id, rootView);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      // The view under ll_search must be a LinearLayout or a subclass, or this cast throws
      // ClassCastException.
      LinearLayout llSearch = (LinearLayout) ViewFinder.findView(id, rootView);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tv_power_by;
      AppCompatTextView tvPowerBy = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvPowerBy == null) {
        break missingId;
      }

      return new EEditorOnlineSearchHeadBinding((ConstraintLayout) rootView, etSearch, ivSearch,
          llSearch, tvPowerBy);
    }
    // Example: if et_search is found but iv_search is not, the break leaves id at R.id.iv_search.
    // The message then reads "Missing required view with ID: " followed by that id's
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
