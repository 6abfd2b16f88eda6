/*
 * Shows a full-screen dialog where the user types graffiti text and styles it. Child fragments for
 * colour, shadow, letter spacing and typeface report changes through callbacks. Each callback
 * stores the value in this fragment's fields and applies it to the edit text at once, so the
 * preview always matches the stored style. initView binds the layout, focuses the input and mounts
 * the child fragments. onActivityCreated then builds a PanelSwitchHelper once, which switches
 * between the soft keyboard and the typeface panel.
 */
package com.sysalor.editor.fragment.graffiti

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commit
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.view.panel.PanelView
import com.sysalor.common.util.KeyboardUtil
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EDialogGraffitiCustomTextBinding
import com.sysalor.editor.dialog.BaseDialogFragment
import com.sysalor.editor.fragment.ColorPickerFragment
import com.sysalor.editor.fragment.textlayer.TextTypefaceFragment

class GraffitiCustomTextFragment : BaseDialogFragment() {

    /**
     * Stays null until initView binds the layout, so every callback reaches the views through safe
     * calls and does nothing before then.
     */
    var binding: EDialogGraffitiCustomTextBinding? = null

    private var panelHelper: PanelSwitchHelper? = null

    /**
     * Starts as white to match the colour icon's initial tint set in initView.
     */
    internal var textColor: Int = Color.WHITE
    internal var shadowDx: Int = 0
    internal var shadowDy: Int = 0
    /**
     * The shadow callback replaces this with an already scaled and clamped radius, not the raw
     * slider value.
     */
    internal var shadowRadius: Float = 15f
    /**
     * A colour of 0 is fully transparent, which is how a disabled shadow is drawn.
     */
    internal var shadowColor: Int = 0

    /**
     * Holds the spacing times 50, while the edit text gets the raw value; for example, a space of
     * 0.1 stores 5 here and sets 0.1 em on the view.
     */
    internal var letterSpacing = 0f

    internal var typeface: Typeface = Typeface.DEFAULT

    /**
     * Defaults to a no-op; the arguments come in this order: text, colour, typeface, shadow
     * radius, shadow colour, dx, dy, letter spacing.
     */
    var onCustomTextChanged: (String, Int, Typeface, Float, Int, Int, Int, Float) -> Unit =
        { text, textColor, typeFace, shadowRadius, shadowColor, shadowDx, shadowDy, letterSpacing -> }

    private val textTypeFaceFragment by lazy {
        GrafiitiTextTypefaceFragment.newInstance()
    }

    private val textShadowFragment by lazy {
        GraffitiTextShadowFragment.newInstance().apply {
            // When the shadow panel is clicked, the keyboard is hidden 500 ms later, posted on the
            // edit text so the click finishes first.
            onPannelClickListener = { isClickPanel: Boolean ->
                if (isClickPanel) {
                    activity?.let { a ->
                        this@GraffitiCustomTextFragment.binding?.etText?.let { text ->
                            text.postDelayed({
                                keyboardUtil.hideSoftKeyboard(a, text)
                            }, 500)
                        }
                    }
                }
            }

            // Uses colour 0 when the shadow is off, so the shadow layer stays on the view but is
            // invisible.
            onShadowChanged = { hasShadow: Boolean, shadowColor: Int, dx: Int, dy: Int, shadowRadius: Float ->
                val color = if (!hasShadow) {
                    0
                } else {
                    shadowColor
                }

                val r = (shadowRadius / 4).run {
                    if (this <= 1) {
                        1f
                    } else {
                        this
                    }
                }

                this@GraffitiCustomTextFragment.shadowColor = color
                this@GraffitiCustomTextFragment.shadowDx = dx
                this@GraffitiCustomTextFragment.shadowDy = dy
                this@GraffitiCustomTextFragment.shadowRadius = r

                this@GraffitiCustomTextFragment.binding?.etText?.setShadowLayer(r, dx.toFloat(), dy.toFloat(), color)
            }
        }
    }

    private val textSpaceFragment by lazy {
        GraffitiTextSpaceFragment.newInstance().apply {
            // Applies the new spacing to the text at once and keeps the scaled copy in
            // letterSpacing.
            onSpaceChanged = {
                val space = it
                letterSpacing = space * 50f
                binding?.etText?.letterSpacing = space
            }
        }
    }

    internal val textColorFragment by lazy {
        ColorPickerFragment().apply {
            // Updates the stored colour, the text and hint colour, and the colour icon's tint
            // together, so all three stay in step.
            onColorChangedListener = { color ->
                textColor = color
                this@GraffitiCustomTextFragment.binding?.etText?.let {
                    it.setTextColor(color)
                    it.setHintTextColor(color)

                    this@GraffitiCustomTextFragment.binding?.ivTextColor?.setTintColor(color)
                }
            }

            // Same delayed keyboard hide as the shadow panel, triggered when the colour panel is
            // touched.
            onPanelClickListener = { hideKeyboard ->
                if (hideKeyboard) {
                    activity?.let { a ->
                        this@GraffitiCustomTextFragment.binding?.etText?.let { text ->
                            text.postDelayed({
                                keyboardUtil.hideSoftKeyboard(a, text)
                            }, 500)
                        }
                    }
                }
            }
        }
    }

    /**
     * Created once and shared by the panel callbacks and the keyboard-visibility listener.
     */
    internal val keyboardUtil: KeyboardUtil by lazy {
        KeyboardUtil()
    }

    override fun getLayoutId() = R.layout.e_dialog_graffiti_custom_text

    override fun initView(rootView: View) {
        binding = EDialogGraffitiCustomTextBinding.bind(rootView)
        val window = dialog?.window
        if (window != null) {
            // The insets listener is only installed when the dialog already has a window.
            ViewCompat.setOnApplyWindowInsetsListener(
                rootView,
                GraffitiCustomTextInsetsListener(
                    fragment = this,
                    window = window,
                    rootView = rootView,
                )
            )
        }

        // Resize mode makes the layout shrink when the keyboard opens, so the option bar stays
        // visible.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Starts with empty text, gives it focus and puts the cursor at the end, which is position
        // 0 after clearing.
        binding?.etText?.let {
            it.hint = getString(R.string.e_input_text_tip)
            it.setText("")
            it.requestFocus()
            it.setSelection(it.text.toString().length)
        }

        // Reports keyboard visibility changes to this fragment through
        // GraffitiKeyboardVisibleListener.
        activity?.let {
            keyboardUtil.addOnSoftKeyBoardVisibleListener(
                it,
                GraffitiKeyboardVisibleListener(this, 0)
            )
        }

        TextTypefaceFragment.newInstance("").let {
            // Only the chosen typeface is used; it is stored and applied to the edit text, and the
            // font id and path are ignored.
            it.addClickTypefaceListener { fontId, tf, path, _ ->
                typeface = tf
                binding?.etText?.let { et ->
                    et.typeface = tf
                }
            }

            childFragmentManager.beginTransaction()
                .replace(R.id.fl_typeface_content, it)
                .commit()
        }

        binding?.ivTextColor?.setTintColor(Color.WHITE)

        binding?.let {
            // One shared listener class handles all four buttons; the index passed in (0 to 3)
            // tells it which button was pressed.
            it.ivTextColor.setOnClickListener(GraffitiTextOptionClickListener(this, 0))
            it.ivShadow.setOnClickListener(GraffitiTextOptionClickListener(this, 1))
            it.ivSpace.setOnClickListener(GraffitiTextOptionClickListener(this, 2))
            it.ivDone.setOnClickListener(GraffitiTextOptionClickListener(this, 3))
        }

        // Each child fragment gets its own container and its own transaction.
        childFragmentManager.commit {
            replace(R.id.fl_text_color_picker, textColorFragment)
        }

        childFragmentManager.commit {
            replace(R.id.fl_shadow_container, textShadowFragment)
        }

        childFragmentManager.commit {
            replace(R.id.fl_space_container, textSpaceFragment)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The null check stops a second helper from being built if this callback runs again on the
        // same instance.
        if (panelHelper == null) {
            panelHelper = PanelSwitchHelper.Builder(this)
                .addKeyboardStateListener {
                    onKeyboardChange { visible, height ->
                    }
                }
                .addEditTextFocusChangeListener {
                }
                .addViewClickListener {
                }
                .addPanelChangeListener {
                    // Showing the keyboard or closing every panel clears the typeface button's
                    // selected state.
                    onKeyboard {
                        binding?.ivTypeface?.isSelected = false
                    }

                    onNone {
                        binding?.ivTypeface?.isSelected = false
                    }

                    onPanel { panelView ->
                        if (panelView is PanelView) {
                            binding?.ivTypeface?.isSelected = panelView.id == R.id.panel_typeface
                            // Opening the typeface panel deselects the colour, shadow and spacing
                            // options, hides their containers and resets the colour icon's border,
                            // so only one option looks active.
                            if (panelView.id == R.id.panel_typeface) {
                                binding?.let {
                                    it.ivTextColor.isSelected = false
                                    it.ivTextColor.setBorderColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.e_text_text
                                        )
                                    )
                                    it.ivShadow.isSelected = false
                                    it.ivSpace.isSelected = false

                                    it.flTextColorPicker.visibility = View.GONE
                                    it.flSpaceContainer.visibility = View.GONE
                                    it.flShadowContainer.visibility = View.GONE
                                }
                            }
                        }
                    }

                    onPanelSizeChange { panelView, portrait, oldWidth, oldHeight, width, height ->
                        if (panelView is PanelView) {
                            when (panelView.id) {
                            }
                        }
                    }
                }
                .addContentScrollMeasurer {
                    // A scroll distance of 0 keeps the scroll view's content fixed when panels
                    // open.
                    getScrollDistance { 0 }
                    getScrollViewId { R.id.scroll_view }
                }
                .keepPanelState(true)
                .build(false)
        }
    }

    companion object {
        /**
         * Tag string for this dialog.
         */
        const val TAG = "GraffitiCustomTextDialog"
        fun newInstance(): GraffitiCustomTextFragment {
            return GraffitiCustomTextFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen style is set here, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.e_Dialog_FullScreen)
    }
}
