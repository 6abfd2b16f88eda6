/*
 * Binds the e_editor_rv_item_sticker_tab_view layout, a ConstraintLayout with three
 * AppCompatImageView children: iv_icon, iv_vip_tag and tab_indicator. inflate builds the tree and
 * calls bind, which looks the three up in that order and either returns a binding holding them all
 * or throws, naming the first one missing. Nothing is changed after construction, since every
 * field is final.
 */
package com.sysalor.editor.databinding;

import views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;

public final class EEditorRvItemStickerTabViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView ivIcon;

  public final AppCompatImageView ivVipTag;

  public final AppCompatImageView tabIndicator;

  public EEditorRvItemStickerTabViewBinding(ConstraintLayout rootView,
      AppCompatImageView ivIcon, AppCompatImageView ivVipTag,
      AppCompatImageView tabIndicator) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivVipTag = ivVipTag;
    this.tabIndicator = tabIndicator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EEditorRvItemStickerTabViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EEditorRvItemStickerTabViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent but false keeps the inflater from attaching, so the root gets parent's layout
    // params and is attached only by the addView below.
    View root = inflater.inflate(R.layout.e_editor_rv_item_sticker_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EEditorRvItemStickerTabViewBinding bind(View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // With iv_icon present but tab_indicator absent, id holds R.id.tab_indicator at the break, so
    // the exception names tab_indicator.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      AppCompatImageView ivVipTag = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      AppCompatImageView tabIndicator = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (tabIndicator == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null; the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new EEditorRvItemStickerTabViewBinding((ConstraintLayout) rootView, ivIcon, ivVipTag,
          tabIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
