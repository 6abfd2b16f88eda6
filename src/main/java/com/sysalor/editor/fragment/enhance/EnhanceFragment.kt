/*
 * Takes an image URI and a click position from the fragment arguments, decodes the image off the
 * main thread, sends it to the AI enhancement service, and shows the before and after bitmaps in a
 * compare view. initView binds the layout, sets up the loading view and click handlers, then calls
 * initCompareView, which runs the whole pipeline in lifecycleScope. The resultPath and
 * resultBitmap it stores are what the export button checks. When the service fails, a retry dialog
 * runs initCompareView again. onDestroyView releases the views and deletes the result file.
 */
package com.sysalor.editor.fragment.enhance

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.common.analytics.AnalyticsMap
import com.sysalor.common.extensions.isUseful
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.FileUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EFragmentEnhanceBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EnhanceFragment : BaseFragment() {
    private var imageUri: Uri? = null
    /**
     * Read from the arguments in initClickListeners. It is used both as the analytics label key
     * and as the export position.
     */
    internal var clickPos: Int = 0

    internal var binding: EFragmentEnhanceBinding? = null

    private var tipsDialogListener: (() -> Unit)? = null

    /**
     * Set only after the enhanced file has been decoded. Export needs this and a non-empty
     * resultPath.
     */
    internal var resultBitmap: Bitmap? = null
    /**
     * Filled from the "oldImageUri" preference. When it is non-empty, that image is shown on the
     * before side instead of the decoded URI.
     */
    private var oldImagePath = ""
    internal var resultPath = ""

    companion object {
        /**
         * The two keys must match the ones that initCompareView and initClickListeners read back.
         */
        fun newInstance(imageUri: Uri?, clickPos: Int): EnhanceFragment {
            val fragment = EnhanceFragment()
            val bundle = Bundle()
            bundle.putParcelable("image_uri", imageUri)
            bundle.putInt("intent_click_pos", clickPos)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This is null while binding is null. The back button acts only on false, so a null value also
     * blocks it.
     */
    val isProcessing: Boolean?
        get() = binding?.layoutProcessing?.root?.isVisible

    override fun loadData() {}

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_enhance
    }

    /**
     * Any throw during setup finishes the activity. This includes the missing-URI exception, which
     * initCompareView throws before it launches its coroutine.
     */
    override fun initView(rootView: View) {
        binding = EFragmentEnhanceBinding.bind(rootView)
        try {
            initLoadingView()
            initClickListeners()
            binding?.tvBefore?.setOnClickListener {
                binding?.vCompare?.show(true)
                binding?.tvBefore?.alpha = 1f
                binding?.tvAfter?.alpha = 0.3f
            }
            binding?.tvAfter?.setOnClickListener {
                binding?.vCompare?.show(false)
                binding?.tvBefore?.alpha = 0.3f
                binding?.tvAfter?.alpha = 1f
            }
            initCompareView()
        } catch (e: Throwable) {
            e.printStackTrace()
            activity?.finish()
        }
    }

    private fun initCompareView() {
        imageUri = arguments?.getParcelable<Uri>("image_uri") ?: throw Exception("image uri is invalid !!")
        oldImagePath = SPUtil.getSP("oldImageUri", "")
        lifecycleScope.launch {
            binding?.layoutProcessing?.root?.visibility = View.VISIBLE
            binding?.ivExport?.visibility = View.GONE
            binding?.layoutProcessing?.lvProcess?.start(15000L)
            // The URI is decoded with decodeAndCorrectDirection when no old path is stored, and
            // with decodeFile otherwise.
            val sourceBitmap: Bitmap = if (oldImagePath.length <= 0) {
                withContext(Dispatchers.IO) {
                    BitmapUtil.decodeAndCorrectDirection(requireContext(), imageUri)
                }
            } else {
                withContext(Dispatchers.IO){
                    BitmapUtil.decodeFile(requireContext(), imageUri)
                }
            }
            // On an unusable source the progress is hidden and export is shown again. resultPath
            // keeps its earlier value.
            if (!sourceBitmap.isUseful()) {
                binding?.layoutProcessing?.lvProcess?.cancelAnim()
                binding?.layoutProcessing?.root?.visibility = View.GONE
                binding?.ivExport?.visibility = View.VISIBLE
                return@launch
            }
            if (oldImagePath.length <= 0) {
                binding?.vCompare?.setSourceBitmap(sourceBitmap)
            } else {
                val oldBitmap = withContext(Dispatchers.IO){
                    BitmapUtil.decodeAndCorrectDirection(requireContext(), oldImagePath)
                }
                // The preference is cleared before the null check, so a retry through the dialog
                // decodes the URI the normal way.
                SPUtil.setSP("oldImageUri", "")
                if (oldBitmap == null) {
                    binding?.layoutProcessing?.lvProcess?.cancelAnim()
                    binding?.layoutProcessing?.root?.visibility = View.GONE
                    binding?.ivExport?.visibility = View.VISIBLE
                    return@launch
                }
                binding?.vCompare?.setSourceBitmap(oldBitmap)
            }
            // The enhance mode depends on the pixel count of the source image
            val enhance = if (sourceBitmap.width * sourceBitmap.height < 589824) {
                "2bf"
            } else {
                "1bf"
            }
            // Every analytics event name in the options is this label followed by a fixed suffix.
            val analyticsString = AnalyticsMap.from(clickPos)
            val aiService = AIServiceLib.energyService
            val options = AiServiceOptions(
                false,
                "${analyticsString}_成功率_图片上传",
                "${analyticsString}_成功率_图片上传成功",
                successGetResultAnal = "${analyticsString}_成功率_服务器完成",
                endServiceAnal = "${analyticsString}_成功率_成功",
                timeoutAnal = "${analyticsString}_成功率_超时退出",
                jobTimePrefixAnal = "$analyticsString",
                jobFailAnal = "${analyticsString}_成功率_失败"
            )
            val energyBean = aiService.energyEnhance(sourceBitmap, enhance, options = options)
            // The progress overlay is hidden once the service call returns, whatever the outcome.
            binding?.layoutProcessing?.lvProcess?.cancelAnim()
            binding?.layoutProcessing?.root?.visibility = View.GONE
            binding?.ivExport?.visibility = View.VISIBLE
            // A null bean, a non-success code or an empty content path all count as failure. Each
            // one clears resultPath, so export shows the dialog instead of exporting.
            if (energyBean == null || energyBean.errorCode != ErrorCode.SUCCESS || energyBean.contentPath.length == 0) {
                showTipsDialog()
                resultPath = ""
                return@launch
            }
            resultPath = energyBean.contentPath
            val compareBitmap = withContext(Dispatchers.IO){
                BitmapUtil.decodeFile(requireContext(), resultPath)
            }
            // If decoding fails here, resultPath stays set but resultBitmap does not, so export
            // still shows the tips dialog.
            if (compareBitmap == null) {
                binding?.layoutProcessing?.lvProcess?.cancelAnim()
                binding?.layoutProcessing?.root?.visibility = View.GONE
                binding?.ivExport?.visibility = View.VISIBLE
                return@launch
            }
            binding?.vCompare?.setCompareBitmap(compareBitmap)
            resultBitmap = compareBitmap
            binding?.layoutProcessing?.root?.visibility = View.GONE
        }
    }

    private fun initLoadingView() {
        binding?.layoutProcessing?.run {
            val process = lvProcess
            // Registered with the fragment lifecycle and removed again in onDestroyView.
            lifecycle.addObserver(process)
            val message = getString(R.string.z142, "20")
            process.setMessage(message)
            val subTitleTip = getString(R.string.z121, getString(R.string.app_name))
            process.setSubTitleMessage(subTitleTip)
        }
    }

    private fun initClickListeners() {
        // This falls back to 0 when the arguments are missing.
        clickPos = arguments?.getInt("intent_click_pos") ?: 0
        binding?.ivBack?.setOnClickListener {
            if (isProcessing == false){
                activity?.onBackPressed()
            }
        }
        binding?.ivTutorial?.setOnClickListener {
            TutorialServiceWrap.showTutorial(parentFragmentManager, "TutorialImageEnhance")
        }
        binding?.ivExport?.setOnClickListener {
            // Both the path and the bitmap are needed. A path whose file could not be decoded is
            // rejected.
            if (resultPath.isEmpty() || resultBitmap == null) {
                showTipsDialog()
                return@setOnClickListener
            }
            export()
        }
    }

    /**
     * Shows the loading view and waits 500 ms. It then copies the result file onto the path of the
     * original URI on the IO dispatcher, hands resultBitmap to the export service, and hides the
     * loading view.
     */
    internal fun export() {
        lifecycleScope.launch {
            binding?.viewLoading?.root?.visibility = View.VISIBLE
            delay(500)
            withContext(Dispatchers.IO) {
                FileUtil.copyFile(resultPath, imageUri?.path)
            }
            resultBitmap?.let {
                ExportServiceWrap.exportImage(requireActivity(), clickPos, it)
            }
            binding?.viewLoading?.root?.visibility = View.GONE
        }
    }

    internal fun showTipsDialog() {
        // Kept in a field so onDestroyView can drop it. The retry reruns the whole pipeline,
        // including reading the arguments and the preference again.
        tipsDialogListener = {
            initCompareView()
        }
        JumpServiceImplWrap.showTipsDialog(
            requireActivity(),
            getString(R.string.p204),
            getString(R.string.vip_lib_retry),
            "",
            getString(R.string.app_cancel),
            tipsDialogListener!!
        )
    }

    override fun onBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * Each cleanup step runs inside one try, so a throw skips the later steps but
     * super.onDestroyView is still called.
     */
    override fun onDestroyView() {
        try {
            release()

            binding?.vCompare?.release()
            binding?.layoutProcessing?.lvProcess?.let { lifecycle.removeObserver(it) }
            tipsDialogListener = null
            // Deletes the enhanced file. A copy made by export at the original URI's path is not
            // touched.
            FileUtil.deleteFile(resultPath)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        super.onDestroyView()
    }

    fun release() {
    }
}
