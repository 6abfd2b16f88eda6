package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.prirara.retouch.ui.activity.vip.VipMainSubscriptionActivity
import com.sysalor.common.BaseContext
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.bean.FunItemTypeConstant
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.cache.ParamsCache
import com.sysalor.editor.fragment.adjust.AdjustFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowActivity

/**
 * Adjust as the editor's tool strip opens it (the layer's picture in BitmapCache.inputBitmap, its
 * params in ParamsCache.adjustParams): the picture goes on the GL view, HSL is marked as a VIP
 * tool that opens its panel for a VIP and offers a user without VIP the subscription instead, the
 * brightness slider sets the layer's params and the brightness the filter draws with, and export
 * renders the picture off screen (GLImage.save through the GL stand-in, which runs no shader) and
 * hands it back to the editor.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class AdjustActivityTest {

    @Before
    fun setUp() = EditorScreens.catchBackgroundCrashes()

    @Test
    fun brightnessSliderSetsTheLayersParamsAndExportHandsBackThePicture() {
        DeviceGl.reportGles2()
        val editor = EditorScreens.openEditor(EditorScreens.picture("adjust-in.png", 80, 60, Color.RED, Color.BLUE))
        val started = EditorScreens.clickTool(editor, FunItemTypeConstant.ADJUST)
        assertEquals(AdjustActivity::class.java.name, started.intent.component!!.className)
        val layerParams = editor.editorView!!.layers[0].adjustParams

        val (adjust, fragment) = openAdjust(started)
        val shown = fragment.binding!!.glImage.getGLImage().image
        // the picture's 4:3, to the pixel the view's size rounds it to
        assertEquals(0.75, shown.height.toDouble() / shown.width, 1.0 / shown.width)
        assertEquals(Color.RED, shown.getPixel(shown.width / 8, shown.height / 2))
        assertEquals(Color.BLUE, shown.getPixel(shown.width * 7 / 8, shown.height / 2))

        // HSL is marked as a VIP tool (the function's payment method is not "free" by default)
        assertEquals(View.VISIBLE, toolCell(fragment, 3).findViewById<View>(R.id.iv_vip_tag).visibility)
        // a user without VIP who taps it gets the subscription offer, and the HSL panel stays closed
        toolCell(fragment, 3).performClick()
        waitUntil("the subscription offer") { shadowOf(adjust).peekNextStartedActivityForResult() != null }
        assertEquals(VipMainSubscriptionActivity::class.java.name, shadowOf(adjust).nextStartedActivityForResult.intent.component!!.className)
        assertEquals(View.GONE, fragment.binding!!.includeELayoutHslMenu.clBottomHsl.visibility)
        assertEquals(View.VISIBLE, fragment.binding!!.clAdjustFun.visibility)
        assertEquals(0, fragment.menuState)
        // with VIP (granted here) the same tap opens the HSL panel
        EditorScreens.resetClickGuard()
        BaseContext.isVip(true)
        try {
            toolCell(fragment, 3).performClick()
            waitUntil("the HSL panel") { fragment.binding!!.includeELayoutHslMenu.clBottomHsl.visibility == View.VISIBLE }
            assertEquals(2, fragment.menuState)
        } finally {
            BaseContext.isVip(false)
        }
        EditorScreens.resetClickGuard()

        // the brightness tool, then a finger across the slider
        toolCell(fragment, 6).performClick()
        EditorScreens.stroke(fragment.binding!!.seekBar)
        waitUntil("the brightness applied") { fragment.multipleFilter.brightness > 0f }
        assertSame(layerParams, ParamsCache.adjustParams)
        assertEquals(fragment.multipleFilter.brightness, layerParams.brightness, 0f)
        assertTrue(layerParams.brightness <= 0.2f)

        BitmapCache.outputBitmap = null
        fragment.binding!!.ivExport.performClick()
        waitUntil("the adjusted picture handed back") { adjust.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(adjust).resultCode)
        val out = BitmapCache.outputBitmap!!
        assertEquals(shown.width, out.width)
        assertEquals(shown.height, out.height)
        assertEquals(Color.RED, out.getPixel(out.width / 8, out.height / 2))
        assertEquals(Color.BLUE, out.getPixel(out.width * 7 / 8, out.height / 2))
    }

    /**
     * The curve's middle dragged up in the curve panel, from the editor's strip: with close the
     * editor gets the curve it had; with Done the raised curve reaches the editor's step, and so
     * does an HSL edit made with Done by a user with VIP.
     */
    @Test
    fun curveAndHslEditsReachTheEditorsStepWithDoneNotWithClose() {
        DeviceGl.reportGles2()
        val editor = EditorScreens.openEditor(EditorScreens.picture("adjust-curve-in.png", 80, 60, Color.GRAY))
        fun adjust(leave: (AdjustFragment, (Int) -> Unit) -> Unit) {
            val started = EditorScreens.clickTool(editor, FunItemTypeConstant.ADJUST)
            val (adjust, fragment) = openAdjust(started)
            fun tap(itemType: Int) {
                EditorScreens.resetClickGuard()
                toolCell(fragment, itemType).performClick()
            }
            tap(2)
            raiseCurvesMiddle(fragment)
            assertTrue(fragment.adjustParams!!.curveParams.compositePoints[1].y > 0.6f)
            leave(fragment, ::tap)
            fragment.binding!!.ivExport.performClick()
            waitUntil("the adjusted picture handed back") { adjust.isFinishing }
            shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null)
        }
        adjust { fragment, _ -> fragment.binding!!.ivClose.performClick() }
        assertEquals(0.5f, ParamsCache.adjustParams!!.curveParams.compositePoints[1].y, 0f)

        adjust { fragment, tap ->
            fragment.binding!!.ivDone.performClick()
            BaseContext.isVip(true)
            try {
                tap(3)
            } finally {
                BaseContext.isVip(false)
            }
            waitUntil("the HSL panel") { fragment.binding!!.includeELayoutHslMenu.clBottomHsl.visibility == View.VISIBLE }
            // the red channel's hue slider, a finger across it
            EditorScreens.stroke(fragment.binding!!.includeELayoutHslMenu.seekBarHsl)
            assertTrue(fragment.adjustParams!!.hslParams.hueAdjust1 > 0f)
            fragment.binding!!.ivDone.performClick()
        }
        assertTrue(ParamsCache.adjustParams!!.curveParams.compositePoints[1].y > 0.6f)
        val view = editor.editorView!!
        waitUntil("the adjust step") { view.undoStack.size == 2 }
        val step = view.undoStack.last().layersData[0].adjustParams
        assertTrue(step.curveParams.compositePoints[1].y > 0.6f)
        assertTrue(step.hslParams.hueAdjust1 > 0f)
    }

    /** The red channel picked in the curve panel: dragging the curve raises red alone. */
    @Test
    fun theRedChannelButtonPutsTheCurvesEditsOnRed() {
        DeviceGl.reportGles2()
        val editor = EditorScreens.openEditor(EditorScreens.picture("adjust-red-in.png", 80, 60, Color.GRAY))
        val (_, fragment) = openAdjust(EditorScreens.clickTool(editor, FunItemTypeConstant.ADJUST))
        EditorScreens.resetClickGuard()
        toolCell(fragment, 2).performClick()
        waitUntil("the curve panel") { fragment.binding!!.tcvCurve.width > 0 }
        fragment.binding!!.includeELayoutCurveMenu.ivChannelRed.performClick()
        assertEquals(View.VISIBLE, fragment.binding!!.includeELayoutCurveMenu.ivChannelRedSelect.visibility)
        raiseCurvesMiddle(fragment)
        val params = fragment.adjustParams!!.curveParams
        assertTrue(params.redPoints[1].y > 0.6f)
        assertEquals(0.5f, params.compositePoints[1].y, 0f)
    }

    /** A finger from the curve's middle point a quarter of its height up. */
    private fun raiseCurvesMiddle(fragment: AdjustFragment) {
        val curve = fragment.binding!!.tcvCurve
        waitUntil("the curve panel") { curve.width > 0 }
        val frame = curve.frameRect
        val start = SystemClock.uptimeMillis()
        for (i in 0..11) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(start, start + 20L * i, action, frame.centerX(), frame.centerY() - frame.height() * 0.025f * minOf(i, 10), 0)
            curve.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** The adjust screen the editor's strip started, once its picture shows. */
    private fun openAdjust(started: ShadowActivity.IntentForResult): Pair<AdjustActivity, AdjustFragment> {
        val adjust = Robolectric.buildActivity(AdjustActivity::class.java, started.intent).setup().get()
        val fragment = adjust.supportFragmentManager.findFragmentByTag("Adjust") as AdjustFragment
        waitUntil("the picture in the adjust view") { fragment.binding?.viewLoading?.root?.visibility == View.GONE }
        return adjust to fragment
    }

    /** The cell of the adjust tool [itemType], scrolled into view. */
    private fun toolCell(fragment: AdjustFragment, itemType: Int): View {
        val tools = fragment.binding!!.rvAdjustFun
        val position = fragment.adjustFunAdapter!!.data.indexOfFirst { it.itemType == itemType }
        tools.scrollToPosition(position)
        waitUntil("tool $itemType") { tools.findViewHolderForAdapterPosition(position) != null }
        return tools.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
