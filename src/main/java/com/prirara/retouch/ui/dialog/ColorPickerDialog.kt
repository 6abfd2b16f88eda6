/*
 * Lets the user pick a colour three ways: dragging the ColorPicker view, tapping a swatch in an
 * 8-column palette grid, or typing six hex digits on an on-screen keypad. currentColor holds the
 * colour that OK delivers, while hexValue holds the text being typed or shown. colorLiveData and
 * hexLiveData pass each change to the two swatch previews and the two hex labels. The dialog opens
 * on the colour saved under "history_color" and saves the confirmed colour there again, so the
 * next opening starts from it.
 */
package com.prirara.retouch.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.util.ColorUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.common.util.ToastUtil
import com.prirara.retouch.R
import com.prirara.retouch.adapter.ColorListAdapter
import com.prirara.retouch.ui.base.BaseDialogFragment
import com.prirara.retouch.view.ColorPicker
import app.consent.ConsentInfoFailureListener

open class ColorPickerDialog : BaseDialogFragment(), View.OnClickListener {
    lateinit var colorPicker: ColorPicker
    lateinit var okButton: Button
    lateinit var colorList: RecyclerView
    lateinit var currentColorImage: AppCompatImageView
    lateinit var closeImage: AppCompatImageView
    lateinit var colorValueText: AppCompatTextView
    lateinit var inputColorValueText: AppCompatTextView
    lateinit var deleteImage: AppCompatImageView
    lateinit var digit0Button: AppCompatButton
    lateinit var digit1Button: AppCompatButton
    lateinit var digit2Button: AppCompatButton
    lateinit var digit3Button: AppCompatButton
    lateinit var digit4Button: AppCompatButton
    lateinit var digit5Button: AppCompatButton
    lateinit var digit6Button: AppCompatButton
    lateinit var digit7Button: AppCompatButton
    lateinit var digit8Button: AppCompatButton
    lateinit var digit9Button: AppCompatButton
    lateinit var hexAButton: AppCompatButton
    lateinit var hexBButton: AppCompatButton
    lateinit var hexCButton: AppCompatButton
    lateinit var hexDButton: AppCompatButton
    lateinit var hexEButton: AppCompatButton
    lateinit var hexFButton: AppCompatButton
    lateinit var cancelButton: AppCompatTextView
    lateinit var okTextView: AppCompatTextView
    lateinit var inputColorValueLayout: ConstraintLayout
    lateinit var rootLayout: ConstraintLayout
    lateinit var colorPreviewImage: AppCompatImageView

    /**
     * Loaded from R.array.default_palette in initView; each entry must be a string
     * Color.parseColor accepts, because a palette tap parses it and would otherwise throw.
     */
    lateinit var palette: Array<String>

    //当前选择的颜色
    private var currentColor = DEFAULT_COLOR
    /**
     * Observed in initView; each value repaints both the current-colour swatch and the keypad's
     * preview swatch.
     */
    val colorLiveData = MutableLiveData<Int>()

    /**
     * Starts as "#" and keypad input keeps it between 1 and 7 characters, "#" plus at most six hex
     * digits.
     */
    internal var hexValue = "#"
    /**
     * Each value is written to both the main hex label and the keypad's hex label.
     */
    val hexLiveData = MutableLiveData<String>()

    /**
     * Its callback receives the confirmed colour's string on OK; when null, OK still saves the
     * history colour and dismisses.
     */
    var colorCallback: ConsentInfoFailureListener? = null
    override fun initView(view: View?) {
        if (view == null) return
        // Throws if the dialog or its window does not exist yet; the flags let content lay out
        // under the status bar and ask for dark status and navigation bar icons.
        dialog!!.window!!.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        //设置默认调色板
        palette = resources.getStringArray(R.array.default_palette)

        colorPicker = view.findViewById(R.id.colorpicker)
        okButton = view.findViewById(R.id.btn_ok)
        colorList = view.findViewById(R.id.rv_color)
        currentColorImage = view.findViewById(R.id.iv_currentColor)
        closeImage = view.findViewById(R.id.close)
        colorValueText = view.findViewById(R.id.tv_color_value)
        inputColorValueText = view.findViewById(R.id.tv_input_color_value)
        deleteImage = view.findViewById(R.id.iv_delete)
        digit0Button = view.findViewById(R.id.tv_0)
        digit1Button = view.findViewById(R.id.tv_1)
        digit2Button = view.findViewById(R.id.tv_2)
        digit3Button = view.findViewById(R.id.tv_3)
        digit4Button = view.findViewById(R.id.tv_4)
        digit5Button = view.findViewById(R.id.tv_5)
        digit6Button = view.findViewById(R.id.tv_6)
        digit7Button = view.findViewById(R.id.tv_7)
        digit8Button = view.findViewById(R.id.tv_8)
        digit9Button = view.findViewById(R.id.tv_9)
        hexAButton = view.findViewById(R.id.tv_A)
        hexBButton = view.findViewById(R.id.tv_B)
        hexCButton = view.findViewById(R.id.tv_C)
        hexDButton = view.findViewById(R.id.tv_D)
        hexEButton = view.findViewById(R.id.tv_E)
        hexFButton = view.findViewById(R.id.tv_F)
        cancelButton = view.findViewById(R.id.btn_cancel)
        okTextView = view.findViewById(R.id.tv_ok)
        inputColorValueLayout = view.findViewById(R.id.cl_input_color_value)
        rootLayout = view.findViewById(R.id.cl_root)
        colorPreviewImage = view.findViewById(R.id.iv_color_preview)

        okButton.setOnClickListener(this)
        closeImage.setOnClickListener(this)
        rootLayout.setOnClickListener(this)
        colorValueText.setOnClickListener(this)
        deleteImage.setOnClickListener(this)
        digit0Button.setOnClickListener(this)
        digit1Button.setOnClickListener(this)
        digit2Button.setOnClickListener(this)
        digit3Button.setOnClickListener(this)
        digit4Button.setOnClickListener(this)
        digit5Button.setOnClickListener(this)
        digit6Button.setOnClickListener(this)
        digit7Button.setOnClickListener(this)
        digit8Button.setOnClickListener(this)
        digit9Button.setOnClickListener(this)
        hexAButton.setOnClickListener(this)
        hexBButton.setOnClickListener(this)
        hexCButton.setOnClickListener(this)
        hexDButton.setOnClickListener(this)
        hexEButton.setOnClickListener(this)
        hexFButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
        okTextView.setOnClickListener(this)

        // Both observers are bound to the fragment's lifecycle, so values reach them only while
        // the fragment is at least started.
        colorLiveData.observe(this) {
            currentColorImage.setImageDrawable(ColorDrawable(it))
            colorPreviewImage.setImageDrawable(ColorDrawable(it))
        }
        hexLiveData.observe(this) {
            colorValueText.text = it
            inputColorValueText.text = it
        }
        // A picker change replaces hexValue with the picked colour's string, discarding any
        // half-typed keypad input.
        colorPicker.setOnColorChangedListener { color ->
            currentColor = color
            colorLiveData.value = color
            hexValue = ColorUtil.getHexString(color)
            hexLiveData.value = hexValue
        }
        //默认显示历史选择颜色
        currentColor = SPUtil.getSP("history_color", -1)
        // With no saved history the value is -1, which as an ARGB int is opaque white, so a first
        // opening starts on white.
        val hexStr = ColorUtil.getHexString(currentColor)

        hexLiveData.value = hexStr
        // The labels are also set directly so they show the history colour at once, without
        // waiting for the hexLiveData observer to become active.
        colorValueText.text = hexStr
        inputColorValueText.text = hexStr
        hexValue = hexStr
        colorPicker.setColor(currentColor)
        colorLiveData.value = currentColor

        colorList.layoutManager = GridLayoutManager(context, 8)
        val colorListAdapter = ColorListAdapter(R.layout.rv_item_color_picker_color, palette.asList())
        colorList.adapter = colorListAdapter
        // A swatch tap parses the swatch string and only moves the picker; currentColor is not
        // changed here directly.
        colorListAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.data[position] as String).apply {
                val color = Color.parseColor(this)
                colorPicker.setColor(color)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_color_picker
    }

    /**
     * Every keypad, close, cancel and confirm tap arrives here and is told apart by view id.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btn_ok) {//点击确定获取当前选中的颜色，回调给调用处
            // currentColor is sent to the caller as a colour string ("#RRGGBB", which its callers
            // parse) and stored as the history color. The callback runs before the dialog is
            // dismissed.
            colorCallback?.callback?.invoke(ColorUtil.getHexString(currentColor))
            //历史选择颜色，下次打开默认显示历史选择颜色
            SPUtil.setSP("history_color", currentColor)

            dismiss()
        } else if (v.id == R.id.close) {
            // Close first folds the keypad away if it is open; only a tap while it is hidden
            // dismisses the dialog.
            if (inputColorValueLayout.visibility == View.VISIBLE) {
                inputColorValueLayout.visibility = View.GONE
            } else {
                dismiss()
            }
        } else if (v.id == R.id.cl_root) {
            // Tapping the background only hides the keypad and never dismisses.
            if (inputColorValueLayout.visibility == View.VISIBLE) {
                inputColorValueLayout.visibility = View.GONE
            }
        } else if (v.id == R.id.tv_color_value) {
            // Tapping the hex label toggles the keypad open and closed.
            if (inputColorValueLayout.visibility == View.VISIBLE) {
                inputColorValueLayout.visibility = View.GONE
            } else {
                inputColorValueLayout.visibility = View.VISIBLE
            }
        } else if (v.id == R.id.iv_delete) {
            // A length of 1 means only "#" remains, so delete stops there; for example "#FF8"
            // becomes "#FF".
            if (hexValue.length >= 2) {
                hexValue = hexValue.substring(0, hexValue.length - 1)
                hexLiveData.value = hexValue
            }
        } else if (v.id == R.id.tv_1) {
            // At 7 characters ("#" plus six digits) further input is ignored, and every digit and
            // letter branch below keeps the same limit; for example "#FF88" plus 1 becomes
            // "#FF881".
            if (hexValue.length >= 7) {
                return
            }
            hexValue = hexValue.plus("1")
            hexLiveData.value = hexValue
        } else if (v.id == R.id.tv_2) {
            if (hexValue.length >= 7) {
                return
            }
            hexValue = hexValue.plus("2")
            hexLiveData.value = hexValue
        } else if (v.id == R.id.tv_3) {
            if (hexValue.length >= 7) {
                return
            }
            hexValue = hexValue.plus("3")
            hexLiveData.value = hexValue
        } else if (v.id == R.id.tv_4) {
            if (hexValue.length >= 7) {
                return
            }
            hexValue = hexValue.plus("4")
            hexLiveData.value = hexValue
        } else if (v.id == R.id.tv_5) {
            if (hexValue.length >= 7) {
                return
            }
            hexValue = hexValue.plus("5")
            hexLiveData.value = hexValue
        } else if (v.id == R.id.tv_6) {
            if (hexValue.length >= 7) {
                return
            }
            hexValue = hexValue.plus("6")
            hexLiveData.value = hexValue
        } else if (v.id == R.id.tv_7) {
            if (hexValue.length >= 7) {
                return
            }
            hexValue = hexValue.plus("7")
            hexLiveData.value = hexValue
        } else if (v.id == R.id.tv_8) {
            if (hexValue.length >= 7) {
                return
            }
            hexValue = hexValue.plus("8")
            hexLiveData.value = hexValue
        } else if (v.id == R.id.tv_9) {
            if (hexValue.length >= 7) {
                return
            }
            hexValue = hexValue.plus("9")
            hexLiveData.value = hexValue
        } else if (v.id == R.id.tv_0) {
            if (hexValue.length >= 7) {
                return
            }
            hexValue = hexValue.plus("0")
            hexLiveData.value = hexValue
        } else if (v.id == R.id.tv_A) {
            if (hexValue.length >= 7) {
                return
            }
            hexValue = hexValue.plus("A")
            hexLiveData.value = hexValue
        } else if (v.id == R.id.tv_B) {
            if (hexValue.length >= 7) {
                return
            }
            hexValue = hexValue.plus("B")
            hexLiveData.value = hexValue
        } else if (v.id == R.id.tv_C) {
            if (hexValue.length >= 7) {
                return
            }
            hexValue = hexValue.plus("C")
            hexLiveData.value = hexValue
        } else if (v.id == R.id.tv_D) {
            if (hexValue.length >= 7) {
                return
            }
            hexValue = hexValue.plus("D")
            hexLiveData.value = hexValue
        } else if (v.id == R.id.tv_E) {
            if (hexValue.length >= 7) {
                return
            }
            hexValue = hexValue.plus("E")
            hexLiveData.value = hexValue
        } else if (v.id == R.id.tv_F) {
            if (hexValue.length >= 7) {
                return
            }
            hexValue = hexValue.plus("F")
            hexLiveData.value = hexValue
        } else if (v.id == R.id.btn_cancel) {
            // Cancel hides the keypad without applying anything; hexValue keeps the typed text, so
            // reopening the keypad shows it again.
            inputColorValueLayout.visibility = View.GONE
        } else if (v.id == R.id.tv_ok) {

            // Anything other than six digits, for example "#FF88", is rejected with a toast and
            // the keypad stays open. A complete value becomes the current color and hides the keypad.
            if (hexValue.length != 7) {
                ToastUtil.longTop(getString(R.string.color_value_incomplete))
                return
            }
            // Only hex characters can be typed, so a seven-character value always parses as an
            // opaque "#RRGGBB" colour; "#FF8800" gives 0xFFFF8800. The colour is applied here but
            // reaches the caller only when OK is tapped.
            val color = Color.parseColor(hexValue)
            currentColor = color
            colorLiveData.value = color
            colorPicker.setColor(color)
            inputColorValueLayout.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Starting value of currentColor, which initView replaces with the history colour.
         */
        const val DEFAULT_COLOR = -1
    }

    /**
     * setStyle runs here, before the dialog is created, so the ColorPickerStyle_Light theme takes
     * effect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ColorPickerStyle_Light)
    }
}
