/*
 * Holds the feedback dialog's views as final fields, each set once in the constructor; getRoot
 * returns the frame that contains them. Six fields take no parameter of their own but reuse views
 * passed in, so both names in such a pair point to the same object.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_feedback_option that the feedback dialog keeps: the five option rows
 * (option1 to option5, from cl_opt_1 to cl_opt_5), their texts, and the cancel and confirm buttons.
 * The dialog itself names the rows clOpt1 to clOpt5 and the confirm button submitButton.
 */
public final class FeedBackOptionBinding implements ViewBinding {
    /**
     * getRoot returns this frame with its own type, so callers need no cast.
     */
    public final FrameLayout rootView;
    public final View bottomView;
    public final ConstraintLayout option1;
    public final ConstraintLayout option2;
    public final ConstraintLayout option3;
    public final ConstraintLayout option4;
    public final ConstraintLayout option5;
    public final View topView;
    public final AppCompatTextView tv01;
    public final AppCompatTextView tv02;
    public final AppCompatTextView tv03;
    public final AppCompatTextView tv04;
    public final AppCompatTextView tv05;
    public final AppCompatTextView tvCancel;
    public final AppCompatTextView tvConfirm;
    public final ConstraintLayout clOpt1;
    public final ConstraintLayout clOpt2;
    public final ConstraintLayout clOpt3;
    public final ConstraintLayout clOpt4;
    public final ConstraintLayout clOpt5;
    public final AppCompatTextView submitButton;

    /**
     * Takes 15 views. clOpt1 to clOpt5 are filled from option1 to option5, and submitButton from
     * tvConfirm.
     */
    public FeedBackOptionBinding(FrameLayout rootView, View bottomView, ConstraintLayout option1, ConstraintLayout option2,
                                 ConstraintLayout option3, ConstraintLayout option4, ConstraintLayout option5, View topView,
                                 AppCompatTextView tv01, AppCompatTextView tv02, AppCompatTextView tv03, AppCompatTextView tv04,
                                 AppCompatTextView tv05, AppCompatTextView tvCancel, AppCompatTextView tvConfirm) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.topView = topView;
        this.tv01 = tv01;
        this.tv02 = tv02;
        this.tv03 = tv03;
        this.tv04 = tv04;
        this.tv05 = tv05;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        // Each clOptN gets optionN's view itself, so a listener set through clOpt3 is the listener
        // option3 has.
        this.clOpt1 = option1;
        this.clOpt2 = option2;
        this.clOpt3 = option3;
        this.clOpt4 = option4;
        this.clOpt5 = option5;
        // submitButton is tvConfirm itself; tvCancel has no second name.
        this.submitButton = tvConfirm;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
