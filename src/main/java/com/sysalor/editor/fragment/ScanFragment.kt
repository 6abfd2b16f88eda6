/*
 * Lets the user mark a quadrilateral on an image, perspective-correct it, and export the result.
 * initView decodes the image off the main thread, places a starting quad over its middle, and
 * attaches a ScanView. The correct button reads the view's four corners and runs them through
 * scanTransform, which replaces currentBitmap with a scaled, corrected bitmap. Reset restores
 * originalBitmap and the starting quad. The processing flag, together with the view's touch and
 * animation state, makes up isBusy, which blocks clicks and back presses while these coroutines
 * run.
 */
package com.sysalor.editor.fragment

import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EFragmentScanBinding
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.view.scan.ScanView
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap
import com.brarazo.image.Image
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanFragment : BaseFragment(), View.OnClickListener {
    companion object {
        /**
         * SharedPreferences key counting how many times the tutorial has been shown automatically.
         */
        const val TOTAL_COUNT = "total_count"

        /**
         * initView reads the uri back under the same "image_uri" key and throws if it is absent.
         */
        fun newInstance(uri: Uri?) = ScanFragment().apply {
            arguments = Bundle().apply {
                putParcelable("image_uri", uri)
            }
        }
    }

    private var scanView: ScanView? = null
    private var originalBitmap: Bitmap? = null
    private var currentBitmap: Bitmap? = null

    private var imageUri: Uri? = null
    private var binding: EFragmentScanBinding? = null
    private var processing = false
    private var exportBitmap: Bitmap? = null

    /**
     * Corner order is left-top, right-top, left-bottom, right-bottom. The zeros are replaced once
     * the bitmap is decoded, and reset reuses that computed value.
     */
    var cornerPoints: Array<PointF> = arrayOf(
        PointF(0F, 0F),
        PointF(0F, 0F),
        PointF(0F, 0F),
        PointF(0F, 0F),
    )

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_scan
    }

    override fun initView(rootView: View) {
        binding = EFragmentScanBinding.bind(rootView)
        var tutorialCount = SPUtil.getSP(TOTAL_COUNT, 0)
        // Counts 0, 1 and 2 show the tutorial, so it appears on the first three opens only; the
        // stored count then stays at 3.
        if (tutorialCount < 3) {
            TutorialServiceWrap.showTutorial(childFragmentManager, "TutorialImagesRectification")
            SPUtil.setSP(TOTAL_COUNT, ++tutorialCount)
        }
        binding?.apply {
            ivBack.setOnClickListener(this@ScanFragment)
            ivTutorial.setOnClickListener(this@ScanFragment)
            ivExport.setOnClickListener(this@ScanFragment)
            ivReset.setOnClickListener(this@ScanFragment)
            tvReset.setOnClickListener(this@ScanFragment)
            ivFun.setOnClickListener(this@ScanFragment)
            tvFun.setOnClickListener(this@ScanFragment)
        }

        // Throws before the decode coroutine starts, so a missing uri fails immediately.
        imageUri = arguments?.getParcelable("image_uri") ?: throw Exception("image uri is invalid !!")

        lifecycleScope.launch(Dispatchers.Main) {
            originalBitmap = withContext(Dispatchers.IO) {
                BitmapUtil.decodeAndCorrectDirection(requireContext(), imageUri)
            }
            currentBitmap = originalBitmap
            // A failed decode finishes the host activity instead of showing an empty editor.
            if (!originalBitmap.isUseful()) {
                activity?.finish()
                return@launch
            }

            val bitmapWidth = originalBitmap?.width ?: 0
            val bitmapHeight = originalBitmap?.height ?: 0
            // The starting quad covers the middle half on each axis; a 1000x800 bitmap gives
            // (250,200), (750,200), (250,600), (750,600).
            val left = (bitmapWidth * 0.25).toFloat()
            val top = (bitmapHeight * 0.25).toFloat()
            val right = (bitmapWidth * 0.75).toFloat()
            val bottom = (bitmapHeight * 0.75).toFloat()
            cornerPoints = arrayOf(
                PointF(left, top),
                PointF(right, top),
                PointF(left, bottom),
                PointF(right, bottom)
            )
            scanView = ScanView(requireContext(), originalBitmap!!).also {
                lifecycle.addObserver(it)
            }
            binding?.flContainer?.addView(scanView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scanView?.setPolymorphic(cornerPoints)
            scanView?.curtState = ScanView.State.ADJUST
            // Export stays disabled until a correction has been applied.
            binding?.ivExport?.isEnabled = false
        }
    }

    override fun loadData() {
    }

    /**
     * True while a finger is down, a view animation runs, or a coroutine here holds processing.
     */
    fun isBusy(): Boolean = scanView?.touching == true || scanView?.animRunning() == true || processing

    override fun onBackPressed() {
        if (isBusy()) {
            return
        }
        activity?.onBackPressed()
    }

    override fun onClick(view: View?) {
        if (ClickUtil.isFastDoubleClick() || isBusy()) {
            return
        }
        when (view?.id) {
            R.id.iv_back -> onBackPressed()
            R.id.iv_tutorial -> {
                TutorialServiceWrap.showTutorial(childFragmentManager, "TutorialImagesRectification")
            }
            R.id.iv_export -> {
                context?.apply {
                    analysis(this, intArrayOf(R.string.anal_correct, R.string.anal_edit_picture, R.string.anal_export_click))
                }
                // Captures the bitmap now, so a later reset or correction that reassigns
                // currentBitmap does not change what this export saves.
                val tempCurrentBitmap = currentBitmap ?: return
                lifecycleScope.launch {
                    processing = true
                    binding?.clLoading?.root?.visibility = View.VISIBLE

                    // Gives the loading overlay time to appear before the save work starts.
                    delay(500)

                    exportBitmap = tempCurrentBitmap
                    withContext(Dispatchers.IO) {
                        BitmapUtil.saveBitmap(tempCurrentBitmap, imageUri?.path)
                    }
                    exportBitmap?.apply {
                        ExportServiceWrap.exportImage(requireActivity(), 101142, this)
                    }
                    processing = false
                    binding?.clLoading?.root?.visibility = View.GONE
                }
            }
            R.id.iv_reset, R.id.tv_reset -> {
                context?.let {
                    analysis(it, "矫正图片_还原_点击")
                }
                //reset
                currentBitmap = originalBitmap
                originalBitmap?.let {
                    scanView?.setSourceBitmap(it)
                }

                scanView?.setPolymorphic(cornerPoints)
                scanView?.curtState = ScanView.State.ADJUST
                binding?.ivExport?.isEnabled = false
            }
            R.id.iv_fun, R.id.tv_fun -> {
                // Skips the work when the quad already spans the whole bitmap. For a 1000x800
                // bitmap, that means corners (0,0), (1000,0), (0,800), (1000,800), which is the
                // state left after a correction.
                val width = (currentBitmap?.width ?: 0).toFloat()
                val height = (currentBitmap?.height ?: 0).toFloat()
                val pp = scanView?.polymorphic
                if (pp?.lt?.equals(0F, 0F) == true &&
                    pp.rt?.equals(width, 0F) == true &&
                    pp.lb?.equals(0F, height) == true &&
                    pp.rb?.equals(width, height) == true
                ) {
                    return
                }
                context?.let {
                    analysis(it, "矫正图片_预览_调整_点击")
                }
                lifecycleScope.launch(Dispatchers.Main) {
                    processing = true
                    // Fits the view, then pauses briefly before the corners are read back from the
                    // view.
                    scanView?.fitCenter()
                    withContext(Dispatchers.IO) {
                        delay(50)
                    }
                    val lt = scanView?.polymorphic?.lt ?: PointF()
                    val rt = scanView?.polymorphic?.rt ?: PointF()
                    val lb = scanView?.polymorphic?.lb ?: PointF()
                    val rb = scanView?.polymorphic?.rb ?: PointF()
                    val newPointList = arrayOf(lt, rt, lb, rb)
                    // These values are the x gaps between consecutive corners in lt, rt, lb, rb
                    // order; the y gaps follow below.
                    val topToBottom = abs(newPointList[0].x - newPointList[1].x)
                    val topToLeftRight = abs(newPointList[1].x - newPointList[2].x)
                    val bottomToLeftRight = abs(newPointList[2].x - newPointList[3].x)

                    val topToBottomY = abs(newPointList[0].y - newPointList[1].y)
                    val topToLeftRightY = abs(newPointList[1].y - newPointList[2].y)
                    val bottomToLeftRightY = abs(newPointList[2].y - newPointList[3].y)
                    // When every x gap, or every y gap, is under 5, the corners lie almost on one
                    // vertical or horizontal line. Such a quad is left unchanged; for example,
                    // lt(100,50), rt(102,300), lb(103,500), rb(101,700) has x gaps of 2, 1 and 2.
                    if ((topToBottom < 5F && topToLeftRight < 5F && bottomToLeftRight < 5F)
                        || (topToBottomY < 5F && topToLeftRightY < 5F && bottomToLeftRightY < 5F)
                    ) {
                    } else {
                        scanView?.setPolymorphic(newPointList)
                        scanTransform(newPointList)
                        withContext(Dispatchers.IO) {
                            // Pauses between startSkewAnim in scanTransform and swapping the
                            // corrected bitmap into the view.
                            delay(510)
                        }
                        currentBitmap?.let { bitmap ->
                            scanView?.setSourceBitmap(bitmap)

                            // The new quad covers the whole corrected bitmap, so pressing correct
                            // again without moving a corner returns early at the check above.
                            scanView?.setPolymorphic(arrayOf(
                                PointF(0F, 0F),
                                PointF(bitmap.width.toFloat(), 0F),
                                PointF(0F, bitmap.height.toFloat()),
                                PointF(bitmap.width.toFloat(), bitmap.height.toFloat())
                            ))
                            scanView?.curtState = ScanView.State.ADJUST
                            binding?.ivExport?.isEnabled = true
                        }
                    }
                    // Cleared on both the degenerate and the applied path.
                    processing = false
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        scanView?.release()

        originalBitmap?.recycle()
        originalBitmap = null

        currentBitmap?.recycle()
        currentBitmap = null

        super.onDestroyView()
    }

    /**
     * Performs the same cleanup as onDestroyView for callers outside the lifecycle. The bitmap
     * fields are nulled, so a repeat call does not recycle them again.
     */
    fun release() {
        scanView?.release()

        originalBitmap?.recycle()
        originalBitmap = null

        currentBitmap?.recycle()
        currentBitmap = null
    }

    private suspend fun scanTransform(points: Array<PointF>) {
        // Returns without touching the view state when no bitmap is loaded.
        val bitmap = currentBitmap ?: return
        scanView?.curtState = ScanView.State.MARK
        // The perspective transform runs on the IO dispatcher, followed by a fixed 500 ms pause.
        val result = withContext(Dispatchers.IO) {
            val newBitmap = Image.pTransform(bitmap, points)
            delay(500)
            return@withContext newBitmap
        }

        val bitmapContainerWidth = binding?.flContainer?.width ?: 0
        val bitmapContainerHeight = binding?.flContainer?.height ?: 0

        // Picks the smaller of the width and height ratios so the result fits inside the
        // container. With a 1080x1500 container and a 2000x1000 result, the ratios are 0.54 and
        // 1.5, so 0.54 is used and the display size is 1080x540.
        var scale = bitmapContainerWidth * 1F / result.width
        val scaleH = bitmapContainerHeight * 1F / result.height
        if (scale > scaleH) {
            scale = scaleH
        }
        val width = result.width * scale
        val height = scale * result.height
        // Falls back to 720x720 when there is no ScanView to size against.
        val pair = scanView?.calculateRelativeSize(width, height) ?: Pair(720F, 720F)
        currentBitmap = withContext(Dispatchers.IO) {
            // Uses separate x and y factors, so the scaled bitmap's pixel size equals the pair
            // exactly.
            BitmapUtil.scaleBitmap(result, pair.first / result.width, pair.second / result.height)
        }
        currentBitmap?.let { bm ->
            scanView?.setSkewMatrix(width, height, points)
            scanView?.setSkewBitmap(bm)
            scanView?.startSkewAnim()
        }
        // PREVIEW is set after the animation starts; the caller switches back to ADJUST once the
        // corrected bitmap is in place.
        scanView?.curtState = ScanView.State.PREVIEW
    }
}
