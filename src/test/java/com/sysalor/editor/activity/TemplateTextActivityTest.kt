package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import com.prirara.retouch.BackgroundCrashes
import com.prirara.retouch.ui.activity.SplashActivity
import com.prirara.retouch.ui.activity.vip.VipMainSubscriptionActivity
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.fragment.template.text.TemplateTextEditFragment
import com.sysalor.editor.fragment.template.text.TemplateTextFragment
import com.sysalor.editor.fragment.template.text.TemplateTextMaterialFragment
import com.sysalor.editor.bean.TextFunBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.editor.view.editor.layer.TextLayer
import com.sysalor.editor.view.editor.layer.StickerLayer
import com.sysalor.editor.bean.FunItemBean
import com.sysalor.editor.fragment.template.text.children.TTEditorFunEmoticonsFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import com.sysalor.material.util.download.MaterialDownloadManager
import org.junit.Assert.assertTrue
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
import java.io.File
import java.time.Duration

/**
 * A text template the material server stand-in serves (a zip of a template folder: data.json and a
 * picture layer of its colour), downloaded as the material centre downloads it, is applied from the
 * template screen as the text panel opens it; export hands the template's drawing back. A
 * VIP-locked one offers a user without VIP the subscription instead. The text edit dialog lists
 * the shipped emoticon sets, and a tapped emoticon goes into the text; the text strip's spacing and
 * convert entries open their own panels.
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
     * template screen from the editor strip's text template entry and taps the template's row.
     */
    private fun tapServedTemplate(index: Int): TemplateTextActivity {
        val themeId = Servers.downloadServed("TextTemplate", index)

        val editor = EditorScreens.openEditor(EditorScreens.picture("template-in.png", 80, 60, Color.BLUE))
        EditorScreens.resetClickGuard()
        val started = EditorScreens.clickTool(editor, FunItemBean.MAIN_ITEM_TEXT_TEMPLATE)
        val activity = Robolectric.buildActivity(TemplateTextActivity::class.java, started.intent).setup().get()
        opened = editor to started.intent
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

    /** The editor and the start of the template screen from its strip. */
    private var opened: Pair<EditorActivity, Intent>? = null

    @Test
    fun aServedTemplateIsAppliedAndHandedBackToTheEditorAsASticker() {
        val activity = tapServedTemplate(0)
        waitUntil("the template's layers") { activity.editorView?.layers?.size == 2 && activity.findViewById<View>(R.id.iv_export).isEnabled }

        BitmapCache.outputBitmap = null
        activity.findViewById<View>(R.id.iv_export).performClick()
        waitUntil("the result") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val out = BitmapCache.outputBitmap!!
        // trimmed to the template's drawing, the stand-in's red card
        assertEquals(0xFFC62828.toInt(), out.getPixel(out.width / 2, out.height / 2))

        // the editor lays it on the picture
        val (editor, start) = opened!!
        shadowOf(editor).receiveResult(start, Activity.RESULT_OK, null)
        waitUntil("the template on the picture") { editor.editorView!!.layers.any { it is StickerLayer } }
    }

    /**
     * From the start: the splash copies the built-in templates (assets/templatetext/gp) out of the
     * assets, the template screen lists them after the downloaded ones (a user scrolls to them), and
     * the first one's text is laid on its orange badge.
     */
    @Test
    fun aBuiltInTemplateCopiedAtTheStartLaysItsTextOn() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val copied = File(MaterialDownloadManager.getDestFolderFile(Environment.DIRECTORY_DOWNLOADS, "templateText"), "1624522197433/data.json")
        waitUntil("the built-in templates copied") { copied.isFile }

        val activity = Robolectric.buildActivity(TemplateTextActivity::class.java, Intent(app, TemplateTextActivity::class.java)).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_material) as TemplateTextMaterialFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        var position = -1
        waitUntil("the built-in template in the list") {
            position = fragment.adapter!!.data.indexOfFirst { it.materialPackageBean?.themeId == "default_template_text_1624522197433" }
            if (position < 0) list.scrollToPosition(fragment.adapter!!.itemCount - 1) // the end of the list loads more
            position >= 0
        }
        list.scrollToPosition(position)
        waitUntil("the template's row") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitUntil("the template's text") {
            activity.editorView?.layers?.any { it is TextLayer && it.text == "Text" } == true && activity.findViewById<View>(R.id.iv_export).isEnabled
        }

        BitmapCache.outputBitmap = null
        activity.findViewById<View>(R.id.iv_export).performClick()
        waitUntil("the result") { activity.isFinishing }
        val pixels = EditorScreens.pixels(BitmapCache.outputBitmap!!)
        assertTrue("the badge", pixels.any { it == Color.rgb(0xFB, 0x8C, 0x00) })
        assertTrue("the white text on it", pixels.any { it == Color.WHITE })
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

    @Test
    fun anEmoticonTappedInTheTextEditDialogGoesIntoTheText() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TemplateTextActivity::class.java)
        val activity = Robolectric.buildActivity(TemplateTextActivity::class.java, intent).setup().get()
        val dialog = TemplateTextEditFragment.newInstance(true)
        dialog.show(activity.supportFragmentManager, "TextTemplateEditFragment")
        waitUntil("the edit dialog") { dialog.binding != null }
        dialog.binding!!.ivEmoticons.performClick()
        val panel = dialog.childFragmentManager.fragments.first { it is TTEditorFunEmoticonsFragment } as TTEditorFunEmoticonsFragment
        val tabs = panel.requireView().findViewById<TabLayout>(R.id.tab_layout)
        waitUntil("the emoticon sets as tabs") { tabs.tabCount == 4 }
        assertEquals(listOf("Happy", "Love", "Sad", "Angry"), (0 until 4).map { tabs.getTabAt(it)!!.text.toString() })

        var emoticon: TextView? = null
        // the set the pager shows: its move to the second set can stay mid-scroll here (Robolectric's frames),
        // leaving the first set's page on screen
        waitUntil("the shown set's emoticons") {
            emoticon = panel.fragments.firstNotNullOfOrNull { set ->
                set.view?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0)
                    ?.itemView?.findViewById(R.id.tv_content)
            }
            emoticon != null
        }
        dialog.binding!!.etText.setText("Hi ")
        emoticon!!.performClick()
        assertEquals("Hi " + emoticon!!.text, dialog.binding!!.etText.text.toString())
        assertEquals(true, emoticon!!.text.isNotBlank())
    }

    @Test
    fun theTextStripsSpacingAndConvertEntriesOpenTheirOwnPanels() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TemplateTextActivity::class.java)
        val activity = Robolectric.buildActivity(TemplateTextActivity::class.java, intent).setup().get()
        val editor = activity.editorView!!
        // a template's text layer, selected as applying a template selects its last layer
        editor.addLayer(TextLayer(editor).apply { text = "Hi" })
        editor.onLayerSelectListener!!.invoke(editor.layers.size - 1)
        var strip: TemplateTextFragment? = null
        waitUntil("the text strip") {
            strip = activity.supportFragmentManager.fragments.firstOrNull { it is TemplateTextFragment } as? TemplateTextFragment
            strip?.binding?.recyclerView?.adapter != null
        }
        val list = strip!!.binding!!.recyclerView
        fun tap(funType: Int) {
            val position = (list.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as TextFunBean).funType == funType }
            list.scrollToPosition(position)
            waitUntil("strip entry $funType") { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        tap(5)
        waitUntil("the spacing panel") { strip!!.childFragmentManager.findFragmentById(R.id.fl_container) === strip!!.spacingFragment }
        tap(7)
        waitUntil("the convert panel") { strip!!.childFragmentManager.findFragmentById(R.id.fl_container) === strip!!.convertFragment }
    }
}
