package bindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Root of activity_vip_main_subscription, whose content is the fragment in vip_main_sub_vip. */
public final class ActivityVipMainSubscriptionBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ActivityVipMainSubscriptionBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
