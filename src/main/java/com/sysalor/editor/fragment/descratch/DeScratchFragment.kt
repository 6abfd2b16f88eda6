/*
 * Shows an image from the fragment's arguments and runs it through an AI scratch-repair service
 * behind a loading overlay. The image Uri is read from arguments and decoded via BitmapUtil on the
 * IO dispatcher, then set as the compare view's source before repair starts. On success the
 * repaired file is decoded and set as the compare image, and the result controls appear. On
 * failure, analytics are logged and a retry dialog reruns the same decode-and-repair path.
 * resultPath is shared by repair, export and release, and release deletes that file when the view
 * is destroyed.
 */
package com.sysalor.editor.fragment.descratch

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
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
import com.sysalor.editor.databinding.EFragmentDescratchBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DeScratchFragment : BaseFragment() {

    companion object {
        /**
         * Stores the Uri under "image_uri", the key that initView and the retry callback read
         * back; a null Uri makes initView finish the activity.
         */
        fun newInstance(uri: Uri?): DeScratchFragment {
            val fragment = DeScratchFragment()
            val bundle = Bundle()
            bundle.putParcelable("image_uri", uri)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var binding: EFragmentDescratchBinding? = null
    /**
     * Set only after a successful repair and decode; export skips the image export while this is
     * null.
     */
    internal var resultBitmap: Bitmap? = null
    private var tipsDialogCallback: (() -> Unit)? = null
    internal var imageUri: Uri? = null
    /**
     * Holds the repaired file path from the service, is reset on service failure, and is read by
     * export and deleted by release.
     */
    internal var resultPath: String = ""

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_descratch
    }

    override fun initView(rootView: View) {
        binding = EFragmentDescratchBinding.bind(rootView)
        try {
            initLoadingView()
            initClickListeners()
            launch {
                // CancellationException is rethrown so coroutine cancellation still propagates;
                // any other failure, including a missing Uri, finishes the activity.
                try {
                    imageUri = arguments?.getParcelable("image_uri")
                        ?: throw Exception("image uri is invalid !!")
                    val bitmap = withContext(Dispatchers.IO) {
                        BitmapUtil.decodeAndCorrectDirection(requireContext(), imageUri)
                    }
                    binding?.vCompare?.setSourceBitmap(bitmap)
                    // A null decode result starts no repair, so the loading overlay is never
                    // shown.
                    bitmap?.let { loadDeScratch(it) }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    e.printStackTrace()
                    activity?.finish()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            activity?.finish()
        }
    }

    override fun loadData() {
    }

    /**
     * Returns null while the binding is null, whereas isLoadingVisible maps that case to false.
     */
    fun isProcessing(): Boolean? = binding?.clProcessLoading?.isVisible

    fun hideProcessing() {
        binding?.processLoading?.cancelAnim()
        binding?.clProcessLoading?.visibility = View.GONE
    }

    fun initLoadingView() {
        binding?.processLoading?.let {
            lifecycle.addObserver(it)
            it.setMessage(getString(R.string.z142, "20"))
            it.setSubTitleMessage(getString(R.string.z121, getString(R.string.app_name)))
        }
    }

    fun initClickListeners() {
        // The index selects the action of the shared click listener
        binding?.ivLoadingBack?.setOnClickListener(DeScratchClickListener(this, 1))
        binding?.ivBack?.setOnClickListener(DeScratchClickListener(this, 2))
        binding?.ivTutorial?.setOnClickListener(DeScratchClickListener(this, 3))
        binding?.ivExport?.setOnClickListener(DeScratchClickListener(this, 0))
        binding?.clBtnTryNow?.setOnClickListener(DeScratchClickListener(this, 4))
    }

    fun isLoadingVisible(): Boolean {
        return binding?.clProcessLoading?.isVisible == true
    }

    fun showTipsDialog() {
        // Repeats initView's load path but without its try/catch, so a missing Uri or decode error
        // here is not handled inside this block.
        tipsDialogCallback = {
            launch {
                imageUri = arguments?.getParcelable("image_uri")
                    ?: throw Exception("image uri is invalid !!")
                val bitmap = withContext(Dispatchers.IO) {
                    BitmapUtil.decodeAndCorrectDirection(requireContext(), imageUri)
                }
                binding?.vCompare?.setSourceBitmap(bitmap)
                bitmap?.let { loadDeScratch(it) }
            }
        }
        JumpServiceImplWrap.showTipsDialog(
            requireActivity(),
            getString(R.string.p204),
            getString(R.string.vip_lib_retry),
            "",
            getString(R.string.app_cancel),
            tipsDialogCallback!!
        )
    }

    private suspend fun loadDeScratch(bitmap: Bitmap) {
        // The overlay shown here is hidden by hideProcessing on each of the three return paths
        // below.
        binding?.clProcessLoading?.visibility = View.VISIBLE
        binding?.processLoading?.start(15000L)
        val repair = AIServiceLib.energyService.creaseRepair(
            bitmap,
            null,
            options = AiServiceOptions(
                isVip = BaseContext.isVip(),
                startServiceAnal = "去除划痕_成功率_图片上传",
                uploadSuccessAnal = "去除划痕_成功率_图片上传成功",
                successGetResultAnal = "去除划痕_成功率_服务器完成",
                endServiceAnal = "去除划痕_成功率_成功",
                timeoutAnal = "去除划痕_成功率_超时退出",
                jobFailAnal = "去除划痕_成功率_失败",
                funName = getString(R.string.anal_remove_scratch)
            )
        )

        // Either condition counts as failure, so a SUCCESS code with an empty contentPath still
        // logs a failure and offers a retry.
        if (repair.errorCode != ErrorCode.SUCCESS || repair.contentPath.isEmpty()) {
            activity?.analysis(
                R.string.anal_remove_scratch,
                R.string.anal_success_rate,
                R.string.anal_fail
            )
            EditorLib.selfAnalysis(
                R.string.anal_remove_scratch.resToString(),
                R.string.anal_success_rate.resToString(),
                R.string.anal_fail.resToString()
            )
            // The retry dialog is shown before the overlay is hidden and the result controls are
            // cleared.
            showTipsDialog()
            resultPath = ""
            hideProcessing()
            binding?.clResultDo?.visibility = View.GONE
            return
        }
        resultPath = repair.contentPath
        // Decoding runs off the main thread; a null result only hides the overlay and result
        // controls, with no retry dialog or failure analytics.
        val resultBitmap = withContext(Dispatchers.IO) {
            BitmapUtil.decodeFile(requireContext(), resultPath)
        }
        if (resultBitmap == null) {
            hideProcessing()
            binding?.clResultDo?.visibility = View.GONE
            return
        }

        binding?.vCompare?.setCompareBitmap(resultBitmap)
        this.resultBitmap = resultBitmap
        binding?.clResultDo?.visibility = View.VISIBLE
        hideProcessing()
    }

    fun export() {
        launch {
            binding?.viewLoading?.root?.visibility = View.VISIBLE
            // Keeps the export loading view visible for at least 500 ms before the copy starts.
            delay(500)

            withContext(Dispatchers.IO) {
                // Passes the repaired file path and the source Uri's path to FileUtil.copyFile; a
                // null Uri passes a null path.
                FileUtil.copyFile(resultPath, imageUri?.path)
            }

            resultBitmap?.let {
                ExportServiceWrap.exportImage(requireActivity(), 101145, it)
            }
            binding?.viewLoading?.root?.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * Errors from release are caught so super.onDestroyView always runs.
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
        // Dropping the callback stops the retry lambda from keeping this fragment referenced after
        // its view is gone.
        tipsDialogCallback = null
        // Deletes the repaired output at resultPath so it does not outlive the view.
        FileUtil.deleteFile(resultPath)
    }
}
