/*
 * Gives the active network internet capability, opens SettingsActivity and taps the invite row. It
 * then builds InviteFriendActivity from the intent that row started for a result. After letting
 * the screen settle, it checks that both texts carry the reward count and that the free button
 * finishes the screen.
 */
package com.prirara.retouch.ui.activity.settings

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.prirara.retouch.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** Inviting friends from the settings screen. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class InviteFriendActivityTest {

    @Test
    fun inviteRowOpensTheOfferWithTheRewardCount() {
        // Adding NET_CAPABILITY_INTERNET to the active network's capabilities makes the device
        // look online to code that queries ConnectivityManager.
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.cl_invite).performClick()
        val intent = shadowOf(settings).nextStartedActivityForResult.intent
        assertEquals(InviteFriendActivity::class.java.name, intent.component!!.className)

        val invite = Robolectric.buildActivity(InviteFriendActivity::class.java, intent).setup().get()
        // Twenty rounds of 100 ms looper time and a 50 ms sleep, with no exit condition, give
        // background reads time to post before the texts are checked.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // With no remote Benefit_Count the reward is the default 20.
        assertEquals(invite.getString(R.string.a232, "20"), invite.findViewById<TextView>(R.id.tv_invite_friends).text.toString())
        // Both strings are formatted with the same count, 20, so a different reward would change
        // both texts.
        assertEquals(invite.getString(R.string.a233, "20"), invite.findViewById<TextView>(R.id.tv_free_info).text.toString())

        invite.findViewById<View>(R.id.btn_free).performClick()
        // isFinishing is checked right after the click with no idling, so the button must finish
        // the screen within the click itself.
        assertTrue(invite.isFinishing)
    }
}
