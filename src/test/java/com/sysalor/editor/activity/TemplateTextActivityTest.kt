package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirara.retouch.BackgroundCrashes
import com.prirara.retouch.ui.activity.vip.VipMainSubscriptionActivity
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.fragment.template.text.TemplateTextMaterialFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import standin.StandInServers
import java.time.Duration

/**
 * A text template the material server stand-in serves (a zip of a template folder: data.json and a
 * picture layer of its colour), downloaded as the material centre downloads it, is applied from the
 * template screen as the text panel opens it; export hands the template's drawing back. A
 * VIP-locked one offers a user without VIP the subscription instead.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class TemplateTextActivityTest {

    @get:Rule
    val crashes = BackgroundCrashes()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    /**
     * Downloads the stand-in's template at [index] of its list as the material centre does, opens the
     * template screen as the text panel opens it (TemplateTextActivityObj.startActivityForResult
     * with no material data) and taps the template's row.
     */
    private fun tapServedTemplate(index: Int): TemplateTextActivity {
        val themeId = Servers.downloadServed("TextTemplate", index)

        val intent = Intent(RuntimeEnvironment.getApplication(), TemplateTextActivity::class.java)
        val activity = Robolectric.buildActivity(TemplateTextActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_material) as TemplateTextMaterialFragment
        var position = -1
        waitUntil("the served template in the list") {
            position = fragment.adapter!!.data.indexOfFirst { it.materialPackageBean?.themeId == themeId }
            position >= 0
        }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.scrollToPosition(position)
        waitUntil("the served template's row") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return activity
    }

    @Test
    fun aServedTemplateIsAppliedAndHandedBack() {
        val activity = tapServedTemplate(0)
        waitUntil("the template's layers") { activity.editorView?.layers?.size == 2 && activity.findViewById<View>(R.id.iv_export).isEnabled }

        BitmapCache.outputBitmap = null
        activity.findViewById<View>(R.id.iv_export).performClick()
        waitUntil("the result") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val out = BitmapCache.outputBitmap!!
        // trimmed to the template's drawing, the stand-in's red card
        assertEquals(0xFFC62828.toInt(), out.getPixel(out.width / 2, out.height / 2))
    }

    /** A VIP-locked template offers a user without VIP the subscription, and is not applied. */
    @Test
    fun aVipTemplateOffersTheSubscriptionToAUserWithoutVip() {
        // the stand-in's second package is a VIP-locked label
        val activity = tapServedTemplate(1)
        var offer: Intent? = null
        waitUntil("the subscription offer") {
            shadowOf(activity).nextStartedActivityForResult?.intent
                ?.takeIf { it.component?.className == VipMainSubscriptionActivity::class.java.name }?.also { offer = it } != null
        }
        assertEquals(10117, offer!!.getIntExtra("intent_click_position", 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, activity.editorView!!.layers.size)
    }
}
