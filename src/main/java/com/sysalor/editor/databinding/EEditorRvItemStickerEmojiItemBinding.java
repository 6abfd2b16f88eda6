/*
 * Binds the e_editor_rv_item_sticker_emoji_item layout, a ConstraintLayout holding a single
 * AppCompatImageView with ID iv_icon; inflate builds it and bind keeps the found icon and the root
 * in final fields that getRoot and callers read.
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

public final class EEditorRvItemStickerEmojiItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView ivIcon;

  public EEditorRvItemStickerEmojiItemBinding(ConstraintLayout rootView,
      AppCompatImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EEditorRvItemStickerEmojiItemBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back unattached.
    return inflate(inflater, null, false);
  }

  public static EEditorRvItemStickerEmojiItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_editor_rv_item_sticker_emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when iv_icon is absent, with a message built from
   * Resources.getResourceName, so the text carries the full package:id/iv_icon name rather than
   * the number.
   */
  public static EEditorRvItemStickerEmojiItemBinding bind(View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even though the icon was found.
      return new EEditorRvItemStickerEmojiItemBinding((ConstraintLayout) rootView, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
