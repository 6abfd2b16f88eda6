/*
 * Lets the user crop one image and returns the result to the host activity. The image comes from a
 * Uri argument or, without one, from BitmapCache.inputBitmap. It is saved as a PNG under app
 * files, and the EditorCrop wrapper gets an input and an output file Uri. A horizontal ratio list
 * frees the crop frame or locks it to a ratio. Results arrive through the two callbacks, which
 * fill BitmapCache.outputBitmap and then export or finish the activity. While the loading overlay
 * is visible, back presses are ignored.
 */
package com.sysalor.editor.fragment.crop

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.adapter.crop.CropRatioAdapter
import com.sysalor.editor.bean.CropRatioBean
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EFragmentCropBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.view.crop.EditorCrop
import com.sysalor.editor.viewmodel.CropViewModel
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class CropFragment : BaseFragment() {

    internal var binding: EFragmentCropBinding? = null

    internal var editorCrop: EditorCrop? = null

    companion object {
        /**
         * The argument keys must match the ones initTopView reads back. The default intentClickPos
         * of 10000 is not 101137, so by default initTopViewUriCallback takes the finish branch.
         */
        fun newInstance(
            level: Int = 0,
            intentClickPos: Int = 10000,
            imageUri: Uri?
        ) = CropFragment().apply {
            arguments = Bundle().apply {
                putInt("level", level)
                putInt("intent_click_pos", intentClickPos)
                putParcelable("image_uri", imageUri)
            }
        }

        /**
         * Both files sit in filesDir/crop under fixed names, so each crop overwrites the files
         * from the previous one.
         */
        private const val saveImageName = "crop_input"
        private const val imageName = "crop_output"
        private const val fileSuffix = ".png"
    }

    internal var level = 0
    private var intentClickPos = 0
    private var imageUri: Uri? = null

    private val viewModelLazy = viewModels<CropViewModel>()
    internal var ratioAdapter: CropRatioAdapter? = null

    override fun getLayoutId() = R.layout.e_fragment_crop

    override fun loadData() = Unit

    override fun initView(rootView: View) {
        binding = EFragmentCropBinding.bind(rootView)
        // Order matters here. initTopView sets imageUri, which initCropView reads. initRatioList
        // runs even when initCropView returns early; editorCrop then stays null and ratio clicks
        // change only the list.
        lifecycleScope.launch {
            initTopView()
            initCropView()
            initRatioList()
        }
    }

    private fun initRatioList() {
        // The list is copied, but the beans are shared, so toggling isSelect also changes the
        // ViewModel's beans.
        ratioAdapter = CropRatioAdapter(viewModelLazy.value.cropRatioLists.toMutableList())
        binding?.rvRatios?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        ratioAdapter?.setOnItemClickListener { _, _, position ->
            cropViewResetSizeChange()
            // Selection is single: every flag is cleared, the tapped item is marked, and
            // notifyDataSetChanged then redraws the whole row.
            ratioAdapter?.data?.forEach {
                it.isSelect = false
            }
            val cropRatioBean = ratioAdapter?.getItem(position)
            cropRatioBean?.isSelect = true

            // The free entry unlocks the frame; a fixed entry locks it to its width:height.
            when (cropRatioBean?.cropType) {
                CropRatioBean.CROP_TYPE_FREE -> {
                    editorCrop?.resetAspectRatio()
                }
                CropRatioBean.CROP_TYPE_FIXED, CropRatioBean.CROP_TYPE_FIXED_2 -> {
                    editorCrop?.setCropAspectRatio(cropRatioBean.getAspectRatio(false), 0)
                }
            }
            ratioAdapter?.notifyDataSetChanged()
        }
        binding?.rvRatios?.adapter = ratioAdapter
    }

    private suspend fun initCropView() {
        // A null imageUri means the caller left the bitmap in BitmapCache. Otherwise the Uri is
        // decoded off the main thread with its orientation corrected. If either source gives null,
        // the method returns before the crop view is configured.
        val inputBitmap = if (null == imageUri) {
            BitmapCache.inputBitmap
        } else {
            withContext(Dispatchers.IO) {
                BitmapUtil.decodeUriAndCorrectDirection(requireContext(), imageUri)
            }
        } ?: return

        editorCrop = binding?.cropView?.let { EditorCrop(it) }
        editorCrop?.setShowCropFrame(true)
        editorCrop?.setShowCropGrid(true)
        editorCrop?.resetAspectRatio()
        editorCrop?.setDimmedColor(ContextCompat.getColor(EditorLib.context, R.color.colorBackgroundDark))

        val imagePath = requireContext().filesDir.absolutePath + File.separator + "crop"
        binding?.viewLoading?.root?.visibility = View.VISIBLE

        // The save runs as a separate coroutine, so initCropView returns without waiting for the
        // file to be written.
        launch(Dispatchers.IO) {
            val inputFile = File(imagePath + File.separator + "$saveImageName$fileSuffix")
            val inputUri = Uri.fromFile(inputFile)
            val outputUri = Uri.fromFile(File(imagePath + File.separator + "$imageName$fileSuffix"))

            // A null or empty path from saveBitmap counts as a failed save.
            val imagePathResult = BitmapUtil.saveBitmap(inputBitmap, inputFile.absolutePath)

            withContext(Dispatchers.Main) {
                binding?.viewLoading?.root?.visibility = View.GONE
                if (imagePathResult.isNullOrEmpty()) {
                    activity?.apply {
                        ToastUtil.longCenter(R.string.e_memory_low)
                        finish()
                    }
                    return@withContext
                }
                // The crop view reads the saved file rather than the bitmap. That lets the bitmap
                // be recycled right after, including the shared cached one when no Uri was given.
                editorCrop?.setImageUri(inputUri, outputUri)
                BitmapUtil.recycle(inputBitmap)
            }
        }
    }

    private fun initTopView() {
        // getInt returns 0 for a missing key, so the Elvis fallback applies only when arguments is
        // null.
        level = arguments?.getInt("level") ?: 0
        intentClickPos = arguments?.getInt("intent_click_pos") ?: 0
        imageUri = arguments?.getParcelable<Uri>("image_uri") as? Uri

        // Level picks the back icon. Any other value keeps the layout's default icon.
        when (level) {
            0 -> {
                binding?.ivBack?.setImageResource(R.drawable.e_ic_white_back_2)
            }
            1 -> {
                binding?.ivBack?.setImageResource(R.drawable.e_editor_gray_back_2)
            }
            2 -> {
                binding?.ivBack?.setImageResource(R.drawable.e_ic_white_close)
            }
        }

        binding?.ivBack?.setOnClickListener {
            onBackPressed()
        }

        binding?.ivExport?.setOnClickListener(CropClickListener(this, 0))
    }

    /**
     * The output Uri is decoded on the calling thread. For intentClickPos 101137, the cropped
     * bitmap overwrites the file at the input Uri's path and is passed to the export service. Any
     * other value sets RESULT_OK and finishes.
     */
    internal fun initTopViewUriCallback(uri: Uri) {
        val outputBitmap = BitmapUtil.decodeUri(requireContext(), uri)
        BitmapCache.outputBitmap = outputBitmap
        binding?.viewLoading?.root?.visibility = View.GONE
        if (intentClickPos == 101137) {
            activity?.also { target ->
                imageUri?.also { inputUri ->
                    BitmapUtil.saveBitmap(outputBitmap, inputUri.path)
                }
                ExportServiceWrap.exportImage(target, 101137, outputBitmap)
            }
        } else {
            activity?.also { target ->
                target.setResult(Activity.RESULT_OK)
            }
            activity?.also { target ->
                target.finish()
            }
        }
    }

    internal fun initTopViewErrorCallback(errorMessage: Throwable) {
        // Clearing the output lets the caller tell a cancel or failure apart from a successful
        // crop, even though both return RESULT_OK.
        BitmapCache.outputBitmap = null
        //取消或者保存失败，认为没有编辑
        activity?.also { target ->
            target.setResult(Activity.RESULT_OK)
        }
        activity?.also { target ->
            target.finish()
        }
    }

    /**
     * 重置裁剪视图的尺寸变化
     */
    fun cropViewResetSizeChange() {
        editorCrop?.resetSizeChange()
    }

    override fun onBackPressed() {
        // The overlay is shown while the input file is being saved, so leaving is blocked until
        // setImageUri or the failure exit has run.
        if(binding?.viewLoading?.root!=null && binding?.viewLoading?.root?.visibility == View.VISIBLE) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
