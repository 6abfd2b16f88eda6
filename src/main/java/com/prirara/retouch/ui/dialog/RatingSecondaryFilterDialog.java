/*
 * Shows a rating follow-up dialog with a title and two action texts. initView looks up the three
 * text views and wraps them with the root in a DialogRatingComplianceBinding. It then locks
 * cancellation, styles the window, applies optional string resources from the arguments and
 * attaches RatingSecondaryFilterClickListener to each action. onDestroy releases both the callback
 * and the binding.
 */
package com.prirara.retouch.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import dialogbinding.DialogRatingComplianceBinding;
import views.ViewFinder;

import com.prirara.retouch.R;
import com.prirara.retouch.ui.base.BaseDialogFragment;

import helper.WindowHelper;

public final class RatingSecondaryFilterDialog extends BaseDialogFragment {

    /**
     * Holds the root and the three text views. It is set only in initView and cleared in
     * onDestroy, so check it for null before use.
     */
    public DialogRatingComplianceBinding binding;
    /**
     * Caller-supplied callback that takes an Integer. It is cleared in onDestroy so the fragment
     * stops holding the caller's function.
     */
    public Function1<Integer, Unit> feedbackCallback;
    public final java.util.LinkedHashMap viewCache5 = new java.util.LinkedHashMap();

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rating_compliance;
    }

    @Override
    public void initView(View rootView) {
        // A null root skips all setup without any error.
        if (rootView != null) {
            // id always holds the id of the view being looked up, so if a lookup returns null the
            // exception at the end names that view.
            int id = R.id.tv_rating;
            AppCompatTextView ratingView = (AppCompatTextView) ViewFinder.find(id, rootView);
            if (ratingView != null) {
                id = R.id.tv_thanks;
                AppCompatTextView thanksView = (AppCompatTextView) ViewFinder.find(id, rootView);
                if (thanksView != null) {
                    id = R.id.tv_title;
                    AppCompatTextView titleView = (AppCompatTextView) ViewFinder.find(id, rootView);
                    if (titleView != null) {
                        // The root is cast to FrameLayout, so the layout's root must be a
                        // FrameLayout or a ClassCastException follows.
                        this.binding = new DialogRatingComplianceBinding((FrameLayout) rootView, ratingView, thanksView, titleView, 1);
                        Dialog dialog = getDialog();
                        if (dialog != null) {
                            // Turning off both cancel paths means the user can leave only through
                            // one of the two action texts.
                            dialog.setCancelable(false);
                        }
                        Dialog dialog2 = getDialog();
                        if (dialog2 != null) {
                            dialog2.setCanceledOnTouchOutside(false);
                        }
                        Dialog dialog3 = getDialog();
                        if (dialog3 != null) {
                            Window window = dialog3.getWindow();
                            if (window != null) {
                                WindowHelper.applyWindowStyle(
                                        0,
                                        window
                                );
                            }
                        }
                        Bundle arguments = getArguments();
                        // Bundle.getInt returns 0 for a missing key, so whenever arguments exist
                        // all three values are non-null. A caller that passes arguments must
                        // therefore set all three keys to valid string resources, because
                        // setText(0) throws Resources.NotFoundException. The keys match
                        // case-sensitively, one written upper-case and two lower-case.
                        Integer titleRes = arguments != null ? Integer.valueOf(arguments.getInt("EXTRA_TITLE_STR")) : null;
                        Bundle arguments2 = getArguments();
                        Integer positiveRes = arguments2 != null ? Integer.valueOf(arguments2.getInt("extra_positive_btn_str")) : null;
                        Bundle arguments3 = getArguments();
                        Integer negativeRes = arguments3 != null ? Integer.valueOf(arguments3.getInt("extra_negative_btn_str")) : null;
                        // The value is null only when there are no arguments at all, and then the
                        // layout's own text stays.
                        if (titleRes != null) {
                            int resId = titleRes.intValue();
                            DialogRatingComplianceBinding currentBinding = this.binding;
                            if (currentBinding != null) {
                                AppCompatTextView tvTitle = (AppCompatTextView) currentBinding.tvTitle;
                                if (tvTitle != null) {
                                    tvTitle.setText(resId);
                                }
                            }
                        }
                        if (positiveRes != null) {
                            int resId = positiveRes.intValue();
                            DialogRatingComplianceBinding currentBinding = this.binding;
                            if (currentBinding != null) {
                                AppCompatTextView tvRating = (AppCompatTextView) currentBinding.tvRating;
                                if (tvRating != null) {
                                    tvRating.setText(resId);
                                }
                            }
                        }
                        if (negativeRes != null) {
                            int resId = negativeRes.intValue();
                            DialogRatingComplianceBinding currentBinding = this.binding;
                            if (currentBinding != null) {
                                AppCompatTextView tvThx = (AppCompatTextView) currentBinding.tvThanks;
                                if (tvThx != null) {
                                    tvThx.setText(resId);
                                }
                            }
                        }
                        // The rating text gets listener kind 0 and the thanks text gets kind 1.
                        // RatingSecondaryFilterClickListener decides what each kind does.
                        DialogRatingComplianceBinding currentBinding = this.binding;
                        if (currentBinding != null) {
                            AppCompatTextView tvRating = (AppCompatTextView) currentBinding.tvRating;
                            if (tvRating != null) {
                                tvRating.setOnClickListener(new RatingSecondaryFilterClickListener(this, 0));
                            }
                        }
                        currentBinding = this.binding;
                        if (currentBinding != null) {
                            AppCompatTextView tvThx = (AppCompatTextView) currentBinding.tvThanks;
                            if (tvThx != null) {
                                tvThx.setOnClickListener(new RatingSecondaryFilterClickListener(this, 1));
                                return;
                            }
                        }
                        return;
                    }
                }
            }
            // Reached only when one of the three lookups returned null. getResourceName turns the
            // numeric id into its resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these lets the caller's function and the view tree be released once the
        // fragment is destroyed.
        this.feedbackCallback = null;
        this.binding = null;
    }

    public final void _$_clearFindViewByIdCache() {
        // Nothing in this class adds to viewCache5, and it is cleared on each onDestroyView.
        this.viewCache5.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

}
