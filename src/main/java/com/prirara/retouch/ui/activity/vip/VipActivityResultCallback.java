/*
 * Routes an activity-result Boolean back to one of two VIP screens, and the integer kind chosen at
 * construction decides which screen's handler gets it.
 */
package com.prirara.retouch.ui.activity.vip;

public final class VipActivityResultCallback implements androidx.activity.result.ActivityResultCallback {

    public final int kind;
    public final BaseVipActivity activity;

    public VipActivityResultCallback(BaseVipActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Kind 0 expects a VipMainSubscriptionActivity and every other value expects a
        // VipPropagandaActivity, so a mismatched activity and kind fails with a
        // ClassCastException.
        switch (kind) {
        case 0:
            com.prirara.retouch.ui.activity.vip.VipMainSubscriptionActivity$onBackPressed$1.handleResult((VipMainSubscriptionActivity) activity, (Boolean) obj);
            return;
        default:
            com.prirara.retouch.ui.activity.vip.VipPropagandaActivity$onBackPressed$1.onLaunchResult((VipPropagandaActivity) activity, (Boolean) obj);
            return;
        }
    }
}
