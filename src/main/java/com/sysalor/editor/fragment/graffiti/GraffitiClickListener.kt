/*
 * Each instance handles clicks for one control on the graffiti editor screen, and the actionId
 * given at construction picks the branch in onClick. Every branch works on state owned by
 * GraffitiFragment: its binding views, graffitiLayer, editorView, materialAdapter, colorFragment
 * and the stored brush, eraser and color values. The tool branches switch the layer mode, copy the
 * stored size into both the layer and the seek bar, and then refresh the editor view. The save
 * branch renders the editor to a bitmap off the main thread and passes it to the fragment's
 * eventListener. The other branches open the material store or the tutorial, go back, or cycle the
 * layer's graffitiMode.
 */
package com.sysalor.editor.fragment.graffiti

import android.graphics.Color
import android.view.View
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.common.analytics.enjoyEventReport
import com.sysalor.common.extensions.resToString
import com.sysalor.editor.R
import com.sysalor.material.MaterialNavigation
import com.sysalor.material.MaterialOptions
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Click handler for the graffiti screen; [actionId] selects which control was clicked.
 */
class GraffitiClickListener(val fragment: GraffitiFragment, val actionId: Int) : View.OnClickListener {
    /**
     * Dispatches on actionId instead of the clicked view, so values 0 to 8 select fixed controls
     * and any other value falls through to the mode toggle.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                if (fragment.themeId.isNotEmpty()) {
                    // The material export event is reported only when a theme id is set, but the
                    // generic save click is always reported.
                    fragment.context?.enjoyEventReport(resToString(R.string.anal_material_export), fragment.themeId, fragment.categoryId)
                }

                fragment.context?.analysis(R.string.anal_editor, R.string.anal_graffiti, R.string.anal_save_click1)
                fragment.binding?.viewLoading?.root?.visibility = View.VISIBLE
                // The coroutine runs in the fragment's own scope, so the loading view stays
                // visible until the main-thread body reaches the hide step.
                fragment.launch(Dispatchers.Main) {
                    // The bitmap is null when editorView is null or takeBitmap returns null, and
                    // every later step handles that case.
                    val bitmap = withContext(Dispatchers.IO) { fragment.editorView?.takeBitmap(false) }
                    if (fragment.mBgBmpPath.isNullOrEmpty()) {
                        // Saving happens only while no background path is stored, so the first
                        // save caches the path and later saves reuse it. The saving job is a child
                        // coroutine that runs alongside the rest of this body.
                        launch(Dispatchers.IO) {
                            if (bitmap == null) return@launch
                            fragment.mBgBmpPath = fragment.saveBitmapByCoroutine(bitmap)
                        }
                    }
                    // The editor is cleared even when no bitmap was produced, so a null bitmap
                    // leaves an empty editor and no result.
                    fragment.editorView?.clear()
                    delay(100)
                    fragment.binding?.viewLoading?.root?.visibility = View.GONE

                    // The layer is backed up before the second clear, and only then is the bitmap
                    // handed to the listener.
                    bitmap?.let {
                        fragment.graffitiLayer?.doBackup()
                        fragment.editorView?.clear()
                        fragment.eventListener?.onGraffitiResult(it)
                    }
                }
            }

            1 -> {//点击 画笔
                when {
                    // This is the only branch, so a click on a brush control that is already
                    // selected does nothing.
                    !v.isSelected -> {
                        fragment.binding?.flColorPicker?.visibility = View.GONE
                        fragment.binding?.clMaterial?.visibility = View.VISIBLE

                        fragment.updateBottomSelection(v)

                        // The adapter item at position 2 acts as the default brush, and the same
                        // index is passed to clickMaterialAdapterItem. If the item is missing, the
                        // size sync and bottom update below are skipped too.
                        val item = fragment.materialAdapter?.getItem(2)

                        item?.let {
                            fragment.clickMaterialAdapterItem(it, 2)

                            //画笔大小
                            fragment.graffitiLayer?.brushSize = fragment.brushSize
                            fragment.binding?.seekBar?.progress = fragment.brushSize
                            // 初始化
                            fragment.launch {
                                fragment.context?.analysis(R.string.anal_editor, R.string.anal_graffiti, R.string.anal_pen_click)
                                // Bottom data is loaded only for items that show a placeholder;
                                // otherwise null is passed to updateBottomMaterialAdapter.
                                val data = if (it.isShowPlaceHolder) fragment.initBottomViewCoroutine(it) else null
                                fragment.updateBottomMaterialAdapter(data)
                            }
                        }
                    }
                }
            }

            2 -> {//点击下载
                MaterialNavigation()
                        .toMaterialCenterActivity(BaseContext.context)
                        .setMaterialOptions(
                                MaterialOptions.create {
                                    clickItemDownload = true
                                    toolBarTitle = resToString(R.string.edit_tool_graffiti)
                                    categoryIds = arrayListOf(MaterialCategory.Graffiti.categoryid)
                                    analPrefix = fragment.getString(R.string.anal_graffiti_material)
                                    materialTypeApi = "Graffiti_shop_material"
                                }
                        )
                        .startForResult(fragment, 2019)
            }

            3 -> {//点击返回
                fragment.onBackPressed()
            }

            4 -> {//点击教程
                TutorialServiceWrap
                        .showTutorial(
                                fragment.parentFragmentManager,
                                "TutorialsGraffiti"
                        )
            }

            5 -> {//点击书写

                // Cases 5, 6 and 7 repeat the same steps: hide the material panel, clear its
                // selection, show the color picker, then set the mode, color and size. Only the
                // mode number and the color source differ.
                fragment.updateBottomSelection(v)

                fragment.binding?.clMaterial?.visibility = View.INVISIBLE
                fragment.materialAdapter?.resetAllSelect()
                fragment.binding?.flColorPicker?.visibility = View.VISIBLE
                fragment.graffitiLayer?.mode = 9
                // This uses defaultPos as both the line color and the picker selection, while case
                // 6 uses prevPos for both.
                fragment.graffitiLayer?.lineColor = fragment.defaultPos
                fragment.colorFragment?.selectAdapterItemByColor(fragment.defaultPos)
                fragment.graffitiLayer?.brushSize = fragment.brushSize
                fragment.binding?.seekBar?.progress = fragment.brushSize
                fragment.editorView?.refresh()
            }

            6 -> {
                fragment.updateBottomSelection(v)

                fragment.binding?.clMaterial?.visibility = View.INVISIBLE
                fragment.materialAdapter?.resetAllSelect()
                fragment.binding?.flColorPicker?.visibility = View.VISIBLE
                fragment.graffitiLayer?.mode = 10
                fragment.graffitiLayer?.lineColor = fragment.prevPos
                fragment.colorFragment?.selectAdapterItemByColor(fragment.prevPos)
                fragment.graffitiLayer?.brushSize = fragment.brushSize
                fragment.binding?.seekBar?.progress = fragment.brushSize
                fragment.editorView?.refresh()
            }

            7 -> {//点击荧光笔
                fragment.updateBottomSelection(v)

                fragment.binding?.clMaterial?.visibility = View.INVISIBLE
                fragment.materialAdapter?.resetAllSelect()
                fragment.binding?.flColorPicker?.visibility = View.VISIBLE
                fragment.graffitiLayer?.mode = 12
                // The line is drawn white, and the stored pen color goes to shadowColor. This is
                // why the picker highlights penColor, not the line color.
                fragment.graffitiLayer?.lineColor = Color.WHITE
                fragment.graffitiLayer?.shadowColor = fragment.penColor
                fragment.colorFragment?.selectAdapterItemByColor(fragment.penColor)
                fragment.graffitiLayer?.brushSize = fragment.brushSize
                fragment.binding?.seekBar?.progress = fragment.brushSize
                fragment.editorView?.refresh()
            }

            8 -> {//点击橡皮檫
                fragment.updateBottomSelection(v)

                fragment.materialAdapter?.resetAllSelect()
                // The eraser hides both the color picker and the material panel, because neither
                // applies to it.
                fragment.binding?.flColorPicker?.visibility = View.GONE
                fragment.binding?.clMaterial?.visibility = View.GONE

                fragment.graffitiLayer?.mode = 13
                fragment.graffitiLayer?.eraserSize = fragment.eraserSize
                // The seek bar is read back from the layer, not from the fragment, and falls back
                // to 30.0f only when graffitiLayer is null.
                fragment.binding?.seekBar?.progress = fragment.graffitiLayer?.eraserSize ?: 30.0f
                fragment.editorView?.refresh()
            }

            else -> {//点击切换全部画笔
                fragment.graffitiLayer?.let {
                    // The mode cycles 0 → 1 → 2 → 0. Each step sets the icon for the next state
                    // and refreshes the view, and any other mode value is left unchanged.
                    when (it.graffitiMode) {
                        0 -> {//全部
                            fragment.binding?.ivGraffitiMode?.setImageResource(R.drawable.e_ic_fg)
                            it.graffitiMode = 1
                            fragment.editorView?.refresh()
                        }

                        1 -> {//顶层
                            fragment.binding?.ivGraffitiMode?.setImageResource(R.drawable.e_ic_bg)
                            it.graffitiMode = 2
                            fragment.editorView?.refresh()
                        }

                        2 -> {//底层
                            fragment.binding?.ivGraffitiMode?.setImageResource(R.drawable.e_ic_all)
                            it.graffitiMode = 0
                            fragment.editorView?.refresh()
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }
}
