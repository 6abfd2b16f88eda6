/*
 * Binds the e_editor_rv_item_sticker_emoji_title layout: inflate creates the ConstraintLayout root
 * and passes it to bind, which requires an AppCompatTextView with ID tv_title and keeps it in
 * tvTitle.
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

public final class EEditorRvItemStickerEmojiTitleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView tvTitle;

  public EEditorRvItemStickerEmojiTitleBinding(ConstraintLayout rootView,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed as ConstraintLayout instead of the
   * interface's View.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EEditorRvItemStickerEmojiTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation and, when attachToParent is true,
   * as the target of addView; passing true with a null parent throws.
   */
  public static EEditorRvItemStickerEmojiTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_editor_rv_item_sticker_emoji_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EEditorRvItemStickerEmojiTitleBinding bind(View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new EEditorRvItemStickerEmojiTitleBinding((ConstraintLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
