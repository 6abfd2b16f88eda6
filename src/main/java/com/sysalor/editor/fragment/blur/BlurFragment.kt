/*
 * Runs a blur editor over one bitmap, taken either from a URI in the arguments (decoded on the IO
 * dispatcher) or from BitmapCache.inputBitmap. The bitmap is wrapped in a BlurView inside the
 * editor frame, and a view-model smart-cut request is started; its results go to
 * BlurFragmentCallback. A seek bar drives the BlurView through funMode and subMode, and menu views
 * get BlurMenuClickListener instances told apart by an integer code. Export either stores the
 * saved bitmap in BitmapCache and finishes with RESULT_OK, or writes it to the URI path and passes
 * it to the export service. blurView stays null until the loading coroutine creates it, so code
 * reaches it through safe calls.
 */
package com.sysalor.editor.fragment.blur

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.adapter.blur.BlurFunAdapter
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EFragmentBlurBinding
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.view.blur.BlurView
import com.sysalor.editor.viewmodel.BlurViewModel
import com.sysalor.material.util.GridItemDecoration
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BlurFragment : BaseFragment() {

    companion object {


        private const val IMAGE_URI = "image_uri"

        /**
         * Values held in funMode and lastFunMode; they choose which branch of the seek bar
         * listener runs.
         */
        const val FUN_SMART = 0
        const val FUN_CIRCLE = 1
        const val FUN_LINE = 2
        const val FUN_MASK = 3

        // sub modes of the seek bar
        private const val SUBMODE_MASK_BRUSH_SIZE = 0
        /**
         * These five values share the subMode field, so they are kept distinct (0, 1, 3, 4, 5);
         * the mask ones are read only while funMode is FUN_MASK.
         */
        private const val SUBMODE_MASK_FEATHER_SIZE = 1
        private const val SUBMODE_MASK_OPACTIY_SIZE = 3
        private const val MODE_BLUR = 4
        private const val MODE_FINGER_BLUR = 5

        // modes of the blur view
        private const val MODE_MASK_ERASER = 3
        private const val MODE_MASK_ERASER_RESTORE = 4
        private const val MODE_SMART = 5

        /**
         * Without arguments, initView takes its input from BitmapCache.inputBitmap and export
         * hands the result back through BitmapCache.outputBitmap.
         */
        fun newInstance(): BlurFragment {
            return BlurFragment()
        }

        /**
         * With a URI, initView decodes from it and export writes the result to the URI's path
         * before calling the export service.
         */
        fun newInstance(imageUri: Uri): BlurFragment {
            val bundle = Bundle()
            bundle.putParcelable(IMAGE_URI, imageUri)
            val fragment = BlurFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Null until the loading coroutine builds it, and again after release.
     */
    internal var blurView: BlurView? = null
    private var sourceBitmap: Bitmap? = null

    /**
     * lastFunMode is only written here in exitMaskMode, where it takes the previous subMode value.
     */
    internal var funMode = FUN_SMART
    internal var subMode = MODE_BLUR
    internal var lastFunMode = FUN_SMART

    internal var popupWindow: PopupWindow? = null
    private var imageUri: Uri? = null
    internal var binding: EFragmentBlurBinding? = null

    internal var funAdapter: BlurFunAdapter? = null
    internal var loaded = false


    /**
     * Scoped to this fragment through viewModels(), so the instance is shared with anything else
     * using the same fragment scope.
     */
    private val viewModelLazy: BlurViewModel by viewModels()

    internal var isInitialized = false

    // true when the input came from BitmapCache, so the result is handed back through it
    private var returnsOutput = true

    override fun getLayoutId() = R.layout.e_fragment_blur

    override fun initView(rootView: View) {
        binding = EFragmentBlurBinding.bind(rootView)

        // Any exception from the synchronous setup prints its trace and finishes the activity.
        try {
            binding?.ivBack?.setOnClickListener(BlurMenuClickListener(this, 13))
            binding?.ivExport?.setOnClickListener(BlurMenuClickListener(this, 0))
            // Loading runs in a coroutine so decoding stays off the main thread; listeners
            // registered below may fire before blurView exists.
            launch {

                imageUri = arguments?.getParcelable(IMAGE_URI)
                returnsOutput = (imageUri == null)
                sourceBitmap = if (imageUri == null) {
                    BitmapCache.inputBitmap
                } else {
                    withContext(Dispatchers.IO) {
                        BitmapUtil.decodeAndCorrectDirection(requireContext(), imageUri)
                    }
                }
                // 实例化blurview, blurview传入原图 BitmapUtil.decodeAndCorrectDirection
                if (!sourceBitmap.isUseful()) {
                    activity?.finish()
                    throw Exception("bitmap is invalid!!")
                }
                blurView = BlurView(requireContext(), sourceBitmap!!)
                binding?.flEditor?.addView(blurView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                //获取 TempBitmap
                val tempBitmap = sourceBitmap
                if (tempBitmap == null || !tempBitmap.isUseful()) {
                    return@launch
                }
                // The loading overlay is shown before the smart-cut request. The request runs on
                // the io scheduler and delivers on the main thread, with callback code 3 as the
                // success consumer and code 0 as the error consumer.
                binding?.viewLoading?.root?.visibility = View.VISIBLE
                //获取 tlSmartCut图
                val disposable = viewModelLazy.tlSmartCut(tempBitmap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn {
                        throw Throwable(it)
                    }
                    .subscribe(BlurFragmentCallback(this@BlurFragment, 3), BlurFragmentCallback(this@BlurFragment, 0))
                // Kept in compositeDisposable alongside the preview timer from
                // showPreviewTemporarily.
                compositeDisposable.add(disposable)
            }

            initMaskView()

            binding?.seekBar?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener{
                // Only live adjustments happen while dragging. The blur amount itself is applied
                // in onStopTrackingTouch, so one drag triggers one updateBlurValue call.
                override fun onProgressChanged(bar: GreatSeekBar?, i: Int, z: Boolean) {
                    if (!z) return
                    when (funMode) {
                        FUN_CIRCLE, FUN_LINE -> if (subMode == MODE_FINGER_BLUR) {
                            blurView?.updateTransValue(i.toFloat())
                        }
                        FUN_MASK -> {
                            val tempBlurView = blurView ?: return
                            when (subMode) {
                                SUBMODE_MASK_BRUSH_SIZE -> {
                                    when (tempBlurView.currentMode) {
                                        MODE_MASK_ERASER -> blurView?.maskEraserBrushSize = i.toFloat()
                                        MODE_MASK_ERASER_RESTORE -> blurView?.maskRestoreBrushSize = i.toFloat()
                                    }
                                    tempBlurView.refresh()
                                }
                                SUBMODE_MASK_FEATHER_SIZE -> {
                                    when (tempBlurView.currentMode) {
                                        // Feather is progress divided by 2.5, e.g. 50 gives 20 and
                                        // 100 gives 40.
                                        MODE_MASK_ERASER -> blurView?.maskEraserFeatherSize = i/2.5f
                                        MODE_MASK_ERASER_RESTORE -> blurView?.maskRestoreFeatherSize = i/2.5f
                                    }
                                    tempBlurView.refresh()
                                }
                                SUBMODE_MASK_OPACTIY_SIZE -> {
                                    when (tempBlurView.currentMode) {
                                        // Opacity scales progress by 2.55, so 100 maps to 255 and
                                        // 50 to 127.5.
                                        MODE_MASK_ERASER -> blurView?.maskEraserAlphaSize = i * 2.55f
                                        MODE_MASK_ERASER_RESTORE -> blurView?.maskRestoreAlphaSize = i * 2.55f
                                    }
                                    tempBlurView.refresh()
                                }
                            }
                            tempBlurView.refresh()
                        }
                    }
                }

                // Touch start turns on the preview (circle/line finger mode) or the mask mode
                // overlay. onStopTrackingTouch turns these off again.
                override fun onStartTrackingTouch(bar: GreatSeekBar?) {
                    when (funMode) {
                        FUN_SMART -> blurView?.refresh()
                        FUN_CIRCLE, FUN_LINE -> if (subMode == MODE_FINGER_BLUR) {
                            blurView?.isShowPreview = true
                            blurView?.refresh()
                        }
                        FUN_MASK -> {
                            blurView?.isShowMode = true
                            blurView?.refresh()
                        }
                    }
                }

                override fun onStopTrackingTouch(bar: GreatSeekBar?) {
                    when (funMode) {
                        FUN_SMART -> if (subMode == MODE_BLUR) {
                            // In smart mode the blur value is applied only when subMode is
                            // MODE_BLUR.
                            blurView?.updateBlurValue(bar?.progress ?: 0f)
                        }
                        FUN_CIRCLE, FUN_LINE -> {
                            if (subMode == MODE_BLUR) {
                                blurView?.updateBlurValue(bar?.progress ?: 0f)
                            }
                            blurView?.isShowPreview = false
                            blurView?.refresh()
                        }
                        FUN_MASK -> {
                            blurView?.isShowMode = false
                            blurView?.refresh()
                        }
                    }
                }

            })
            // A starting value of 50 matches a blurValue of 4.5 under the mapping used in
            // exitMaskMode.
            binding?.seekBar?.progress = 50f
            initRecyclerView()
        } catch (e: Throwable) {
            e.printStackTrace()
            activity?.finish()
        }
    }

    override fun loadData() {
    }

    /**
     * Lays out the function list as a three-column grid with dp_24 spacing. Items come from the
     * view model, and clicks go to callback code 1.
     */
    fun initRecyclerView() {
        // 加载功能选项
        val manager = GridLayoutManager(context, 3)
        binding?.rvBlurFun?.layoutManager = manager
        binding?.rvBlurFun?.addItemDecoration(
            GridItemDecoration(
                3,
                resources.getDimension(R.dimen.dp_24).toInt(),
                false
            )
        )
        funAdapter = BlurFunAdapter(
            R.layout.e_rv_item_blur_fun,
            viewModelLazy.getFunList().toMutableList()
        ) //fun 从这里获取
        funAdapter?.setOnItemClickListener(BlurFragmentCallback(this@BlurFragment, 1))

        binding?.rvBlurFun?.adapter = funAdapter
    }

    /**
     * The auto and shape buttons are hidden, so the reverse button gets a dp_34 start margin.
     * Eraser starts selected, and the options row is invisible rather than gone, so it keeps its
     * space.
     */
    fun initMaskView() {
        binding?.layoutMask?.clAuto?.visibility = View.GONE
        binding?.clOptions?.visibility = View.INVISIBLE
        binding?.ivOpIcon?.setImageResource(R.drawable.e_ic_blur)
        //maske mode
        binding?.ivMask?.setOnClickListener(BlurMenuClickListener(this, 1))
        binding?.layoutMaskTopBar?.clMaskExit?.setOnClickListener(BlurMenuClickListener(this, 8))
        binding?.clOptions?.setOnClickListener(BlurMenuClickListener(this, 9))
        binding?.layoutMask?.clEraser?.setOnClickListener(BlurMenuClickListener(this, 10))
        binding?.layoutMask?.clRestore?.setOnClickListener(BlurMenuClickListener(this, 11))
        binding?.layoutMask?.clReverse?.setOnClickListener(BlurMenuClickListener(this, 12))
        binding?.layoutMask?.clEraser?.isSelected = true //选中
        binding?.layoutMask?.clShape?.visibility = View.GONE
        binding?.layoutMask?.clReverse?.let {
            val params = (it.layoutParams as ConstraintLayout.LayoutParams)
            params.marginStart = resources.getDimension(R.dimen.dp_34).toInt()
            it.layoutParams = params
        }


    }


    /**
     * Puts the seek bar back on the blur scale as (blurValue − 2) × 20; for example 4.5 gives 50
     * and 7 gives 100. If there is no blurView, 4.5 is used.
     */
    fun exitMaskMode() {
        context?.analysis(R.string.anal_blur_3)
        binding?.seekBar?.progress = ((blurView?.blurValue ?: 4.5f) - 2f) * 20

        // Returns the view to smart mode and hides the mask top bar, mask panel, options row and
        // mask frame. The mask entry button is shown again.
        blurView?.currentMode = MODE_SMART
        binding?.ivMask?.visibility = View.VISIBLE
        binding?.layoutMaskTopBar?.root?.visibility = View.GONE
        binding?.layoutMask?.clMask?.visibility = View.GONE
        binding?.clOptions?.visibility = View.INVISIBLE
        binding?.flMask?.visibility = View.GONE
        funMode = FUN_SMART
        lastFunMode = subMode
        subMode = MODE_BLUR
        binding?.ivOpIcon?.setImageResource(R.drawable.e_ic_blur)
    }


    /**
     * True while a gesture is running on either the BlurView or the seek bar; onBackPressed
     * ignores back presses in that case.
     */
    fun isTouching(): Boolean =
        blurView?.touching == true || binding?.seekBar?.touching == true

    /**
     * Shows the preview at once. A one-second RxJava timer (on its default computation scheduler)
     * then emits to callback code 2, and disposing compositeDisposable cancels it.
     */
    fun showPreviewTemporarily() {
        blurView?.isShowPreview = true
        blurView?.refresh()
        compositeDisposable.add(io.reactivex.Observable.timer(1L, TimeUnit.SECONDS)
            .subscribe(BlurFragmentCallback(this@BlurFragment, 2)))
    }

    /**
     * In mask mode, back goes through ivMask's click handler instead of the exit dialog.
     */
    override fun onBackPressed() {
        if (isTouching()) return
        if (funMode == FUN_MASK) {
            binding?.ivMask?.performClick()
            return
        }
        JumpServiceImplWrap.showExitDialog(
            parentFragmentManager,
            getString(R.string.exit_tips),
            false,
            {
                context?.analysis(R.string.anal_blur_image, R.string.anal_edit_photo_exit_click)
                // Confirming exit clears BitmapCache.outputBitmap, so the caller does not get a
                // result from this session.
                BitmapCache.outputBitmap = null
                activity?.finish()
            },
            {})
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The source bitmap is recycled after the view is torn down, and blurView is dropped with
        // it.
        release()
        System.gc()
    }

    fun release() {
        sourceBitmap?.recycle()
        sourceBitmap = null
        blurView = null
    }

    /**
     * Must run in a coroutine on the main thread, since it touches views before and after the IO
     * work. blurView.save() runs on the IO dispatcher.
     */
    suspend fun exportEditedBitmap()
    {
        binding?.viewLoading?.root?.visibility = View.VISIBLE
        val bitmap = withContext(Dispatchers.IO) { blurView?.save() }
        // On the cache path the result is stored even when it is null, and RESULT_OK is still set
        // before finishing.
        if (returnsOutput) {
            BitmapCache.outputBitmap = bitmap
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } else {
            // On the URI path a null result just hides the loading overlay and stops.
            if (bitmap == null) {
                binding?.viewLoading?.root?.visibility = View.GONE
                return
            }
            withContext(Dispatchers.IO) {
                // Overwrites the file at the URI's path on the IO dispatcher before the export
                // service gets the same bitmap.
                BitmapUtil.saveBitmap(bitmap, imageUri?.path)
            }
            activity?.let {
                ExportServiceWrap.exportImage(it, 101131, bitmap)
            }
        }


        //export end
        binding?.viewLoading?.root?.visibility = View.GONE
    }
}
