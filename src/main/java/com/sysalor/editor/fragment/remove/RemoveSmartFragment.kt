/*
 * Lets the user pick detected object regions on a cached input image and have them erased. The
 * arguments or the host activity's intent supply a RemoveSmartBean whose mask URLs and boxes
 * become two parallel lists: itemBeans, shown by the horizontal adapter, and selectList, a list of
 * flags handed to the editor layer. toggleSelect keeps the two lists in step. initView shows the
 * image, turns the boxes into rectangles and builds the EditorView and RemoveSmartLayer in a
 * coroutine. localRemove paints the selected masks, asks the remote inpainting service, falls back
 * to the local one on error, and then swaps the result into the layer; export hands the layer
 * bitmap back through BitmapCache.
 */
package com.sysalor.editor.fragment.remove

import android.app.Activity
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.common.ui.dialog.ExitDialog
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.RectUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.adapter.remove.RemoveSmartAdapter
import com.sysalor.editor.bean.remove.RemoveSmartBean
import com.sysalor.editor.bean.remove.RemoveSmartItemBean
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EFragmentRemoveSmartBinding
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.extension.isVisible
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.RemoveSmartLayer
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 智能消除
 */
class RemoveSmartFragment : BaseFragment(), View.OnClickListener {

    companion object {
        /**
         * Stores the bean under "intent_remove_fun_type", the key initView reads first before it
         * falls back to the activity intent's "removeSmart" extra.
         */
        fun newInstance(removeSmartBean: RemoveSmartBean): RemoveSmartFragment {
            return RemoveSmartFragment().apply {
                this.arguments = Bundle().apply {
                    putSerializable("intent_remove_fun_type", removeSmartBean)
                }
            }
        }
    }

    internal var binding: EFragmentRemoveSmartBinding? = null
    private var layer: RemoveSmartLayer? = null
    private var adapter: RemoveSmartAdapter? = null
    private var editorView: EditorView? = null

    private var removeSmartBean: RemoveSmartBean? = null
    private var exitDialog: ExitDialog? = null
    private var animator: ObjectAnimator? = null
    /**
     * Set to true when the exit dialog is confirmed; localRemove checks it after the service call
     * returns, drops that result and resets the flag.
     */
    internal var cancelled = false

    /**
     * Index i in itemBeans, selectList and the layer's polygon list all refer to the same mask and
     * box.
     */
    private val itemBeans = ArrayList<RemoveSmartItemBean>()
    private val selectList = mutableListOf<Boolean>()
    /**
     * The retry action re-runs localRemove with whatever items are still selected at that moment.
     */
    private var retryAction: (() -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null

    private fun errorRemoveDialog() {
        retryAction = { localRemove() }
        cancelAction = {}
        JumpServiceImplWrap.showTipsDialog(
            requireActivity(),
            getString(R.string.p204),
            getString(R.string.vip_lib_retry),
            "",
            getString(R.string.app_cancel),
            retryAction!!,
            cancelAction!!,
            false
        )
    }

    private suspend fun extractPixels(bitmap: Bitmap): Bitmap = withContext(Dispatchers.IO) {
        val retBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        for (i in 0 until bitmap.width) {
            for (j in 0 until bitmap.height) {
                val pixel = bitmap.getPixel(i, j)
                if (pixel != Color.BLACK) {
                    retBitmap.setPixel(i, j, Color.WHITE)
                } else {
                    retBitmap.setPixel(i, j, Color.TRANSPARENT)
                }
            }
        }
        return@withContext retBitmap
    }

    /**
     * Collects the selected indices and their adapter items and clears their flags. It passes the
     * cleared selection to the layer before removing the polygons at those indices, then drops the
     * items from the adapter. It also hides the action button and pauses its animation, since
     * nothing is selected any more.
     */
    private fun removeSuccessUpdateData() {
        val list = mutableListOf<RemoveSmartItemBean?>()
        val indexes = mutableListOf<Int>()
        selectList.forEachIndexed { index, b ->
            if (b) {
                indexes.add(index)
                list.add(adapter?.data?.get(index))
                selectList[index] = false
            }
        }

        layer?.selectPolygons(selectList)
        layer?.removePolygonAll(indexes)
        adapter?.data?.removeAll(list.toSet())
        adapter?.notifyDataSetChanged()
        binding?.apply {
            clMakeSmartRemove.visibility = View.GONE
        }

        animator?.pause()
    }

    /**
     * Blocks on Glide's future on the IO dispatcher. Every thrown failure counts one attempt and
     * waits one second, so retry = 3 allows at most three tries, about two seconds of waiting, and
     * then null. retry = 0 returns null without trying.
     */
    suspend fun download(
        context: Context,
        url: String,
        retry: Int
    ): Bitmap? = withContext(Dispatchers.IO) {
        var index = 0
        var bitmap: Bitmap? = null
        while (bitmap == null && index < retry) {
            try {
                val futureTarget = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                    .submit()
                bitmap = futureTarget.get()
            } catch (e: Throwable) {
                e.printStackTrace()
                index++
                delay(1000)
            }
        }
        return@withContext bitmap
    }

    /**
     * Starts from an all-black canvas the size of the input and draws each downloaded mask on top
     * at (0,0) without scaling, so a mask lines up only if it shares the input's pixel grid. A
     * mask whose download fails after three tries is skipped and leaves its area black.
     */
    private suspend fun createMask(
        width: Int,
        height: Int,
        items: MutableList<Pair<Rect, String>>
    ): Bitmap? =
        withContext(Dispatchers.IO) {
            val mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(mask)
            canvas.drawColor(Color.BLACK)
            items.forEach {
                val m = download(EditorLib.context, it.second, 3)
                m?.apply {
                    canvas.drawBitmap(this, 0f, 0f, null)
                }
            }

            return@withContext mask
        }

    private fun showTutorial() {
        TutorialServiceWrap.showTutorial(childFragmentManager, "TutorialSmartRemove")
    }

    /**
     * The 14 values are spaced evenly over 1200 ms, which gives 13 steps of about 92 ms. Three
     * nudges of dp_11 to the right and back fill the first six steps (about 554 ms), then the view
     * rests at its base for about 646 ms before the cycle restarts forever. The base is read from
     * the current translationX, so an existing offset is kept.
     */
    override fun loadData() {
        val translationX = binding?.clMakeSmartRemove?.translationX ?: 0f
        animator = ObjectAnimator.ofFloat(
            binding?.clMakeSmartRemove,
            "translationX",
            translationX,
            resources.getDimension(R.dimen.dp_11) + translationX,
            translationX,
            resources.getDimension(R.dimen.dp_11) + translationX,
            translationX,
            resources.getDimension(R.dimen.dp_11) + translationX,
            translationX,
            translationX,
            translationX,
            translationX,
            translationX,
            translationX
        )
        animator?.apply {
            duration = 1200
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    override fun initView(rootView: View) {
        binding = EFragmentRemoveSmartBinding.bind(rootView)

        removeSmartBean = arguments?.getSerializable("intent_remove_fun_type") as? RemoveSmartBean
            ?: activity?.intent?.getSerializableExtra("removeSmart") as? RemoveSmartBean

        // Each mask URL takes the box at the same index, so box needs at least as many entries as
        // masks. Every item starts unselected, which keeps selectList the same length as
        // itemBeans.
        removeSmartBean?.masks?.forEachIndexed { index, s ->
            val itemBean = RemoveSmartItemBean()
            itemBean.let {
                it.boxPoint = removeSmartBean?.box?.get(index)
                it.maskUrl = s
            }
            itemBeans.add(itemBean)

            selectList.add(false)
        }

        binding?.apply {
            ivClose.setOnClickListener(this@RemoveSmartFragment)
            ivTutorial.setOnClickListener(this@RemoveSmartFragment)
            ivExport.setOnClickListener(this@RemoveSmartFragment)
            clMakeSmartRemove.setOnClickListener(this@RemoveSmartFragment)

            viewLoading.ivCancelService.setOnClickListener(this@RemoveSmartFragment)
            // Swallow touches while the loading layer is shown
            viewLoading.root.setOnClickListener { }
        }

        val bitmap = BitmapCache.inputBitmap
        // Without a usable cached input the screen leaves at once. The loading overlay is still
        // hidden then, so onBackPressed reports a close and returns RESULT_CANCELED.
        if (bitmap != null && bitmap.isUseful()) {
            // ivSource keeps showing the untouched original under the editor: a long press reveals
            // it, and lifting or cancelling the touch hides it again, giving a before/after
            // comparison.
            binding?.ivSource?.apply {
                Glide.with(this@RemoveSmartFragment)
                    .load(bitmap)
                    .into(this)
            }

            // The overlay stays up until the layer is built, and while it shows, back opens the
            // exit dialog instead of leaving.
            binding?.viewLoading?.root?.visibility = View.VISIBLE

            val polygonsList = arrayListOf<ArrayList<PointF>>()
            // Each box is read as left, top, right, bottom and becomes four corners in clockwise
            // order. For example, [10, 20, 110, 70] gives (10,20), (110,20), (110,70), (10,70).
            removeSmartBean?.box?.forEach {
                polygonsList.add(arrayListOf<PointF>().apply {
                    add(
                        PointF(
                            it[0].toFloat(),
                            it[1].toFloat()
                        )
                    )
                    add(
                        PointF(
                            it[2].toFloat(),
                            it[1].toFloat()
                        )
                    )
                    add(
                        PointF(
                            it[2].toFloat(),
                            it[3].toFloat()
                        )
                    )
                    add(
                        PointF(
                            it[0].toFloat(),
                            it[3].toFloat()
                        )
                    )
                })
            }

            lifecycleScope.launch {
                val editorView = EditorView(requireContext(), bitmap)
                // Building and initialising the layer runs on the IO dispatcher; the listeners and
                // view insertion below run back on the main thread.
                val layer = withContext(Dispatchers.IO) {
                    RemoveSmartLayer(
                        editorView,
                        bitmap
                    )
                        .init()
                }

                // A tap selects the polygon the layer reports at that point; any index outside 0
                // until polygon count is ignored.
                editorView.onSingeTapListener = { x, y ->
                    val index = layer.containText(x, y)
                    if (index in 0 until polygonsList.size) {
                        toggleSelect(index)
                    }
                }

                editorView.onUpOrCancelListener = {
                    binding?.ivSource?.visibility = View.GONE
                }

                editorView.onLongPressListener = {
                    binding?.ivSource?.visibility = View.VISIBLE
                }

                layer.mode = 37
                layer.selectPolygons(selectList)
                layer.setPolygons(polygonsList)
                editorView.enableAuxLine = false
                editorView.enableZoom = true
                editorView.addLayer(layer)

                // Both -1 arguments mean MATCH_PARENT for width and height.
                binding?.flContainer?.addView(editorView, -1, -1)

                // The fields are assigned only after setup, so until then toggleSelect skips the
                // layer refresh and localRemove ends early without calling any service.
                this@RemoveSmartFragment.editorView = editorView
                this@RemoveSmartFragment.layer = layer

                binding?.viewLoading?.root?.visibility = View.GONE
            }
        } else {
            onBackPressed()
        }

        // The adapter is built right away from itemBeans, so list taps work even before the layer
        // exists.
        adapter = RemoveSmartAdapter(itemBeans)
        adapter?.addChildClickViewIds(R.id.iv_delete)

        binding?.rvRemoveSmart?.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            it.adapter = adapter
        }

        adapter?.setOnItemClickListener { _, _, position ->
            toggleSelect(position)
        }

        // The counter is read and bumped on the IO dispatcher before the tutorial is shown, so it
        // appears on the first two visits only.
        lifecycleScope.launch(Dispatchers.IO) {
            val firstShowKey = "first_show_remove_smart_tutorial_count"
            val showTutorialCount = SPUtil.getSP(firstShowKey, 0)

            if (showTutorialCount < 2) {
                SPUtil.setSP(firstShowKey, showTutorialCount + 1)

                withContext(Dispatchers.Main) {
                    showTutorial()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.e_fragment_remove_smart

    /**
     * Confirming does not stop the running job. It hides the overlay and sets cancelled, so
     * localRemove throws away the result when the service returns.
     */
    private fun showExitDialog() {
        exitDialog = ExitDialog.newInstance(
            getString(R.string.exit_tips)
        )
        exitDialog?.setCancelListener {
            exitDialog?.dismiss()
        }
        exitDialog?.setOnClickListener {
            cancelled = true
            binding?.viewLoading?.root?.visibility = View.GONE
        }
        exitDialog?.show(parentFragmentManager, "cancelProgressDialog")
    }

    /**
     * Flips the item's isSelect and copies it into selectList at the same index; an item that is
     * not a RemoveSmartItemBean ends up unselected. The action button shows while at least one
     * item is selected.
     */
    internal fun toggleSelect(index: Int) {
        var select: Boolean? = false
        (adapter?.data?.get(index) as? RemoveSmartItemBean)?.apply {
            isSelect = !isSelect
            select = isSelect
        }
        selectList[index] = select ?: false

        adapter?.notifyItemChanged(index)

        layer?.selectAndRefresh(selectList)

        val selects = selectList.filter {
            it
        }
        binding?.clMakeSmartRemove?.visibility = if (selects.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        if (binding?.clMakeSmartRemove?.visibility == View.VISIBLE) {
            // The animation is resumed only when the animator reports that it is running.
            if (animator?.isRunning == true) {
                animator?.resume()
            }
        } else {
            animator?.pause()
        }
    }

    override fun onBackPressed() {
        // While work is running, back asks for confirmation instead of leaving.
        if (binding?.viewLoading?.root?.isVisible == true) {
            showExitDialog()
            return
        }
        context?.analysis(
            R.string.anal_remove,
            R.string.anal_remove_smart,
            R.string.anal_page_close
        )
        activity?.setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        // Rapid repeated clicks are dropped before any action is dispatched.
        if (ClickUtil.isFastDoubleClick()) return

        when (v?.id) {
            R.id.iv_close -> {
                onBackPressed()
            }

            R.id.iv_tutorial -> {
                showTutorial()
            }

            R.id.iv_export -> {
                context?.analysis(
                    R.string.anal_remove,
                    R.string.anal_remove_smart,
                    R.string.anal_save_click1
                )
                // The layer's current bitmap, with every removal applied so far, is copied into
                // the output cache before the activity finishes with RESULT_OK.
                BitmapCache.outputBitmap = BitmapUtil.copy(layer?.bitmap)
                activity?.apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            R.id.iv_cancel_service -> {
                showExitDialog()
            }

            R.id.cl_make_smart_remove -> {
                localRemove()
            }
        }
    }

    /**
     * Shows the overlay, then does all bitmap and network work on the IO dispatcher and switches
     * to Main for dialogs and list updates. The overlay is hidden and the exit dialog dismissed
     * once the IO block ends, however it ends.
     */
    private fun localRemove() {
        lifecycleScope.launch {
            binding?.apply {
                viewLoading.root.visibility = View.VISIBLE
            }

            withContext(Dispatchers.IO) {
                val items = mutableListOf<Pair<Rect, String>>()
                adapter?.data?.forEach {
                    it as RemoveSmartItemBean
                    if (it.isSelect) {
                        // A missing box coordinate becomes 0 in the rectangle.
                        val rect = Rect(
                            it.boxPoint?.get(0) ?: 0,
                            it.boxPoint?.get(1) ?: 0,
                            it.boxPoint?.get(2) ?: 0,
                            it.boxPoint?.get(3) ?: 0
                        )
                        items.add(rect to it.maskUrl)
                    }
                }

                // If the layer isn't built yet there is nothing to edit, and the block ends at
                // once.
                val inputBitmap = layer?.bitmap ?: return@withContext
                val map = createMask(
                    inputBitmap.width,
                    inputBitmap.height,
                    items
                )

                if (map == null) {
                    binding?.apply {
                        viewLoading.root.visibility = View.GONE
                    }
                    return@withContext
                }

                // roi is computed from the painted mask, and roi2 from roi, limited by the image's
                // last column and row. Source and mask are both cropped to roi2, so the uploaded
                // pair lines up pixel for pixel.
                val roi = BitmapUtil.getRoi(map)
                val roi2 = RectUtil.scale(
                    roi,
                    5F,
                    inputBitmap.width - 1,
                    inputBitmap.height - 1
                )

                val uploadSource = BitmapUtil.cropBitmap(inputBitmap, roi2)
                val uploadMask = BitmapUtil.cropBitmap(map, roi2)

                val aiServiceResultBean = layer?.bitmap?.run {
                    AIServiceLib.energyService.inpaintImage(
                        uploadSource, uploadMask, options = AiServiceOptions(
                            isVip = BaseContext.isVip(),
                            startServiceAnal = "\u6d88\u9664_\u6210\u529f\u7387_\u56fe\u7247\u4e0a\u4f20",
                            uploadSuccessAnal = "\u6d88\u9664_\u6210\u529f\u7387_\u56fe\u7247\u4e0a\u4f20\u6210\u529f",
                            successGetResultAnal = "\u6d88\u9664_\u6210\u529f\u7387_\u670d\u52a1\u5668\u5b8c\u6210",
                            endServiceAnal = "\u6d88\u9664_\u6210\u529f\u7387_\u6210\u529f",
                            timeoutAnal = "\u6d88\u9664_\u6210\u529f\u7387_\u8d85\u65f6\u9000\u51fa",
                            jobTimePrefixAnal = "\u6d88\u9664",
                            jobFailAnal = "\u6d88\u9664_\u6210\u529f\u7387_\u5931\u8d25",
                        )
                    )
                }
                // The user cancelled while the service was running
                if (cancelled && binding?.viewLoading?.root?.isVisible == false) {
                    cancelled = false
                    return@withContext
                }
                aiServiceResultBean.toString()
                val retBitmap =
                    if (aiServiceResultBean?.errorCode == ErrorCode.SUCCESS) {
                        val decodeBitmap = BitmapUtil.scaleBitmap(
                            BitmapUtil.decodePath(context, aiServiceResultBean.contentPath),
                            roi2.width(),
                            roi2.height()
                        )
                        val content = BitmapUtil.cropBitmap(
                            BitmapUtil.fixServiceBitmap(
                                inputBitmap,
                                decodeBitmap,
                                roi2
                            ),
                            roi
                        )
                        BitmapUtil.fixServiceBitmap(inputBitmap, content, roi)
                    } else {
                        // On any service error the local remover runs on the full layer bitmap and
                        // the full mask instead of the cropped pair.
                        if (layer?.bitmap != null) {
                            val inpaint = AIServiceLib.localAiService.localRemoveObject(
                                layer?.bitmap!!,
                                map
                            )
                            inpaint
                        } else null
                    }
                // A null or unusable result leaves the image and selection unchanged and offers a
                // retry.
                if (retBitmap == null || !retBitmap.isUseful()) {
                    withContext(Dispatchers.Main) {
                        errorRemoveDialog()
                    }
                    return@withContext
                }
                // The list and polygons are updated on Main before the new bitmap is pushed into
                // the layer.
                withContext(Dispatchers.Main) {
                    removeSuccessUpdateData()
                }
                layer?.updateBitmap(retBitmap)
            }

            binding?.apply {
                viewLoading.root.visibility = View.GONE
            }
            exitDialog?.dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later callbacks reach the views through binding?, so after this they do nothing.
        animator?.cancel()
        animator = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // The animation is paused while the screen is in the background.
        animator?.pause()
    }

    override fun onResume() {
        super.onResume()
        // The animation is resumed only while the action button is visible.
        if (binding?.clMakeSmartRemove?.visibility == View.VISIBLE) {
            if (animator?.isRunning == true) {
                animator?.resume()
            }
        }
    }
}
