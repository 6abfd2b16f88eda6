/*
 * Holds typed, final references to the HorizontalScrollView root of R.layout.e_layout_ps_main_item
 * and to thirty-one views inside it, so callers reach each one through a field. Both inflate
 * overloads build the tree and hand its root to bind. Bind looks every child up by id in a fixed
 * order and throws NullPointerException naming the first one that is absent. The constructor just
 * stores what bind found, so an instance made through bind has no null field. By name, the fields
 * form groups that share a stem, with an extra LongPressImageView in each of the up, down, left
 * and right groups.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.editor.R;
import com.sysalor.editor.view.longpress.LongPressImageView;

import views.ViewFinder;

public final class ELayoutPsMainItemBinding implements ViewBinding {
  /**
   * Typed as HorizontalScrollView because bind casts the passed root to that class; getRoot
   * returns this same object.
   */
  @NonNull
  public final HorizontalScrollView rootView;

  /**
   * Copy, paste, favorites, favorites list and auxiliary line each have three fields whose names
   * share that stem: a ConstraintLayout, an AppCompatImageView and an AppCompatTextView.
   */
  @NonNull
  public final ConstraintLayout clAuxiliaryLine;

  @NonNull
  public final ConstraintLayout clCopy;

  /**
   * Up, down, left and right each have four fields with the same stem: a ConstraintLayout, an
   * AppCompatImageView, a LongPressImageView and an AppCompatTextView.
   */
  @NonNull
  public final ConstraintLayout clDown;

  @NonNull
  public final ConstraintLayout clFavorites;

  @NonNull
  public final ConstraintLayout clFavoritesList;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clPaste;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ConstraintLayout clUp;

  @NonNull
  public final AppCompatImageView ivAuxiliaryLineImage;

  @NonNull
  public final AppCompatImageView ivCopyImage;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final AppCompatImageView ivFavoritesImage;

  @NonNull
  public final AppCompatImageView ivFavoritesListImage;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivPasteImage;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatImageView ivUp;

  /**
   * Kept as LongPressImageView rather than a plain image type, so callers can use that class's own
   * members without a cast.
   */
  @NonNull
  public final LongPressImageView livDown;

  @NonNull
  public final LongPressImageView livLeft;

  @NonNull
  public final LongPressImageView livRight;

  @NonNull
  public final LongPressImageView livUp;

  @NonNull
  public final AppCompatTextView tvAuxiliaryLineTitle;

  @NonNull
  public final AppCompatTextView tvCopysTitle;

  @NonNull
  public final AppCompatTextView tvDown;

  @NonNull
  public final AppCompatTextView tvFavoritesListTitle;

  @NonNull
  public final AppCompatTextView tvFavoritesTitle;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvPasteTitle;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvUp;

  /**
   * Takes 32 references in declaration order, and many of them share a type. Two swapped arguments
   * of one type would still compile and bind the wrong views. Bind pairs each id with its
   * parameter, so calling this directly means keeping that order by hand.
   */
  public ELayoutPsMainItemBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ConstraintLayout clAuxiliaryLine, @NonNull ConstraintLayout clCopy,
      @NonNull ConstraintLayout clDown, @NonNull ConstraintLayout clFavorites,
      @NonNull ConstraintLayout clFavoritesList, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clPaste, @NonNull ConstraintLayout clRight,
      @NonNull ConstraintLayout clUp, @NonNull AppCompatImageView ivAuxiliaryLineImage,
      @NonNull AppCompatImageView ivCopyImage, @NonNull AppCompatImageView ivDown,
      @NonNull AppCompatImageView ivFavoritesImage,
      @NonNull AppCompatImageView ivFavoritesListImage, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView ivPasteImage, @NonNull AppCompatImageView ivRight,
      @NonNull AppCompatImageView ivUp, @NonNull LongPressImageView livDown,
      @NonNull LongPressImageView livLeft, @NonNull LongPressImageView livRight,
      @NonNull LongPressImageView livUp, @NonNull AppCompatTextView tvAuxiliaryLineTitle,
      @NonNull AppCompatTextView tvCopysTitle, @NonNull AppCompatTextView tvDown,
      @NonNull AppCompatTextView tvFavoritesListTitle,
      @NonNull AppCompatTextView tvFavoritesTitle, @NonNull AppCompatTextView tvLeft,
      @NonNull AppCompatTextView tvPasteTitle, @NonNull AppCompatTextView tvRight,
      @NonNull AppCompatTextView tvUp) {
    // All assignments happen once here. Because the fields are final, they keep pointing at these
    // views for the binding's lifetime, even if the views are later removed from the tree.
    this.rootView = rootView;
    this.clAuxiliaryLine = clAuxiliaryLine;
    this.clCopy = clCopy;
    this.clDown = clDown;
    this.clFavorites = clFavorites;
    this.clFavoritesList = clFavoritesList;
    this.clLeft = clLeft;
    this.clPaste = clPaste;
    this.clRight = clRight;
    this.clUp = clUp;
    this.ivAuxiliaryLineImage = ivAuxiliaryLineImage;
    this.ivCopyImage = ivCopyImage;
    this.ivDown = ivDown;
    this.ivFavoritesImage = ivFavoritesImage;
    this.ivFavoritesListImage = ivFavoritesListImage;
    this.ivLeft = ivLeft;
    this.ivPasteImage = ivPasteImage;
    this.ivRight = ivRight;
    this.ivUp = ivUp;
    this.livDown = livDown;
    this.livLeft = livLeft;
    this.livRight = livRight;
    this.livUp = livUp;
    this.tvAuxiliaryLineTitle = tvAuxiliaryLineTitle;
    this.tvCopysTitle = tvCopysTitle;
    this.tvDown = tvDown;
    this.tvFavoritesListTitle = tvFavoritesListTitle;
    this.tvFavoritesTitle = tvFavoritesTitle;
    this.tvLeft = tvLeft;
    this.tvPasteTitle = tvPasteTitle;
    this.tvRight = tvRight;
    this.tvUp = tvUp;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    // Returns the same HorizontalScrollView stored by the constructor, so adding it to a container
    // also places every bound child there.
    return rootView;
  }

  @NonNull
  public static ELayoutPsMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so the caller must attach
    // getRoot() itself with suitable ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ELayoutPsMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, which bind
    // needs. Attaching is done afterwards, and attachToParent true requires a non-null parent,
    // since addView on null throws.
    View root = inflater.inflate(R.layout.e_layout_ps_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ELayoutPsMainItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Only the first missing view in this order is reported. With cl_copy and tv_up both absent,
    // the run breaks at the second step while id is R.id.cl_copy, and tv_up is never looked up.
    missingId: {
      id = R.id.cl_auxiliary_line;
      ConstraintLayout clAuxiliaryLine = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clAuxiliaryLine == null) {
        break missingId;
      }

      id = R.id.cl_copy;
      ConstraintLayout clCopy = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clCopy == null) {
        break missingId;
      }

      id = R.id.cl_down;
      ConstraintLayout clDown = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clDown == null) {
        break missingId;
      }

      id = R.id.cl_favorites;
      ConstraintLayout clFavorites = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clFavorites == null) {
        break missingId;
      }

      id = R.id.cl_favorites_list;
      ConstraintLayout clFavoritesList = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clFavoritesList == null) {
        break missingId;
      }

      id = R.id.cl_left;
      ConstraintLayout clLeft = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.cl_paste;
      ConstraintLayout clPaste = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clPaste == null) {
        break missingId;
      }

      id = R.id.cl_right;
      ConstraintLayout clRight = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clRight == null) {
        break missingId;
      }

      // cl_up is the last container checked; all nine ConstraintLayout lookups come before any
      // image lookup.
      id = R.id.cl_up;
      ConstraintLayout clUp = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (clUp == null) {
        break missingId;
      }

      // The image lookups start here. Each cast assumes the view under that id is an
      // AppCompatImageView or a subclass, and a view of another class raises ClassCastException
      // before the null check runs.
      id = R.id.iv_auxiliary_line_image;
      AppCompatImageView ivAuxiliaryLineImage = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivAuxiliaryLineImage == null) {
        break missingId;
      }

      id = R.id.iv_copy_image;
      AppCompatImageView ivCopyImage = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivCopyImage == null) {
        break missingId;
      }

      id = R.id.iv_down;
      AppCompatImageView ivDown = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_favorites_image;
      AppCompatImageView ivFavoritesImage = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivFavoritesImage == null) {
        break missingId;
      }

      id = R.id.iv_favorites_list_image;
      AppCompatImageView ivFavoritesListImage = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivFavoritesListImage == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_paste_image;
      AppCompatImageView ivPasteImage = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivPasteImage == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_up;
      AppCompatImageView ivUp = (AppCompatImageView) ViewFinder.findView(id, rootView);
      if (ivUp == null) {
        break missingId;
      }

      // A view under a liv_ id that is not a LongPressImageView fails this cast with
      // ClassCastException instead of reaching the missing-view message.
      id = R.id.liv_down;
      LongPressImageView livDown = (LongPressImageView) ViewFinder.findView(id, rootView);
      if (livDown == null) {
        break missingId;
      }

      id = R.id.liv_left;
      LongPressImageView livLeft = (LongPressImageView) ViewFinder.findView(id, rootView);
      if (livLeft == null) {
        break missingId;
      }

      id = R.id.liv_right;
      LongPressImageView livRight = (LongPressImageView) ViewFinder.findView(id, rootView);
      if (livRight == null) {
        break missingId;
      }

      id = R.id.liv_up;
      LongPressImageView livUp = (LongPressImageView) ViewFinder.findView(id, rootView);
      if (livUp == null) {
        break missingId;
      }

      // The text views come last in the order, so one of them is reported missing only when every
      // container and image view was found.
      id = R.id.tv_auxiliary_line_title;
      AppCompatTextView tvAuxiliaryLineTitle = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvAuxiliaryLineTitle == null) {
        break missingId;
      }

      id = R.id.tv_copys_title;
      AppCompatTextView tvCopysTitle = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvCopysTitle == null) {
        break missingId;
      }

      id = R.id.tv_down;
      AppCompatTextView tvDown = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_favorites_list_title;
      AppCompatTextView tvFavoritesListTitle = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvFavoritesListTitle == null) {
        break missingId;
      }

      id = R.id.tv_favorites_title;
      AppCompatTextView tvFavoritesTitle = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvFavoritesTitle == null) {
        break missingId;
      }

      id = R.id.tv_left;
      AppCompatTextView tvLeft = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_paste_title;
      AppCompatTextView tvPasteTitle = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvPasteTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvRight == null) {
        break missingId;
      }

      // A non-null result here means all 31 lookups passed and the block ends in the return below,
      // so the throw after it is skipped.
      id = R.id.tv_up;
      AppCompatTextView tvUp = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvUp == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the root cast throws
      // ClassCastException if the layout's root is not a HorizontalScrollView.
      return new ELayoutPsMainItemBinding((HorizontalScrollView) rootView, clAuxiliaryLine, clCopy,
          clDown, clFavorites, clFavoritesList, clLeft, clPaste, clRight, clUp, ivAuxiliaryLineImage,
          ivCopyImage, ivDown, ivFavoritesImage, ivFavoritesListImage, ivLeft, ivPasteImage,
          ivRight, ivUp, livDown, livLeft, livRight, livUp, tvAuxiliaryLineTitle, tvCopysTitle,
          tvDown, tvFavoritesListTitle, tvFavoritesTitle, tvLeft, tvPasteTitle, tvRight, tvUp);
    }
    // Reached only by a break; getResourceName maps the saved int id back to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
