/*
 * Loads the image Uri passed in through the arguments, sends the decoded bitmap to the AI energy
 * service for colorizing, and shows the original and the returned image side by side in a compare
 * view. initView binds the layout, then sets up the loading view, the click listeners and the load
 * coroutine. loadColorize shows a loading panel and waits for the service; on failure it shows a
 * retry dialog, and on success it decodes the result file into resultBitmap. resultPath and
 * resultBitmap are shared with export and release, so export only has a bitmap to send after a
 * successful load, and release deletes the result file when the view is destroyed.
 */
package com.sysalor.editor.fragment.colorize

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.FileUtil
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EFragmentColorizeBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ColorizeFragment : BaseFragment() {

    /**
     * Null before initView, and every access goes through safe calls, so a UI update made after
     * the view is gone does nothing.
     */
    internal var binding: EFragmentColorizeBinding? = null

    private var imageUri: Uri? = null

    /**
     * Empty until the service returns a non-empty content path, and reset to empty on failure;
     * release passes it to FileUtil.deleteFile whatever it holds.
     */
    internal var resultPath = ""

    /**
     * Set only after the result file decodes, so until then export shows and hides its overlay
     * without exporting anything.
     */
    internal var resultBitmap: Bitmap? = null

    /**
     * Holds the retry action so the dialog can run the load again; release sets it back to null.
     */
    private var tipsCallback: (() -> Unit)? = null

    companion object {
        /**
         * The Uri is stored under "image_uri", the key initCompareView reads back; a null uri
         * makes initCompareView throw inside its coroutine.
         */
        fun newInstance(uri: Uri?): ColorizeFragment {
            val fragment = ColorizeFragment()
            val args = Bundle()
            args.putParcelable("image_uri", uri)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Decoding runs on the IO dispatcher. The source bitmap is passed to the compare view even
     * when it is null, but loadColorize only runs with a decoded bitmap.
     */
    private fun initCompareView() = launch {
        val uri = arguments?.getParcelable<Uri>("image_uri")
        if (uri == null) {
            throw Exception("image uri is invalid !!")
        } else {
            imageUri = uri
            val bitmap = withContext(Dispatchers.IO) {
                BitmapUtil.decodeAndCorrectDirection(requireContext(), imageUri)
            }
            binding?.vCompare?.setSourceBitmap(bitmap)
            if (bitmap != null) {
                loadColorize(bitmap)
            }
        }
    }

    private suspend fun loadColorize(bitmap: Bitmap) {

        // request result
        binding?.clProcessLoading?.visibility = View.VISIBLE
        // The loading animation starts with 15000 ms, and hideProcessLoading cancels it on every
        // exit path below.
        binding?.processLoading?.start(15000L)
        val bean = AIServiceLib.energyService
            .colorImage(
                bitmap,
                options = AiServiceOptions(
                    isVip = BaseContext.isVip(),
                    startServiceAnal = "\u4e0a\u8272_\u6210\u529f\u7387_\u56fe\u7247\u4e0a\u4f20",
                    uploadSuccessAnal = "\u4e0a\u8272_\u6210\u529f\u7387_\u56fe\u7247\u4e0a\u4f20\u6210\u529f",
                    successGetResultAnal = "\u4e0a\u8272_\u6210\u529f\u7387_\u670d\u52a1\u5668\u5b8c\u6210",
                    endServiceAnal = "\u4e0a\u8272_\u6210\u529f\u7387_\u6210\u529f",
                    timeoutAnal = "\u4e0a\u8272_\u6210\u529f\u7387_\u8d85\u65f6\u9000\u51fa",
                    funName = getString(R.string.anal_colorize),
                    jobFailAnal = "\u4e0a\u8272_\u6210\u529f\u7387_\u5931\u8d25"
                )
            )
        // A success code with an empty content path also counts as failure, because there would be
        // no result file to decode.
        if (bean.errorCode != ErrorCode.SUCCESS || bean.contentPath.isEmpty()) {
            activity?.analysis(
                R.string.anal_colorize,
                R.string.anal_success_rate,
                R.string.anal_fail
            )
            EditorLib.selfAnalysis(
                R.string.anal_colorize.resToString(),
                R.string.anal_success_rate.resToString(),
                R.string.anal_fail.resToString()
            )

            // The dialog's retry callback runs initCompareView again, which decodes the source
            // image and repeats the whole request.
            showTipsDialog()

            resultPath = ""
            hideProcessLoading()
            binding?.clDone?.visibility = View.GONE
            return
        } else {
            resultPath = bean.contentPath
        }

        // request result bitmap object
        val resultBitmap =
            withContext(Dispatchers.IO) { BitmapUtil.decodeFile(requireContext(), resultPath) }

        // load failed
        if (resultBitmap == null) {
            // If the result file fails to decode, loading and the done controls are hidden but no
            // retry dialog is shown. resultPath keeps the service path, so release still deletes
            // that file.
            hideProcessLoading()
            binding?.clDone?.visibility = View.GONE
            return
        }

        // load success
        binding?.vCompare?.setCompareBitmap(resultBitmap)
        // The local val has the same name as the field, so the explicit this is needed to store it
        // for export.
        this.resultBitmap = resultBitmap
        binding?.clDone?.visibility = View.VISIBLE

        hideProcessLoading()
    }

    override fun getLayoutId() = R.layout.e_fragment_colorize

    override fun loadData() {

    }

    override fun initView(rootView: View) {
        binding = EFragmentColorizeBinding.bind(rootView)

        try {
            initLoadingView()
            initClickListeners()
            initCompareView()
        } catch (e: Throwable) {
            e.printStackTrace()
            activity?.finish()
        }
    }

    /**
     * True from the start of the request until hideProcessLoading; isLoading below reads the same
     * visibility.
     */
    fun isProcessing() = binding?.clProcessLoading?.visibility == View.VISIBLE

    private fun hideProcessLoading() {
        binding?.processLoading?.cancelAnim()
        binding?.clProcessLoading?.visibility = View.GONE
    }

    private fun initLoadingView() {
        binding?.processLoading?.let {
            // The loading view is added as an observer of this fragment's lifecycle.
            lifecycle.addObserver(it)
        }
        binding?.processLoading?.setMessage(getString(R.string.z142, "20"))
        binding?.processLoading?.setSubTitleMessage(getString(R.string.z121, getString(R.string.app_name)))
    }

    private fun initClickListeners() {
        // Each button gets a ColorizeClickListener holding this fragment and an integer code; the
        // export button uses 0x0.
        binding?.ivLoadingBack?.setOnClickListener(ColorizeClickListener(this, 0x1))
        binding?.ivBack?.setOnClickListener(ColorizeClickListener(this, 0x2))
        binding?.ivTutorial?.setOnClickListener(ColorizeClickListener(this, 0x3))
        binding?.ivExport?.setOnClickListener(ColorizeClickListener(this, 0x0))
        binding?.tvBefore?.setOnClickListener(ColorizeClickListener(this, 0x4))
        binding?.tvAfter?.setOnClickListener(ColorizeClickListener(this, 0x5))
    }

    fun isLoading() = binding?.clProcessLoading?.visibility == View.VISIBLE

    internal fun showTipsDialog() {

        // retry runs the whole load again
        tipsCallback = {
            initCompareView()
        }

        JumpServiceImplWrap.showTipsDialog(
            requireActivity(),
            getString(R.string.p204),
            getString(R.string.vip_lib_retry),
            "",
            getString(R.string.app_cancel),
            tipsCallback!!
        )
    }

    override fun onBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * release runs inside try so that an exception there still lets super.onDestroyView run.
     */
    override fun onDestroyView() {
        try {
            release()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        super.onDestroyView()
    }

    fun release() {
        binding?.vCompare?.release()
        tipsCallback = null

        FileUtil.deleteFile(resultPath)
    }

    fun export() = launch {

        binding?.viewLoading?.root?.visibility = View.VISIBLE

        // The overlay is shown first, then a 500 ms delay, then the copy.
        delay(500)
        withContext(Dispatchers.IO) {
            // Copies the result file to the path of the source Uri on the IO dispatcher before the
            // bitmap is exported.
            FileUtil.copyFile(resultPath, imageUri?.path)
        }

        resultBitmap?.let {
            ExportServiceWrap.exportImage(
            requireActivity(),
            101141,
            it
        )
        }
        // Hidden even when resultBitmap is null and nothing was exported.
        binding?.viewLoading?.root?.visibility = View.GONE
    }
}
