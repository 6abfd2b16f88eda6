/*
 * Binds the e_editor_sticker_child_emoji_fragment layout, whose root is a NestedScrollableHost
 * containing the all_emoji_recycler_view RecyclerView; inflate builds the tree and bind resolves
 * the list and wraps it with that root.
 */
package com.sysalor.editor.databinding;

import views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalor.common.view.NestedScrollableHost;
import com.sysalor.editor.R;

import androidx.viewbinding.ViewBinding;

public final class EEditorStickerChildEmojiFragmentBinding implements ViewBinding {
  public final NestedScrollableHost rootView;

  public final RecyclerView allEmojiRecyclerView;

  public EEditorStickerChildEmojiFragmentBinding(NestedScrollableHost rootView,
      RecyclerView allEmojiRecyclerView) {
    this.rootView = rootView;
    this.allEmojiRecyclerView = allEmojiRecyclerView;
  }

  @Override
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  public static EEditorStickerChildEmojiFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but attachToParent false gives the root parent's layout params without
   * attaching it; the explicit addView does the attaching and needs a non-null parent.
   */
  public static EEditorStickerChildEmojiFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e_editor_sticker_child_emoji_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EEditorStickerChildEmojiFragmentBinding bind(View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.all_emoji_recycler_view;
      RecyclerView allEmojiRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (allEmojiRecyclerView == null) {
        break missingId;
      }

      // The root is cast to NestedScrollableHost only after the list is found, so a root of
      // another type throws ClassCastException here, while a missing list throws the
      // NullPointerException below.
      return new EEditorStickerChildEmojiFragmentBinding((NestedScrollableHost) rootView,
          allEmojiRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
