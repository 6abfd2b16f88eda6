/*
 * Binds the no-network tips layout, exposing a retry button, close and illustration icons, a title
 * and two inner containers as final fields. bind looks up six required children in a nested chain
 * and builds the binding only when all are present. Otherwise it throws, naming the first absent
 * ID. The inflate overloads create the view tree from the layout resource and pass it to bind, and
 * getRoot returns the top ConstraintLayout.
 */
package com.sysalor.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysalor.editor.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ELayoutNoNetworkTipsViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton btnRetry;
    public final ConstraintLayout clContent;
    public final ConstraintLayout clDialogBg;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivNoNetwork;
    public final AppCompatTextView tvTitle;

    public ELayoutNoNetworkTipsViewBinding(ConstraintLayout rootView, AppCompatButton btnRetry, ConstraintLayout clContent, ConstraintLayout clDialogBg, AppCompatImageView ivClose, AppCompatImageView ivNoNetwork, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.clContent = clContent;
        this.clDialogBg = clDialogBg;
        this.ivClose = ivClose;
        this.ivNoNetwork = ivNoNetwork;
        this.tvTitle = tvTitle;
    }

    public static ELayoutNoNetworkTipsViewBinding bind(View view) {
        // Lookups run btn_retry, clContent, cl_dialog_bg, iv_close, iv_no_network, tv_title;
        // because i is updated just before each, a missing iv_close produces the message for
        // iv_close even if later views are also absent.
        int i = R.id.btn_retry;
        AppCompatButton btnRetry = (AppCompatButton) ViewFinder.findChildViewById(i, view);
        if (btnRetry != null) {
            i = R.id.clContent;
            ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findChildViewById(i, view);
            if (clContent != null) {
                i = R.id.cl_dialog_bg;
                ConstraintLayout clDialogBg = (ConstraintLayout) ViewFinder.findChildViewById(i, view);
                if (clDialogBg != null) {
                    i = R.id.iv_close;
                    AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
                    if (ivClose != null) {
                        i = R.id.iv_no_network;
                        AppCompatImageView ivNoNetwork = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
                        if (ivNoNetwork != null) {
                            i = R.id.tv_title;
                            AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                            if (tvTitle != null) {
                                // Reached only when all six lookups succeeded; the root is cast
                                // rather than looked up, so it must be a ConstraintLayout.
                                return new ELayoutNoNetworkTipsViewBinding((ConstraintLayout) view, btnRetry, clContent, clDialogBg, ivClose, ivNoNetwork, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * No parent is given, so no container supplies layout params and nothing is attached.
     */
    public static ELayoutNoNetworkTipsViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ELayoutNoNetworkTipsViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the parent only shapes layout params; the conditional
        // addView below does the attaching and requires viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.e_layout_no_network_tips_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
