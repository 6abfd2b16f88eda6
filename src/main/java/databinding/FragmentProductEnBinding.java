/*
 * Holds the icon, title, time and cancel-subscription views of the VIP user info page as final
 * fields that the constructor sets once. getRoot returns the root layout, and nothing here looks
 * up or checks the views.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of the VIP user info page that the fragment keeps. */
public final class FragmentProductEnBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView ivIcon;
    public final AppCompatTextView tvCancelSubscription;
    public final AppCompatTextView tvTime;
    public final AppCompatTextView tvVipTitle;

    /**
     * Arguments are stored in the order given, with no null check.
     */
    public FragmentProductEnBinding(ConstraintLayout rootView, AppCompatImageView ivIcon, AppCompatTextView tvCancelSubscription,
                                    AppCompatTextView tvTime, AppCompatTextView tvVipTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvCancelSubscription = tvCancelSubscription;
        this.tvTime = tvTime;
        this.tvVipTitle = tvVipTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
