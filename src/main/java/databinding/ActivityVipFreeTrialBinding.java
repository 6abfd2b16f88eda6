/*
 * Holds the views of the free trial page as final fields that the constructor fills once. The
 * class has no inflate or bind step, so whoever builds it must already have found every view.
 * getRoot hands back the root layout.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sysalor.common.databinding.LayoutViewLoadingBinding;

/**
 * Views of activity_vip_free_trial that the free trial page keeps; the page looks them up itself
 * and hands them to this constructor.
 */
public final class ActivityVipFreeTrialBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clStart;
    public final LayoutViewLoadingBinding includeLoading;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivRightIcon;
    public final AppCompatTextView tvDesc;
    public final AppCompatTextView tvFreeTrialInfo;
    public final AppCompatTextView tvStartDesc;

    /**
     * Stores each argument as given with no null check, so a null passed here stays null in its
     * field and only fails when the page later touches that view.
     */
    public ActivityVipFreeTrialBinding(ConstraintLayout rootView, ConstraintLayout clStart, LayoutViewLoadingBinding includeLoading,
                                       AppCompatImageView ivClose, AppCompatImageView ivRightIcon, AppCompatTextView tvDesc,
                                       AppCompatTextView tvFreeTrialInfo, AppCompatTextView tvStartDesc) {
        this.rootView = rootView;
        this.clStart = clStart;
        this.includeLoading = includeLoading;
        this.ivClose = ivClose;
        this.ivRightIcon = ivRightIcon;
        this.tvDesc = tvDesc;
        this.tvFreeTrialInfo = tvFreeTrialInfo;
        this.tvStartDesc = tvStartDesc;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
