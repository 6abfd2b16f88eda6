/*
 * Hosts a GestureView that applies horizontal perspective, vertical perspective or rotation to one
 * input bitmap, and returns the edited bitmap through saveListener. selectedMode picks which of
 * the three the ruler edits. Its observer loads that mode's stored value (x, y or rotate) into the
 * ruler. Ruler changes go to CropEventListener with this fragment. Export saves in a coroutine,
 * hands the bitmap to saveListener and then goes back. The GestureView exists only if the bitmap
 * was passed through newInstance.
 */
package com.sysalor.editor.fragment.crop

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EFragmentCropPerspectiveItemBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.view.crop.GestureView

/**
 * The no-argument constructor leaves inputBitmap null, and then initView adds no GestureView and
 * export does nothing.
 */
class CropPerspectiveItemFragment() : BaseFragment(), View.OnClickListener {
    companion object {
        fun newInstance(inputBitmap: Bitmap) = CropPerspectiveItemFragment(inputBitmap)
    }

    private var inputBitmap: Bitmap? = null

    constructor(inputBitmap: Bitmap) : this() {
        this.inputBitmap = inputBitmap
    }

    /**
     * Ruler value loaded when modePerspectiveX is selected. y and rotate serve the other two modes
     * in the same way.
     */
    internal var x = 0f

    internal var y = 0f

    internal var rotate = 0f

    internal var gestureView: GestureView? = null
    internal var binding: EFragmentCropPerspectiveItemBinding? = null

    internal val modePerspectiveX = 1
    internal val modeRotate = 2
    internal val modePerspectiveY = 3
    /**
     * Starts in modePerspectiveX. Because LiveData delivers its current value when observed, the
     * ruler shows x as soon as initView runs.
     */
    internal val selectedMode = MutableLiveData(modePerspectiveX)
    override fun getLayoutId(): Int = R.layout.e_fragment_crop_perspective_item

    /**
     * Save bitmap listener.
     */
    var saveListener: (bitmap: Bitmap) -> Unit = {}

    override fun initView(rootView: View) {
        binding = EFragmentCropPerspectiveItemBinding.bind(rootView)
        inputBitmap?.let {
            gestureView = GestureView(requireContext(), it)
            // Cleared first so the container holds only this one GestureView.
            binding?.flCropPerspectiveContent?.removeAllViews()
            binding?.flCropPerspectiveContent?.addView(gestureView)
        }
        binding?.viewLoading?.root?.visibility = View.GONE
        selectedMode.observe(viewLifecycleOwner, Observer {
            when (it) {
                modePerspectiveX -> {
                    binding?.rulerView?.setCurrentValue(x)
                }
                modePerspectiveY -> {
                    binding?.rulerView?.setCurrentValue(y)
                }
                modeRotate -> {
                    binding?.rulerView?.setCurrentValue(rotate)
                }
            }
        })
        binding?.ivPerspectiveX?.setOnClickListener(this)
        binding?.ivPerspectiveY?.setOnClickListener(this)
        binding?.ivBack?.setOnClickListener(this)
        binding?.ivExport?.setOnClickListener(this)
        binding?.ivRotate?.setOnClickListener(this)
        binding?.ivResetDegree?.setOnClickListener(this)
        binding?.rulerView?.setOnValueChangedListener(CropEventListener(this, 0))
    }

    override fun loadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                activity?.onBackPressed()
            }
            R.id.iv_export -> {
                launch {
                    // If save returns null, neither the listener nor back navigation runs, so the
                    // screen stays open.
                    gestureView?.save()?.let {
                        saveListener.invoke(it)
                        activity?.onBackPressed()
                    }
                }
            }
            R.id.iv_perspective_x -> {
                selectedMode.value = modePerspectiveX
            }
            R.id.iv_perspective_y -> {
                selectedMode.value = modePerspectiveY
            }
            R.id.iv_rotate -> {
                selectedMode.value = modeRotate
            }
            // Resets only the current mode. For example, in modeRotate it zeroes the ruler and the
            // view's rotation but leaves perspectiveX and perspectiveY, and the x, y and rotate
            // fields are not changed here.
            R.id.iv_reset_degree -> {
                binding?.rulerView?.setCurrentValue(0f)
                when (selectedMode.value) {
                    modePerspectiveX -> {
                        gestureView?.perspectiveX = 0f
                    }
                    modePerspectiveY -> {
                        gestureView?.perspectiveY = 0f
                    }
                    modeRotate -> {
                        gestureView?.setRotate(0f)
                    }
                }
            }
        }
    }
}
