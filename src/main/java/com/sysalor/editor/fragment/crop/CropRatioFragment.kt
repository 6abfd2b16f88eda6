/*
 * Shows an image crop screen. A source image URI is passed in the arguments, and its pixel size is
 * read from the file header. The image is then loaded into an EditorCrop wrapper around the
 * binding's crop view, with an output URI from CropViewModel as the destination. A horizontal list
 * of ratio presets locks or frees the crop frame, or opens a panel that shows the frame's width
 * and height in pixels, refreshed on resize and scale. Confirming saves the crop, passes the
 * result URI to saveListener and goes back, while a loading overlay covers the wait.
 */
package com.sysalor.editor.fragment.crop

import android.graphics.BitmapFactory
import android.net.Uri
import com.sysalor.editor.cache.BitmapCache
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.adapter.crop.CropRatioAdapter
import com.sysalor.editor.bean.CropCustomAspectBean
import com.sysalor.editor.bean.CropRatioBean
import com.sysalor.editor.databinding.EFragmentCropRatioBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.view.crop.EditorCrop
import com.sysalor.editor.viewmodel.CropViewModel
import com.yalantis.ucrop.view.TransformImageView
import app.debug.RetouchRegistry as AppLogger
import kotlin.math.ceil

class CropRatioFragment : BaseFragment() {

    companion object {
        const val INPUT_IMAGE_URI = "inputImageUri"

        /**
         * The URI is stored in the arguments so it survives fragment recreation; initView reads it
         * back under INPUT_IMAGE_URI.
         */
        fun newInstance(inputImageUri: Uri): CropRatioFragment {
            val fragment = CropRatioFragment()
            val bundle = Bundle()
            bundle.putParcelable(INPUT_IMAGE_URI, inputImageUri)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * With no arguments, initView skips image loading and never creates editorCrop, so the
         * crop calls below do nothing.
         */
        fun newInstance(): CropRatioFragment {
            return CropRatioFragment()
        }
    }

    /**
     * viewModels() scopes the view model to this fragment, so the output URI and ratio list come
     * from a per-fragment instance.
     */
    private val viewModel: CropViewModel by viewModels()

    internal var cropRatioAdapter: CropRatioAdapter? = null
    internal var editorCrop: EditorCrop? = null

    internal var binding: EFragmentCropRatioBinding? = null
    /**
     * Called with the saved image's URI on a successful confirm; setSaveListener replaces it.
     */
    internal var saveListener: ((Uri) -> Unit)? = {}
    /**
     * Holds the source image's width and height, or 100 by 100 when no URI was given.
     */
    private var imageSize = intArrayOf(100,100)

    override fun getLayoutId() = R.layout.e_fragment_crop_ratio

    override fun loadData() {
    }

    override fun initView(rootView: View) {
        binding = EFragmentCropRatioBinding.bind(rootView)

        val inputImageUri = arguments?.getParcelable<Uri>(INPUT_IMAGE_URI)
        if (inputImageUri != null) {
            val options: BitmapFactory.Options = BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeStream reads only the header and fills outWidth
            // and outHeight without building a bitmap.
            options.inJustDecodeBounds = true
            context?.contentResolver?.openInputStream(inputImageUri)?.use {
                BitmapFactory.decodeStream(it, null, options)
            }
            options.inJustDecodeBounds = false
            imageSize = intArrayOf(options.outWidth, options.outHeight)

            editorCrop = binding?.cropView?.let { EditorCrop(it) }
            editorCrop?.apply {
                setShowCropFrame(true)
                setShowCropGrid(true)
                resetAspectRatio()
                setDimmedColor(
                    ContextCompat.getColor(
                        EditorLib.getContext(),
                        R.color.colorBackgroundDark
                    )
                )
            }
            // Keeps the panel's pixel labels in step with the crop frame as it is resized.
            editorCrop?.sizeChangeListener = { widthSize, heightSize ->
                setTitleSize(widthSize, heightSize)
            }

            editorCrop?.setTransformImageListener(object :
                TransformImageView.TransformImageListener {
                override fun onLoadComplete() {

                    binding?.viewLoading?.root?.visibility = View.GONE
                }

                override fun onLoadFailure(e: Exception) {
                    binding?.viewLoading?.root?.visibility = View.GONE
                    AppLogger.log(e)
                }

                override fun onRotate(currentAngle: Float) {

                }

                // Scaling changes the frame's size, so the size is read back from editorCrop as a
                // width and height pair and shown again.
                override fun onScale(currentScale: Float) {
                    val size = editorCrop?.getSize()
                    size?.let {
                        setTitleSize(it[0],it[1])
                    }
                }
            })
            // Starts the load; the listener above hides the loading overlay when it completes or
            // fails.
            editorCrop?.setImageUri(
                inputImageUri,
                viewModel.createCropOutputImageUri()
            )
        }
        // The size panel starts hidden; only the CROP_TYPE_NONE preset shows it.
        binding?.clCropSetRatio?.root?.visibility = View.GONE
        /*
        比例宽
         */
        binding?.clCropSetRatio?.tvRatioW?.setOnClickListener {
            onRatioViewClick(R.id.tv_ratio_w)
        }
        /*
        比例高
         */
        binding?.clCropSetRatio?.tvRatioH?.setOnClickListener {
            onRatioViewClick(R.id.tv_ratio_h)
        }
        binding?.ivBack?.setOnClickListener {
            activity?.onBackPressed()
        }
        /*
        确定裁剪
         */
        binding?.ivConfirm?.setOnClickListener {
            // Saves with the format set in BitmapCache; the first callback handles success with
            // the result URI, and the second logs the error and hides the overlay.
            editorCrop?.saveImage(
                BitmapCache.compressFormat,
                {
                    saveListener?.invoke(it as Uri)
                    activity?.onBackPressed()
                    binding?.viewLoading?.root?.visibility = View.GONE
                },
                {
                    binding?.viewLoading?.root?.visibility = View.GONE
                    AppLogger.log(it as Throwable)
                }
            )
            binding?.viewLoading?.root?.visibility = View.VISIBLE
        }

        val cropRatioLists = viewModel.cropRatioLists
        // toMutableList gives the adapter its own list, so changes made through the adapter leave
        // the view model's list as it was.
        val cropRatioAdapter = CropRatioAdapter(cropRatioLists.toMutableList())
        this.cropRatioAdapter = cropRatioAdapter

        binding?.cropRatioRecyclerView?.setLayoutManager(
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )

        binding?.cropRatioRecyclerView?.setAdapter(cropRatioAdapter)

        cropRatioAdapter.setOnItemClickListener { _, _, position ->
            val ratio = cropRatioAdapter.getItem(position)
            // The free entry unlocks the frame and a fixed entry locks it to its width:height; both
            // hide the size panel. Type 2 (CROP_TYPE_NONE) opens the panel for manual width and
            // height. Other types are ignored.
            when (ratio.cropType) {
                /*
                自由比例的、固定比例选择的
                 */
                CropRatioBean.CROP_TYPE_FREE -> {
                    editorCrop?.resetAspectRatio()
                    binding?.clCropSetRatio?.root?.visibility = View.GONE
                }
                CropRatioBean.CROP_TYPE_FIXED, CropRatioBean.CROP_TYPE_FIXED_2 -> {
                    // The ratio is taken from the bean's getAspectRatio(false) and applied with
                    // the value 4, passed as it stands.
                    editorCrop?.setCropAspectRatio(ratio.getAspectRatio(false), 4)
                    binding?.clCropSetRatio?.root?.visibility = View.GONE
                }
                /*
                手动设置宽高
                 */
                CropRatioBean.CROP_TYPE_NONE -> {
                    binding?.clCropSetRatio?.root?.visibility = View.VISIBLE
                }
                else -> {

                }
            }
        }

    }

    fun onRatioViewClick(id: Int) {
        val size = editorCrop?.getSize()
        CropCustomAspectBean(
            imageSize[0],
            imageSize[1],
            size!![0],
            size[1],
            if (id == R.id.tv_ratio_w) 1 else 2,
            editorCrop?.isFixedCropMode() ?: false
            ,
            editorCrop?.targetAspectRatio() ?: 1f
        )
    }

    /** Confirm result from [CropRatioClickListener]: same steps as the confirm button's callbacks. */
    internal fun onSaveImageSuccess(uri: Uri) {
        saveListener?.invoke(uri)
        activity?.onBackPressed()
        binding?.viewLoading?.root?.visibility = View.GONE
    }

    /**
     * Matches the confirm button's failure callback: it hides the overlay and logs the error,
     * leaving the screen open.
     */
    internal fun onSaveImageFail(throwable: Throwable) {
        binding?.viewLoading?.root?.visibility = View.GONE
        AppLogger.log(throwable)
    }

    fun setSaveListener(saveListener: (Uri) -> Unit) {
        this.saveListener = saveListener
    }

    private fun setTitleSize(widthSize: Int, heightSize: Int) {
        // Writes each side as whole pixels with a "px" suffix, so a 1080 by 720 frame shows
        // "1080px" and "720px".
        binding?.clCropSetRatio?.tvRatioW?.text = ceil(widthSize.toFloat()).toInt().toString() + "px"
        binding?.clCropSetRatio?.tvRatioH?.text = ceil(heightSize.toFloat()).toInt().toString() + "px"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
