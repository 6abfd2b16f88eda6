package listeners

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.prirara.retouch.ui.activity.vip.VipMainSubscriptionActivity

/**
 * Clicks of the rewarded-ad dialog: the watch-ad button (0) closes it so the ad can start, the VIP
 * card (1) opens the VIP main subscription, close (2) closes it.
 */
class RewardedTipsClickListener(private val dialog: DialogFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (mode == 1) {
            v.context.startActivity(Intent(v.context, VipMainSubscriptionActivity::class.java))
        }
        dialog.dismissAllowingStateLoss()
    }
}
