/*
 * Routes the add screen's list taps and load results back into AddFragment, based on the kind
 * given at construction. Function-menu taps record the chosen function in currentFun. Each tap
 * then runs a fragment update on the main dispatcher, sends layer 1's bitmap to the filter screen
 * through BitmapCache, or switches which panel is shown. Blend-mode taps write an xfermode and its
 * integer code onto layer 1, the state both paths read and write.
 */
package com.sysalor.editor.fragment.add

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuffXfermode
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ClickUtil
import com.sysalor.editor.R
import com.sysalor.editor.activity.FilterActivity
import com.sysalor.editor.bean.BlendBean
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.view.editor.layer.AddLayer
import com.sysalor.editor.view.editor.util.BlendUtil
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * As an item listener, kind 0 handles the function menu and any other kind the blend modes.
 * As a consumer, kind 1 receives the loaded bitmap and any other kind the error.
 */
class AddFragmentListener(
    val kind: Int,
    val fragment: AddFragment
) : OnItemClickListener, Consumer<Any?> {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                // Taps that come too soon after the previous one are dropped, so a double tap
                // cannot start two updates or open the filter screen twice.
                if (!ClickUtil.isFastDoubleClick()) {
                    fragment.currentFun = position
                    when (position) {
                        0 -> fragment.lifecycleScope.launch(Dispatchers.Main) {
                            fragment.updateFunMenuCrop()
                        }
                        1 -> fragment.lifecycleScope.launch(Dispatchers.Main) {
                            fragment.updateFunMenuAdjust()
                        }
                        2 -> fragment.lifecycleScope.launch(Dispatchers.Main) {
                            fragment.activity?.let { activity ->
                                fragment.currentFun = 2
                                // The filter screen gets its input from BitmapCache, so layer 1's
                                // bitmap is stored there before the activity starts.
                                BitmapCache.inputBitmap =
                                    BitmapUtil.copy(fragment.editorView?.layers?.get(1)?.bitmap)
                                val intent = Intent(activity, FilterActivity::class.java)
                                intent.putExtra("level", 1)
                                // The filter screen's result comes back to this fragment under
                                // request code 2002.
                                FilterActivity.startActivityForResult(fragment, intent, 2002)
                            }
                        }
                        3 -> {
                            fragment.context?.analysis(
                                R.string.anal_editor,
                                R.string.anal_add,
                                R.string.anal_double_exposure,
                                R.string.anal_page_open
                            )

                            fragment.currentFun = 3
                            // Opening the blend panel hides the top bar and the function menu, and
                            // closes the convert panel if it was open.
                            fragment.setTopBarVisible(false)
                            fragment.binding?.clAddFun?.visibility = View.GONE
                            fragment.binding?.includeELayoutBlend?.clBlend?.visibility = View.VISIBLE
                            fragment.binding?.includeELayoutConvert?.clConvert?.visibility = View.GONE

                            // Layer 1's stored blend code is turned back into an xfermode so the
                            // adapter can highlight the current choice; a layer that is not an
                            // AddLayer passes -1.
                            val xfermode = BlendUtil.intToMode(
                                (fragment.editorView?.layers?.get(1) as? AddLayer)?.blendMode ?: -1
                            )
                            fragment.blendAdapter?.select(
                                xfermode,
                                fragment.binding?.includeELayoutBlend?.rvBlend
                            )
                        }
                        4 -> {
                            fragment.context?.analysis(
                                R.string.anal_editor,
                                R.string.anal_add,
                                R.string.anal_convert,
                                R.string.anal_page_open
                            )

                            fragment.currentFun = 4
                            // The convert panel opens the same way, with the blend panel and the
                            // function menu hidden.
                            fragment.setTopBarVisible(false)
                            fragment.binding?.clAddFun?.visibility = View.GONE
                            fragment.binding?.includeELayoutBlend?.clBlend?.visibility = View.GONE
                            fragment.binding?.includeELayoutConvert?.clConvert?.visibility =
                                View.VISIBLE
                        }
                    }
                }
            }
            else -> {
                // Any kind other than 0 treats position as a blend-mode row: it highlights the
                // row, then applies the mode to layer 1.
                fragment.blendAdapter?.select(position, fragment.binding?.includeELayoutBlend?.rvBlend)
                val blendBean = fragment.blendAdapter?.getItem(position) as BlendBean?
                fragment.editorView?.layers?.get(1)?.blendPaint?.xfermode =
                    blendBean?.xfermode?.let { PorterDuffXfermode(it) }
                // The integer code is what item 3 converts back when the blend panel reopens; an
                // item with no xfermode sets the paint's xfermode to null.
                fragment.editorView?.layers?.get(1)?.blendMode = BlendUtil.modeToInt(blendBean?.xfermode)
            }
        }
    }

    override fun accept(t: Any?) {
        when (kind) {
            1 -> {
                // The casts assume kind 1 receives only bitmaps and other kinds only throwables; a
                // value of the other type throws ClassCastException.
                fragment.onBitmapLoaded(t as Bitmap)
            }
            else -> {
                fragment.onLoadError(t as Throwable)
            }
        }
    }
}
