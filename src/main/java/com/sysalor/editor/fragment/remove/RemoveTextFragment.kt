/*
 * Lets the user erase detected text from the cached input bitmap by tapping on it. The text
 * polygons come from the host activity's intent and are drawn by a RemoveLayer inside an
 * EditorView. A tap inside a polygon sends the current layer bitmap and that polygon to the local
 * AI service off the main thread; on success, the polygon is dropped and the layer takes the new
 * bitmap. Export hands the layer bitmap back through BitmapCache with RESULT_OK, while close or
 * back sets RESULT_CANCELED. removeLayer stays null until the setup coroutine in initView
 * finishes.
 */
package com.sysalor.editor.fragment.remove

import android.app.Activity
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.TextOcrBean
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EFragmentRemoveTextBinding
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.RemoveLayer
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap
import app.debug.RetouchRegistry as Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemoveTextFragment : BaseFragment(), View.OnClickListener {
    var binding: EFragmentRemoveTextBinding? = null

    /**
     * Set only after the layer has been built and added to the editor. localRemove and export read
     * the layer through this field.
     */
    private var removeLayer: RemoveLayer? = null

    override fun loadData() {}

    override fun initView(rootView: View) {
        binding = EFragmentRemoveTextBinding.bind(rootView)

        binding?.run {
            ivClose?.setOnClickListener(this@RemoveTextFragment)
        }

        binding?.run {
            ivTutorial?.setOnClickListener(this@RemoveTextFragment)
        }

        binding?.run {
            ivExport?.setOnClickListener(this@RemoveTextFragment)
        }

        val inputBitmap = BitmapCache.inputBitmap
        if (inputBitmap != null && inputBitmap.isUseful()) {

            // The loading overlay stays up until the coroutine below has attached the editor,
            // which happens at the end of that block.
            binding?.viewLoading?.clLoading?.visibility = View.VISIBLE

            val polygonsList = ArrayList<ArrayList<PointF>>()
            // The host activity's intent must carry a TextOcrBean under "textOrc". A missing extra
            // fails the non-null cast and throws here.
            val textOrc: TextOcrBean = activity?.intent?.getSerializableExtra("textOrc") as TextOcrBean
            val polygons = textOrc.polygons
            for (polygon in polygons) {
                val polygonPointFs = ArrayList<PointF>()
                for (point in polygon) {
                    // Each point is read as [x, y], so a point [12, 40] becomes PointF(12f, 40f).
                    polygonPointFs.add(PointF(point[0].toFloat(), point[1].toFloat()))
                }
                polygonsList.add(polygonPointFs)
            }

            lifecycleScope.launch {
                val editorView = EditorView(requireContext(), inputBitmap)

                // Layer initialisation runs on the IO dispatcher, while the EditorView is created
                // on the calling main-thread coroutine.
                val localRemoveLayer = withContext(Dispatchers.IO) {
                    RemoveLayer(editorView, inputBitmap).init()
                }

                // containText maps a tap to a polygon index. An index outside 0 until
                // polygonsList.size, such as a negative one, is ignored.
                editorView.onSingeTapListener = { x, y ->
                    val findIndex = localRemoveLayer.containText(x, y)
                    if (findIndex in polygonsList.indices) {
                        localRemove(findIndex)
                    }
                }

                // Text removal mode of the layer
                localRemoveLayer.mode = 33
                localRemoveLayer.setPolygons(polygonsList)

                editorView.enableAuxLine = false
                editorView.enableZoom = true
                editorView.addLayer(localRemoveLayer)

                binding?.flContainer?.addView(
                    editorView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                removeLayer = localRemoveLayer
                binding?.viewLoading?.clLoading?.visibility = View.GONE
            }
        } else {
            // With no usable input bitmap, the screen closes at once with RESULT_CANCELED.
            onBackPressed()
        }

        // The flag is cleared before the tutorial is shown, so it opens automatically only the
        // first time. This runs even when the screen is already closing.
        if (SPUtil.getSP("first_show_remove_text_tutorial", true)) {
            SPUtil.setSP("first_show_remove_text_tutorial", false)

            TutorialServiceWrap.showTutorial(
                childFragmentManager,
                "tutorial_remove_text"
            )
        }
    }

    private fun localRemove(pos: Int) {
        lifecycleScope.launch {
            binding?.viewLoading?.clLoading?.visibility = View.VISIBLE

            withContext(Dispatchers.IO) {
                // If the layer, its bitmap or the polygon is null, or the service throws (the
                // exception is logged), the result is null and the layer is left unchanged.
                val bitmapRemoveText = removeLayer?.bitmap?.let { bitmap ->
                    removeLayer?.polygonPointFs?.get(pos)?.let { polygonPointFs ->
                        try {
                            AIServiceLib.localAiService.localRemoveText(bitmap, polygonPointFs)
                        } catch (e: Exception) {
                            Logger.log(e)
                            null
                        }
                    }
                }
                if (bitmapRemoveText != null) {
                    // The polygon is removed and the bitmap replaced only together, so a failed
                    // call keeps the text tappable for a retry.
                    removeLayer?.removePolygon(pos)
                    removeLayer?.updateBitmap(bitmapRemoveText)
                }
            }

            // The overlay is hidden whether or not the removal succeeded.
            binding?.viewLoading?.clLoading?.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int = R.layout.e_fragment_remove_text

    override fun onBackPressed() {
        context?.analysis(
            R.string.anal_remove,
            R.string.anal_delete_text,
            R.string.anal_page_close
        )

        activity?.setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onClick(view: View?) {
        // Taps that arrive too quickly after the previous one are dropped.
        if (ClickUtil.isFastDoubleClick()) {
            return
        }
        when (view?.id) {
            R.id.iv_close -> {
                onBackPressed()
            }
            R.id.iv_tutorial -> TutorialServiceWrap.showTutorial(
                childFragmentManager,
                "tutorial_remove_text"
            )
            R.id.iv_export -> {
                context?.analysis(
                    R.string.anal_remove,
                    R.string.anal_delete_text,
                    R.string.anal_save_click1
                )

                // The result is passed back through the shared BitmapCache, not in a result
                // intent.
                BitmapCache.outputBitmap = BitmapUtil.copy(removeLayer?.bitmap)

                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding?. calls in pending coroutines do nothing.
        binding = null
    }

    companion object {
        fun newInstance(textOcrBean: TextOcrBean): RemoveTextFragment {
            // The bean is stored in the fragment arguments under "intent_remove_fun_type".
            val bundle = Bundle().apply {
                putSerializable(
                    "intent_remove_fun_type",
                    textOcrBean
                )
            }
            val retouchFragment = RemoveTextFragment()
            retouchFragment.arguments = bundle
            return retouchFragment
        }
    }
}
