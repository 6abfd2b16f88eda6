/*
 * Holds the views of three dialogs that share one binding class. Each of the three constructors
 * fills its own dialog's views and sets every other field to null, so callers must null-check any
 * view their dialog does not own. Only the subscribe guide is built here from a layout: inflate
 * builds dialog_subscribe_guide, and bind looks up its four views, ivClose, iv_right, tvContinue
 * and tv_sub_price, before calling the first constructor. The other two constructors take views
 * the caller has already found. ivClose is set by all three, as the one view every dialog has.
 */
package com.prirara.retouch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.retouch.R;

import views.ViewFinder;

/**
 * Binding of three dialogs that share a close button: the subscribe guide (bind), the AI cutout
 * permission dialog (checkbox, extrasProvider for its privacy text, tvContinue) and the temporary
 * VIP dialog (etAccount, etPwd, tvConfirm). Views a dialog does not have stay null.
 */
public final class DialogSubscribeGuideBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivRight;
    public final AppCompatTextView tvContinue;
    public final AppCompatTextView tvSubPrice;
    public final CheckBox checkbox;
    public final AppCompatTextView extrasProvider;
    public final AppCompatEditText etAccount;
    public final AppCompatEditText etPwd;
    public final AppCompatTextView tvConfirm;

    /** The subscribe guide dialog. */
    public DialogSubscribeGuideBinding(ConstraintLayout rootView, AppCompatImageView ivClose, AppCompatImageView ivRight,
                                       AppCompatTextView tvContinue, AppCompatTextView tvSubPrice) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivRight = ivRight;
        this.tvContinue = tvContinue;
        this.tvSubPrice = tvSubPrice;
        this.checkbox = null;
        this.extrasProvider = null;
        this.etAccount = null;
        this.etPwd = null;
        this.tvConfirm = null;
    }

    /** The AI cutout permission dialog. */
    public DialogSubscribeGuideBinding(ConstraintLayout rootView, CheckBox checkbox, AppCompatImageView ivClose,
                                       AppCompatTextView extrasProvider, AppCompatTextView tvContinue) {
        // Parameter order differs from the first constructor (checkbox comes before ivClose); the
        // second parameter's types differ across the three constructors, so a call with typed
        // views resolves to exactly one overload.
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivRight = null;
        this.tvContinue = tvContinue;
        this.tvSubPrice = null;
        this.checkbox = checkbox;
        this.extrasProvider = extrasProvider;
        this.etAccount = null;
        this.etPwd = null;
        this.tvConfirm = null;
    }

    /** The temporary VIP dialog. */
    public DialogSubscribeGuideBinding(ConstraintLayout rootView, AppCompatEditText etAccount, AppCompatEditText etPwd,
                                       AppCompatImageView ivClose, AppCompatTextView tvConfirm) {
        // Leaves tvContinue null, so code shared with the other dialogs must not assume that
        // button exists.
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivRight = null;
        this.tvContinue = null;
        this.tvSubPrice = null;
        this.checkbox = null;
        this.extrasProvider = null;
        this.etAccount = etAccount;
        this.etPwd = etPwd;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogSubscribeGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // There is no null check on parent here: attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.dialog_subscribe_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds dialog_subscribe_guide; the first missing view is named in the exception. */
    public static DialogSubscribeGuideBinding bind(View rootView) {
        int id;
        // Looks up only the subscribe guide's four views; a root from another dialog's layout that
        // lacks iv_right or tv_sub_price throws here instead of binding.
        missingId: {
            id = R.id.ivClose;
            AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_right;
            AppCompatImageView ivRight = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivRight == null) {
                break missingId;
            }
            id = R.id.tvContinue;
            AppCompatTextView tvContinue = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvContinue == null) {
                break missingId;
            }
            id = R.id.tv_sub_price;
            AppCompatTextView tvSubPrice = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvSubPrice == null) {
                break missingId;
            }
            // Fills the subscribe guide fields; checkbox, extrasProvider, etAccount, etPwd and
            // tvConfirm come out null.
            return new DialogSubscribeGuideBinding((ConstraintLayout) rootView, ivClose, ivRight, tvContinue, tvSubPrice);
        }
        // id still holds the last id tried, which is the one that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
