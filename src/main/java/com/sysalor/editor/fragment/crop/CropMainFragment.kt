/*
 * Runs the crop screen: it loads the cached input bitmap into a LiveData watched by CropObserver,
 * then adds a function-bar child fragment whose item ids either edit the gesture view directly or
 * open a ratio or perspective panel in a second container. Panels send back a new bitmap or URI
 * through listeners, and these feed the same LiveData so the display redraws. Back first pops any
 * open panel. Otherwise it saves the gesture view's result as a step item through the host
 * activity's FragmentSwitchInterface, then hides the screen.
 */
package com.sysalor.editor.fragment.crop

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EFragmentCropMainBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.service.crop.wrap.CropWrap
import com.sysalor.editor.service.fragment.FragmentSwitchInterface
import com.sysalor.editor.view.crop.GestureView
import com.sysalor.editor.viewmodel.CropViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CropMainFragment : BaseFragment() , View.OnClickListener {
    companion object {
        fun newInstance() = CropMainFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }

    private val viewModel: CropViewModel by viewModels()
    internal var binding: EFragmentCropMainBinding? = null

    override fun loadData() {
    }

    private var fragmentSwitch: FragmentSwitchInterface? = null
    internal var gestureView: GestureView? = null
    /**
     * Holds the bitmap on display. Each new value is delivered to CropObserver, and onDestroy
     * recycles whatever value it holds last.
     */
    private val bitmapLiveData = MutableLiveData<Bitmap>()

    override fun initView(rootView: View) {
        binding = EFragmentCropMainBinding.bind(rootView)
        context?.analysis(R.string.anal_com_editor, R.string.anal_crop, R.string.anal_page_start)

        val bitmap = BitmapCache.inputBitmap
        bitmapLiveData.apply {
            // The observer is bound to the view lifecycle, so updates stop reaching it once the
            // view is destroyed.
            observe(viewLifecycleOwner, CropObserver(this@CropMainFragment, 0))
        }
        bitmapLiveData.value = bitmap

        val funCropFragment = CropFunItemFragment.newInstance()
        funCropFragment.childCloseListener = {
            onBackPressed()
        }
        // Function item ids sent by CropFunItemFragment
        funCropFragment.funItemClickListener = {
            when(it) {
                101 -> {
                    showCropRatioFragment()
                }
                102 -> {
                    addCropPerspectiveFragment()
                }
                // Ids 103 to 105 change the gesture view in place with no child fragment and do
                // nothing while it is null. Any other id matches no branch and is ignored.
                103 -> {
                    gestureView?.flipHorizontal()
                }
                104 -> {
                    gestureView?.flipVertical()
                }
                105 -> {
                    gestureView?.nintyDegreeRotation()
                }
            }

        }
        // The function bar becomes the first back-stack entry, which is why onBackPressed treats a
        // count above one as an open panel.
        addFragment(funCropFragment, R.id.fl_crop_main_fun_content)

        binding?.ivBack?.setOnClickListener(this)
    }

    override fun getLayoutId(): Int = R.layout.e_fragment_crop_main

    private fun addFragment(fragment: Fragment, viewGroupId: Int) {
        try {
            // allowStateLoss lets the commit go ahead even after the state has been saved.
            childFragmentManager.commit(allowStateLoss = true) {
                add(viewGroupId, fragment, null)
                addToBackStack(fragment.javaClass.simpleName)
            }
        } catch (e: Throwable) {
            // Any Throwable, including an out-of-memory error, is handled as low memory. If the
            // fragment is still attached to an activity, the whole crop screen is hidden and a
            // toast is shown.
            e.printStackTrace()
            if (activity != null) {
                fragmentSwitch?.hideFragment()
                ToastUtil.longCenter(R.string.e_memory_low)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, fragmentSwitch stays null, and the step
        // save and hide calls do nothing.
        if (context is FragmentSwitchInterface) {
            this.fragmentSwitch = context
        }
    }

    override fun onBackPressed() {
        try {
            context?.analysis(
                R.string.anal_editor,
                R.string.anal_crop,
                R.string.anal_back,
                R.string.anal_click
            )

            // With a ratio or perspective panel on top of the function bar, back only closes that
            // panel.
            if (childFragmentManager.backStackEntryCount > 1) {
                childFragmentManager.popBackStack()
            } else {
                lifecycleScope.launch {
                    gestureView ?: return@launch

                    fragmentSwitch?.addStepItem(gestureView!!.save())

                    // hideFragment runs 300 ms after the step is added, and it is skipped if the
                    // lifecycle scope is cancelled during the wait.
                    delay(300)
                    fragmentSwitch?.hideFragment()
                }
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bitmapLiveData.value?.recycle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showViewLoading(show: Boolean) {
        binding?.viewLoading?.root?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The perspective panel starts from a snapshot of the current gesture state. Its result
     * replaces the displayed bitmap.
     */
    private fun addCropPerspectiveFragment() {
        lifecycleScope.launch {
            val perspectiveFragment =
                CropPerspectiveItemFragment.newInstance(gestureView!!.save())
            perspectiveFragment.saveListener = {
                bitmapLiveData.value = it
            }
            addFragment(perspectiveFragment, R.id.fl_crop_child_content)
        }
    }

    private fun showCropRatioFragment() {
        lifecycleScope.launch {
            showViewLoading(true)
            var uri = viewModel.currentCropImageUri.value
            // The cached URI is reused unless the gesture view reports useFun or nothing is cached
            // yet. On first open the URI is null, so the image is saved as "temp". Opening again
            // without gesture edits reuses that file.
            if (gestureView?.useFun() == true || viewModel.currentCropImageUri.value == null) {
                uri = viewModel.saveImage(
                    "temp",
                    gestureView!!.save(),
                    BitmapCache.compressFormat
                )

                viewModel.currentCropImageUri.value = uri
            }
            // If no URI is available, no panel is added, but the loading view is still hidden.
            uri?.let {
                val fragment = CropWrap.cropRatioFragment(inputImageUri = uri)
                if (fragment is CropRatioFragment) {
                    // The listener is set only when the wrapper returns a CropRatioFragment. It
                    // stores the new URI so the next open reuses it, then decodes that URI for
                    // display.
                    fragment.saveListener = auto@{
                        viewModel.currentCropImageUri.value = it
                        // 刷新UI
                        bitmapLiveData.value = BitmapUtil.getDecodeBitmap(
                            requireContext(),
                            it
                        )
                    }
                }
                fragment?.let {
                    addFragment(it, R.id.fl_crop_child_content)
                }
            }
            showViewLoading(false)
        }
    }
}
