/*
 * Drives a text-style settings panel: initView binds the icons, the bend label and four seek bars,
 * and loadData then copies the current values out of textProxy into those controls before
 * attaching the seek bar listeners that write changes back. Every edit goes through textProxy and
 * is usually followed by limitTextBounds. Orientation is central: setVerticalStyle swaps the
 * horizontal and vertical alignment rows, disables bending while vertical and resets the
 * alignment, and bgType 4, reported by the proxy's background listener, locks the orientation
 * buttons.
 */
package com.sysalor.editor.fragment.texteditor

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.view.TextGreatSeekBar
import com.sysalor.editor.R
import com.sysalor.common.util.ToastUtil
import kotlinx.coroutines.launch

/**
 * Acts as its own View.OnClickListener, so the single onClick below serves every view registered
 * in initView.
 */
class TextSettingFragment : BaseTextFragment(), View.OnClickListener {
    /**
     * View references are nullable and assigned only in initView; every later use goes through a
     * safe call, so a control whose id is missing is skipped rather than touched.
     */
    private var verticalIcon: AppCompatImageView? = null
    private var horizontalIcon: AppCompatImageView? = null

    private var italicIcon: AppCompatImageView? = null
    private var boldIcon: AppCompatImageView? = null

    /**
     * Selected through updateAlignSelection with values 0, 1 and 2.
     */
    private var alignLeftIcon: AppCompatImageView? = null
    private var alignCenterIcon: AppCompatImageView? = null
    private var alignRightIcon: AppCompatImageView? = null

    private var bendText: AppCompatTextView? = null

    private var textSizeSeekBar: TextGreatSeekBar? = null
    private var rowSpacingSeekBar: TextGreatSeekBar? = null
    private var colsSpacingSeekBar: TextGreatSeekBar? = null
    /**
     * Internal rather than private, so other code in the same module can reach the bend bar.
     */
    internal var bendSeekBar: TextGreatSeekBar? = null

    /**
     * Exactly one of these two rows is visible at a time, chosen by setVerticalStyle.
     */
    private var horizontalLayout: ConstraintLayout? = null
    private var verticalLayout: ConstraintLayout? = null

    /**
     * Selected through updateAlignSelection with values 3, 4 and 5.
     */
    private var verticalTopIcon: AppCompatImageView? = null
    private var verticalCenterIcon: AppCompatImageView? = null
    private var verticalBottomIcon: AppCompatImageView? = null

    override fun getLayoutId(): Int =
        R.layout.e_fragment_text_setting

    /**
     * loadData relies on the references found here; any still null turn its calls on that view
     * into no-ops.
     */
    override fun initView(rootView: View) {
        verticalIcon = rootView.findViewById(R.id.iv_text_vertical)
        horizontalIcon = rootView.findViewById(R.id.iv_text_horizontal)


        italicIcon = rootView.findViewById(R.id.iv_text_italics)
        boldIcon = rootView.findViewById(R.id.iv_text_bold)

        alignLeftIcon = rootView.findViewById(R.id.iv_text_left)
        alignCenterIcon = rootView.findViewById(R.id.iv_text_center)
        alignRightIcon = rootView.findViewById(R.id.iv_text_right)

        bendText = rootView.findViewById(R.id.tv_text_bend)

        bendSeekBar = rootView.findViewById(R.id.sb_text_bend)
        rowSpacingSeekBar = rootView.findViewById(R.id.sb_row_spacing)
        colsSpacingSeekBar = rootView.findViewById(R.id.sb_cols_spacing)
        textSizeSeekBar = rootView.findViewById(R.id.sb_text_size)

        horizontalLayout = rootView.findViewById(R.id.cl_horizontal_layout)
        verticalLayout = rootView.findViewById(R.id.cl_vertical_layout)

        verticalTopIcon = rootView.findViewById(R.id.iv_text_vertical_top)
        verticalCenterIcon = rootView.findViewById(R.id.iv_text_vertical_center)
        verticalBottomIcon = rootView.findViewById(R.id.iv_text_vertical_bottom)

        verticalIcon?.setOnClickListener(this)
        horizontalIcon?.setOnClickListener(this)

        italicIcon?.setOnClickListener(this)
        boldIcon?.setOnClickListener(this)

        alignLeftIcon?.setOnClickListener(this)
        alignCenterIcon?.setOnClickListener(this)
        alignRightIcon?.setOnClickListener(this)

        bendText?.setOnClickListener(this)

        verticalTopIcon?.setOnClickListener(this)
        verticalCenterIcon?.setOnClickListener(this)
        verticalBottomIcon?.setOnClickListener(this)
    }

    companion object {
        fun newInstance(): TextSettingFragment {
            return TextSettingFragment()
        }
    }

    override fun loadData() {
        // 触摸弯曲进度条时提示
        bendSeekBar?.touchingLiveData?.observe(this) {
            lifecycleScope.launch {
                ToastUtil.shortBottom(R.string.p473)
            }
        }

        // Falls back to off, 100 for size, 0 for both spacings and 50 for bend when there is no
        // proxy.
        boldIcon?.isSelected = textProxy?.isBold ?: false
        italicIcon?.isSelected = textProxy?.isItalic ?: false
        // Read before setVerticalStyle runs, because that call writes 3 or 0 into textProxy
        // through updateAlignSelection; e.g. vertical text stored with 5 (bottom) is first reset
        // to 3 and then restored to 5.
        val savedAlign = textProxy?.textAlign ?: 0

        textSizeSeekBar?.setProgress(textProxy?.textSize ?: 100f)
        colsSpacingSeekBar?.setProgress(textProxy?.colsSpacing ?: 0f)
        rowSpacingSeekBar?.setProgress(textProxy?.rowSpacing ?: 0f)
        bendSeekBar?.setProgress(0.5f, textProxy?.textBendValue ?: 50f)

        // Runs after the bend value above, so it overrides it: when vertical, bend becomes 0 with
        // single line off. The saved alignment is applied again afterwards.
        setVerticalStyle(textProxy?.styleVertical ?: false)
        updateAlignSelection(savedAlign)

        // Listeners are attached only after the initial setProgress calls, so restoring the bars
        // cannot run these callbacks and write values back into textProxy.
        textSizeSeekBar?.setOnSeekBarChangeListener(object :
            TextGreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: TextGreatSeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Progress arrives as an Int, so the size written back is always a whole number
                // even though the stored size is a Float.
                textProxy?.setTextSize(progress.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: TextGreatSeekBar?) {}
            override fun onStopTrackingTouch(seekBar: TextGreatSeekBar?) {}

        })

        rowSpacingSeekBar?.setOnSeekBarChangeListener(object :
            TextGreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: TextGreatSeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                textProxy?.setRowSpacing(progress.toFloat())
                // limitTextBounds follows each change that can alter the text's extent, here and
                // in the column, bend, bold and italic paths.
                textProxy?.limitTextBounds()
            }

            override fun onStartTrackingTouch(seekBar: TextGreatSeekBar?) {}
            override fun onStopTrackingTouch(seekBar: TextGreatSeekBar?) {}
        })

        colsSpacingSeekBar?.setOnSeekBarChangeListener(object :
            TextGreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: TextGreatSeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                textProxy?.setColsSpacing(progress.toFloat())
                textProxy?.limitTextBounds()
            }

            override fun onStartTrackingTouch(seekBar: TextGreatSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: TextGreatSeekBar?) {
            }
        })

        bendSeekBar?.setOnSeekBarChangeListener(object : TextGreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: TextGreatSeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // The bend value is written on every change, but single line mode is switched only
                // on user drags: 0 turns it off and any other value, say 30, turns it on; changes
                // not flagged fromUser leave it as it is.
                textProxy?.setTextBendValue(progress)
                if (fromUser) {
                    if (progress == 0) {
                        textProxy?.setSingleLine(false)
                    } else {
                        textProxy?.setSingleLine(true)
                    }
                }
                textProxy?.limitTextBounds()
            }

            override fun onStartTrackingTouch(seekBar: TextGreatSeekBar?) {}

            override fun onStopTrackingTouch(seekBar: TextGreatSeekBar?) {}
        })

        // For bgType 4 the reported orientation is applied first and only then is the bend bar
        // locked at 0; the order matters because setVerticalStyle(false) would enable touching
        // again.
        textProxy?.setOnBgTypeListener { bgType, styleVertical ->
            this.bgType = bgType
            if (bgType == 4) {
                setVerticalStyle(styleVertical)
                bendSeekBar?.setTouch(false)
                bendSeekBar?.setProgress(0f)
            } else {
                setVerticalStyle(styleVertical)
            }
        }
    }

    /**
     * 背景样式类型，4 表示第五种样式
     */
    private var bgType: Int = 0

    /**
     * Mirrors the choice on both orientation icons and stores it in textProxy before adjusting
     * bend and alignment.
     */
    private fun setVerticalStyle(vertical: Boolean) {
        verticalLayout?.visibility = if (vertical) {
            View.VISIBLE
        } else {
            View.GONE
        }
        horizontalLayout?.visibility = if (vertical) {
            View.GONE
        } else {
            View.VISIBLE
        }

        verticalIcon?.isSelected = vertical
        horizontalIcon?.isSelected = !vertical
        textProxy?.setStyleVertical(vertical)

        /**
         * 弯曲 横 的时候可用
         */
        bendSeekBar?.setTouch(!vertical)
        bendText?.isEnabled = !vertical

        textProxy?.limitTextBounds()

        // Vertical text is forced flat and multi-line with a grey label and alignment 3 (top);
        // horizontal text gets a white label and alignment 0 (left), so any earlier alignment is
        // replaced either way.
        if (vertical) {
            bendSeekBar?.setProgress(0f)
            textProxy?.setSingleLine(false)
            bendText?.setTextColor(Color.parseColor("#999999"))
            updateAlignSelection(3)
        } else {
            bendText?.setTextColor(Color.WHITE)
            updateAlignSelection(0)
        }
    }

    /**
     * Writes the value to textProxy and selects exactly the matching icon: 0 to 2 are left, center
     * and right, and 3 to 5 are top, center and bottom; a value outside 0 to 5 is still written
     * but leaves every icon unselected.
     */
    private fun updateAlignSelection(align: Int) {
        textProxy?.setTextAlign(align)

        alignLeftIcon?.isSelected = align == 0
        alignCenterIcon?.isSelected = align == 1
        alignRightIcon?.isSelected = align == 2

        verticalTopIcon?.isSelected = align == 3
        verticalCenterIcon?.isSelected = align == 4
        verticalBottomIcon?.isSelected = align == 5
    }

    /**
     * Same message as the bend bar's touch toast.
     */
    private fun showBottomToast() {
        ToastUtil.shortBottom(R.string.p473)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // While bgType is 4, both orientation buttons only show the toast and keep the current
            // orientation.
            R.id.iv_text_vertical -> {
                if (bgType == 4) {
                    showBottomToast()
                    return
                }
                setVerticalStyle(true)
            }
            R.id.iv_text_horizontal -> {
                if (bgType == 4) {
                    showBottomToast()
                    return
                }
                setVerticalStyle(false)
            }
            R.id.iv_text_italics -> {
                // Flips the icon first and then reads its new state, so the icon's selection is
                // what gets stored; with no icon, false is sent.
                italicIcon?.let {
                    it.isSelected = !it.isSelected
                }
                textProxy?.setIsItalic(italicIcon?.isSelected ?: false)
                textProxy?.limitTextBounds()
            }
            R.id.iv_text_bold -> {
                boldIcon?.let { it.isSelected = !it.isSelected }
                textProxy?.setIsBold(boldIcon?.isSelected ?: false)
                textProxy?.limitTextBounds()
            }
            R.id.iv_text_left -> {
                // A tap on the alignment that is already selected is ignored, so setTextAlign is
                // not called again.
                if (alignLeftIcon?.isSelected != true) {
                    updateAlignSelection(0)
                }
            }
            R.id.iv_text_center -> {
                if (alignCenterIcon?.isSelected != true) {
                    updateAlignSelection(1)
                }
            }
            R.id.iv_text_right -> {
                if (alignRightIcon?.isSelected != true) {
                    updateAlignSelection(2)
                }
            }
            R.id.iv_text_vertical_top -> {
                if (verticalTopIcon?.isSelected != true) {
                    updateAlignSelection(3)
                }
            }
            R.id.iv_text_vertical_center -> {
                if (verticalCenterIcon?.isSelected != true) {
                    updateAlignSelection(4)
                }
            }
            R.id.iv_text_vertical_bottom -> {
                if (verticalBottomIcon?.isSelected != true) {
                    updateAlignSelection(5)
                }
            }
        }
    }

    /**
     * Only forwards to the base class; the view fields set in initView are not cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
