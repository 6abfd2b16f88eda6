/*
 * Binds the e_fragment_text_setting layout to twenty-eight typed final fields: the outermost
 * ConstraintLayout plus twenty-seven required children. The children are nine ConstraintLayout
 * containers, ten AppCompatImageView icons, four TextGreatSeekBar controls and four
 * AppCompatTextView labels. The inflate overloads create the tree through a LayoutInflater and
 * hand it to bind, which can also take a tree inflated elsewhere. bind looks each id up through
 * ViewFinder in alphabetical order of id name, casts it, and stops at the first null, naming that
 * id in a NullPointerException. Only when all are found does it call the constructor, so a binding
 * returned by bind has every looked-up field non-null.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.common.view.TextGreatSeekBar;
import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are final and assigned once in the constructor; after bind returns, the binding does no
 * further lookups.
 */
public final class EFragmentTextSettingBinding implements ViewBinding {
  /**
   * Set by bind to rootView itself rather than a looked-up child, and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clHorizontalLayout;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clSeekBar;

  @NonNull
  public final ConstraintLayout clTextBend;

  @NonNull
  public final ConstraintLayout clTextColumnSpacing;

  @NonNull
  public final ConstraintLayout clTextLineSpacing;

  @NonNull
  public final ConstraintLayout clTextSize;

  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final ConstraintLayout clVerticalLayout;

  /**
   * An AppCompatTextView looked up under column_size; its name lacks the tv prefix the other text
   * fields use, so search for it by this exact name.
   */
  @NonNull
  public final AppCompatTextView columnSize;

  @NonNull
  public final AppCompatImageView ivTextBold;

  @NonNull
  public final AppCompatImageView ivTextCenter;

  @NonNull
  public final AppCompatImageView ivTextHorizontal;

  @NonNull
  public final AppCompatImageView ivTextItalics;

  @NonNull
  public final AppCompatImageView ivTextLeft;

  @NonNull
  public final AppCompatImageView ivTextRight;

  @NonNull
  public final AppCompatImageView ivTextVertical;

  @NonNull
  public final AppCompatImageView ivTextVerticalBottom;

  @NonNull
  public final AppCompatImageView ivTextVerticalCenter;

  @NonNull
  public final AppCompatImageView ivTextVerticalTop;

  /**
   * The four seek bars are TextGreatSeekBar from com.sysalor.common.view. The view in the layout
   * must be that class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final TextGreatSeekBar sbColsSpacing;

  @NonNull
  public final TextGreatSeekBar sbRowSpacing;

  @NonNull
  public final TextGreatSeekBar sbTextBend;

  @NonNull
  public final TextGreatSeekBar sbTextSize;

  @NonNull
  public final AppCompatTextView tvColumnSpacing;

  @NonNull
  public final AppCompatTextView tvTextBend;

  @NonNull
  public final AppCompatTextView tvTextLineSpacing;

  /**
   * Takes twenty-eight parameters in field order and does no checks of its own, since NonNull
   * annotations are not enforced at run time, so values are guaranteed non-null only when bind is
   * the caller.
   */
  public EFragmentTextSettingBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clHorizontalLayout, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clSeekBar, @NonNull ConstraintLayout clTextBend,
      @NonNull ConstraintLayout clTextColumnSpacing, @NonNull ConstraintLayout clTextLineSpacing,
      @NonNull ConstraintLayout clTextSize, @NonNull ConstraintLayout clType,
      @NonNull ConstraintLayout clVerticalLayout, @NonNull AppCompatTextView columnSize,
      @NonNull AppCompatImageView ivTextBold, @NonNull AppCompatImageView ivTextCenter,
      @NonNull AppCompatImageView ivTextHorizontal, @NonNull AppCompatImageView ivTextItalics,
      @NonNull AppCompatImageView ivTextLeft, @NonNull AppCompatImageView ivTextRight,
      @NonNull AppCompatImageView ivTextVertical, @NonNull AppCompatImageView ivTextVerticalBottom,
      @NonNull AppCompatImageView ivTextVerticalCenter, @NonNull AppCompatImageView ivTextVerticalTop,
      @NonNull TextGreatSeekBar sbColsSpacing, @NonNull TextGreatSeekBar sbRowSpacing,
      @NonNull TextGreatSeekBar sbTextBend, @NonNull TextGreatSeekBar sbTextSize,
      @NonNull AppCompatTextView tvColumnSpacing, @NonNull AppCompatTextView tvTextBend,
      @NonNull AppCompatTextView tvTextLineSpacing) {
    this.root = root;
    this.clHorizontalLayout = clHorizontalLayout;
    this.clLeft = clLeft;
    this.clSeekBar = clSeekBar;
    this.clTextBend = clTextBend;
    this.clTextColumnSpacing = clTextColumnSpacing;
    this.clTextLineSpacing = clTextLineSpacing;
    this.clTextSize = clTextSize;
    this.clType = clType;
    this.clVerticalLayout = clVerticalLayout;
    this.columnSize = columnSize;
    this.ivTextBold = ivTextBold;
    this.ivTextCenter = ivTextCenter;
    this.ivTextHorizontal = ivTextHorizontal;
    this.ivTextItalics = ivTextItalics;
    this.ivTextLeft = ivTextLeft;
    this.ivTextRight = ivTextRight;
    this.ivTextVertical = ivTextVertical;
    this.ivTextVerticalBottom = ivTextVerticalBottom;
    this.ivTextVerticalCenter = ivTextVerticalCenter;
    this.ivTextVerticalTop = ivTextVerticalTop;
    this.sbColsSpacing = sbColsSpacing;
    this.sbRowSpacing = sbRowSpacing;
    this.sbTextBend = sbTextBend;
    this.sbTextSize = sbTextSize;
    this.tvColumnSpacing = tvColumnSpacing;
    this.tvTextBend = tvTextBend;
    this.tvTextLineSpacing = tvTextLineSpacing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EFragmentTextSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EFragmentTextSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root and lets parent only supply the root's
    // layout params; attaching, when asked, is done by the addView below.
    View root = inflater.inflate(R.layout.e_fragment_text_setting, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EFragmentTextSettingBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw after it, while full success
    // returns from inside, so the throw is reached only for a missing view.
    missingId: {
      id = R.id.cl_horizontal_layout;
      // Only a null result counts as missing; a found view of another class throws
      // ClassCastException at the cast instead of the missing-view message.
      ConstraintLayout clHorizontalLayout = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clHorizontalLayout == null) {
        break missingId;
      }

      id = R.id.cl_left;
      ConstraintLayout clLeft = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.cl_seek_bar;
      ConstraintLayout clSeekBar = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clSeekBar == null) {
        break missingId;
      }

      id = R.id.cl_text_bend;
      ConstraintLayout clTextBend = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clTextBend == null) {
        break missingId;
      }

      id = R.id.cl_text_column_spacing;
      ConstraintLayout clTextColumnSpacing = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clTextColumnSpacing == null) {
        break missingId;
      }

      id = R.id.cl_text_line_spacing;
      ConstraintLayout clTextLineSpacing = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clTextLineSpacing == null) {
        break missingId;
      }

      id = R.id.cl_text_size;
      ConstraintLayout clTextSize = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clTextSize == null) {
        break missingId;
      }

      id = R.id.cl_type;
      ConstraintLayout clType = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clType == null) {
        break missingId;
      }

      id = R.id.cl_vertical_layout;
      ConstraintLayout clVerticalLayout = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clVerticalLayout == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name, matching field order, so with several views
      // absent the alphabetically first is the one reported.
      id = R.id.column_size;
      AppCompatTextView columnSize = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (columnSize == null) {
        break missingId;
      }

      id = R.id.iv_text_bold;
      AppCompatImageView ivTextBold = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivTextBold == null) {
        break missingId;
      }

      id = R.id.iv_text_center;
      AppCompatImageView ivTextCenter = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivTextCenter == null) {
        break missingId;
      }

      id = R.id.iv_text_horizontal;
      AppCompatImageView ivTextHorizontal = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivTextHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_text_italics;
      AppCompatImageView ivTextItalics = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivTextItalics == null) {
        break missingId;
      }

      id = R.id.iv_text_left;
      AppCompatImageView ivTextLeft = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivTextLeft == null) {
        break missingId;
      }

      id = R.id.iv_text_right;
      AppCompatImageView ivTextRight = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivTextRight == null) {
        break missingId;
      }

      id = R.id.iv_text_vertical;
      AppCompatImageView ivTextVertical = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivTextVertical == null) {
        break missingId;
      }

      id = R.id.iv_text_vertical_bottom;
      AppCompatImageView ivTextVerticalBottom = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivTextVerticalBottom == null) {
        break missingId;
      }

      id = R.id.iv_text_vertical_center;
      AppCompatImageView ivTextVerticalCenter = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivTextVerticalCenter == null) {
        break missingId;
      }

      id = R.id.iv_text_vertical_top;
      AppCompatImageView ivTextVerticalTop = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivTextVerticalTop == null) {
        break missingId;
      }

      // Twenty views have been found by this point; a failure in any of the seven lookups that
      // follow drops them all, as the block keeps no partial result.
      id = R.id.sb_cols_spacing;
      TextGreatSeekBar sbColsSpacing = (TextGreatSeekBar) ViewFinder.find(id, rootView);
      if (sbColsSpacing == null) {
        break missingId;
      }

      id = R.id.sb_row_spacing;
      TextGreatSeekBar sbRowSpacing = (TextGreatSeekBar) ViewFinder.find(id, rootView);
      if (sbRowSpacing == null) {
        break missingId;
      }

      id = R.id.sb_text_bend;
      TextGreatSeekBar sbTextBend = (TextGreatSeekBar) ViewFinder.find(id, rootView);
      if (sbTextBend == null) {
        break missingId;
      }

      id = R.id.sb_text_size;
      TextGreatSeekBar sbTextSize = (TextGreatSeekBar) ViewFinder.find(id, rootView);
      if (sbTextSize == null) {
        break missingId;
      }

      id = R.id.tv_column_spacing;
      AppCompatTextView tvColumnSpacing = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvColumnSpacing == null) {
        break missingId;
      }

      id = R.id.tv_text_bend;
      AppCompatTextView tvTextBend = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvTextBend == null) {
        break missingId;
      }

      id = R.id.tv_text_line_spacing;
      AppCompatTextView tvTextLineSpacing = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvTextLineSpacing == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose outermost view is not a
      // ConstraintLayout fails with ClassCastException only here, after all twenty-seven lookups
      // have passed. Arguments must keep the constructor's parameter order, since a swap between
      // same-typed neighbours would still compile.
      return new EFragmentTextSettingBinding((ConstraintLayout) rootView, clHorizontalLayout,
          clLeft, clSeekBar, clTextBend, clTextColumnSpacing, clTextLineSpacing, clTextSize, clType,
          clVerticalLayout, columnSize, ivTextBold, ivTextCenter, ivTextHorizontal, ivTextItalics,
          ivTextLeft, ivTextRight, ivTextVertical, ivTextVerticalBottom, ivTextVerticalCenter,
          ivTextVerticalTop, sbColsSpacing, sbRowSpacing, sbTextBend, sbTextSize, tvColumnSpacing,
          tvTextBend, tvTextLineSpacing);
    }
    // Example: if both iv_text_bold and sb_text_size are absent, the sequence stops at
    // iv_text_bold, id equals R.id.iv_text_bold, and getResourceName turns it into a
    // package:id/iv_text_bold name for the message; sb_text_size goes unreported until the first
    // is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
