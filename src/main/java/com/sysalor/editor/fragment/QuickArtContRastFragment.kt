/*
 * Lets the user pick a start and an end colour, shows a rounded preview of the gradient between
 * them, and reports the colours, a pattern number and the seek bar value to an
 * OnContRastColorListener. The colours arrive through the arguments that newInstance stores, and
 * initView reads them back while it binds the views and wires the click and seek bar listeners.
 * loadData relies on initView having run first, because it uses the binding and colours set there.
 * Each colour pick, each refresh click and each release of the seek bar pushes the current state
 * to the listener.
 */
package com.sysalor.editor.fragment

import android.graphics.Color
import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar

import com.bumptech.glide.Glide
import com.sysalor.common.BaseContext
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.TouchUtil
import com.sysalor.common.util.language.LanguageConfigs
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EFragmentQuickArtRastColorBinding
import com.sysalor.editor.interfaces.OnContRastColorListener
import com.sysalor.editor.util.ArttUtil
import com.sysalor.router.service.colorpicker.wrap.ColorPickerServiceWrap

import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType

class QuickArtContRastFragment : BaseFragment(), View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    companion object {
        /**
         * Stores both colours under start_color and end_color, the keys initView reads back.
         */
        fun newInstance(startColor: Int, enColor: Int): QuickArtContRastFragment {
            val args = Bundle();
            val fragment = QuickArtContRastFragment()
            args.putInt("start_color", startColor);
            args.putInt("end_color", enColor);
            fragment.arguments = args;
            return fragment;
        }
    }

    /**
     * Counts refresh clicks; each click copies the value from before the increment into
     * colorIndex.
     */
    private var refreshCount: Int = 0
    private var binding:EFragmentQuickArtRastColorBinding? = null
    //用户语言环境
    var languageCode: String? = null
    //开始颜色值
    private var startColor = 0
    //结束颜色值
    private var endColor = 0

    override fun loadData() {
        // Paints both swatches with the argument colours, then builds the preview, which also
        // notifies the listener if one is set.
        setColorBackground(binding!!.startcolor!!, startColor)
        setColorBackground(binding!!.endcolor!!, endColor)
        updateGradientPreview()
    }

    override fun initView(view: View) {
        binding = EFragmentQuickArtRastColorBinding.bind(view)
        binding!!.startcolor!!.setOnClickListener(this)
        binding!!.endcolor!!.setOnClickListener(this)
        binding!!.colorback!!.setOnClickListener(this)
        binding!!.refreshcolor!!.setOnClickListener(this)
        requireActivity().resources
        binding!!.colorSeekBar?.setOnSeekBarChangeListener(this)
        startColor = requireArguments().getInt("start_color")
        endColor = requireArguments().getInt("end_color")
        TouchUtil.enlargeSeekBar(binding!!.rootView!!, binding!!.colorSeekBar)
        // languageCode decides the colour order in updateGradientPreview.
        languageCode = LanguageConfigs.getLanguageCode(requireContext(), AppUtil.getLanguageCountry0(BaseContext.context))
    }

    override fun getLayoutId() = R.layout.e_fragment_quick_art_rast_color

    @SuppressLint("CheckResult")
    private fun updateGradientPreview() {
        // The preview bitmap is sized by the dp_171 and dp_17 dimensions and is drawn into
        // resultcolor with dp_4 rounded corners on all sides.
        val width = resources.getDimension(R.dimen.dp_171).toInt()
        val height = resources.getDimension(R.dimen.dp_17).toInt()
        // For ar-SA the colour array is reversed, so the preview shows endColor at the start of
        // the gradient.
        val bitmap = if (languageCode == "ar-SA") { //兼容阿拉伯语
            BitmapUtil.createGradientBitmap(width, height, intArrayOf(endColor, startColor), ArttUtil.getColorFloat(null), 1)
        } else {  //系统语言
            BitmapUtil.createGradientBitmap(width, height, intArrayOf(startColor, endColor), ArttUtil.getColorFloat(null), 1)
        }
        Glide.with(this).load(bitmap)
                .transform(
                        RoundedCornersTransformation(resources.getDimension(R.dimen.dp_4).toInt(), 0, CornerType.ALL)
                ).into(binding!!.resultcolor!!)
        // The pattern number is (colorIndex % 8) + 1, which is 1 to 8 for non-negative colorIndex;
        // for example, the initial colorIndex 1 gives 2 and colorIndex 9 also gives 2.
        verifyListener?.let {
            it.onClickColor(startColor, endColor, (colorIndex % 8) + 1, binding!!.colorSeekBar!!.progress.toFloat())
        }
    }

    /**
     * Starts at 1, so reports made before any refresh carry pattern number 2.
     */
    private var colorIndex = 1

    override fun onClick(v: View) {
        when (v.id) {
            R.id.startcolor -> {
                ColorPickerServiceWrap.showColorPicker(
                    requireActivity().supportFragmentManager
                ) {
                    // The picker hands the colour over as a colour string.
                    val color = Color.parseColor(it)
                    // The swatch and the field are updated before the preview is rebuilt, so both
                    // the preview and the listener get the new colour.
                    setColorBackground(binding!!.startcolor, color)
                    startColor = color
                    updateGradientPreview()
                }
            }
            R.id.endcolor -> {
                ColorPickerServiceWrap.showColorPicker(
                    requireActivity().supportFragmentManager
                ) {
                    // The picker hands the colour over as a colour string.
                    val color = Color.parseColor(it)
                    setColorBackground(binding!!.endcolor, color)
                    endColor = color
                    updateGradientPreview()
                }
            }
            R.id.refreshcolor -> {
                // Post-increment: the first click sets 0 (pattern 1), the eighth sets 7 (pattern
                // 8), and the ninth wraps back to pattern 1. The colours are unchanged, so only
                // the listener is told and the preview is left as it is.
                colorIndex = refreshCount++
                verifyListener?.let {
                    it.onClickColor(startColor, endColor, (colorIndex % 8) + 1, binding!!.colorSeekBar!!.progress.toFloat())
                }
            }
            R.id.colorback -> {
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onDestroyView() {
        // Releases the view references once the view is gone; binding is set again the next time
        // initView runs.
        binding = null
        super.onDestroyView()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Nothing is reported if no listener has been set.
        verifyListener?.onClickColor(startColor, endColor, (colorIndex % 8) + 1, seekBar.progress.toFloat())
    }

    /**
     * Progress is not reported while dragging; only the value at release reaches the listener.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    /**
     * Receives every report from this fragment; while it is null, no reports are sent.
     */
    private var verifyListener: OnContRastColorListener? = null

    fun setOnContRastColorListener(listener: OnContRastColorListener?) {
        verifyListener = listener
    }

    /**
     * 设置控件背景色，背景须为 GradientDrawable
     */
    private fun setColorBackground(imageView: ImageView, color: Int) {
        // setColor changes the view's existing drawable, which is then assigned back to the view.
        val gradientDrawable = imageView.background as GradientDrawable
        gradientDrawable.setColor(color)
        imageView.background = gradientDrawable
    }

}
