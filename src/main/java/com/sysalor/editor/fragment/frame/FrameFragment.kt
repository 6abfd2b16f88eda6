/*
 * Hosts the frame editing screen: it wraps the cached input image in an EditorView, shows frame
 * materials in a horizontal paged list, and applies the chosen frame to the image. initView runs
 * setup in a fixed order. initEditor first builds the background layer at index 0 and the frame
 * layer at index 1, which getBackgroundLayer and getFrameLayer rely on; the material observer and
 * the list are set up after that. A tap goes through clickFrameAdapterItem for selection and
 * analytics, and then one of the update*Frame methods redraws the layers. Results from the
 * material shop and VIP pages come back through onActivityResult and are kept in materialId,
 * picPath, needReload and needSelect.
 */
package com.sysalor.editor.fragment.frame

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.addMaterialAnal
import com.sysalor.common.analytics.analysis
import com.sysalor.common.analytics.clearMaterialAnalRecord
import com.sysalor.common.analytics.enjoyEventReport
import com.sysalor.common.extensions.addHalfPositionListener
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.view.HorizontalMaterialLoadMoreView
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.adapter.material.ServiceMaterialAdapter
import com.sysalor.editor.bean.FrameInfoBean
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.template.TemplateBean
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EFragmentFrameBinding
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.common.util.ThreadPoolUtil
import com.sysalor.editor.util.UrlUtil
import com.sysalor.editor.util.scrollToTopIndex
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.BackgroundLayer
import com.sysalor.editor.view.editor.layer.FrameLayer
import com.sysalor.editor.viewmodel.frame.FrameViewModel
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.MaterialResult
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.bean.material.EditorMaterialJumpData
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import app.debug.RetouchRegistry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FrameFragment : BaseFragment() {

    /**
     * Created only in initEditor and only when the cached bitmap is usable, so every use has to
     * tolerate null.
     */
    internal var editorView: EditorView? = null

    /**
     * Read from BitmapCache in initEditor and passed to BitmapUtil.recycle in release.
     */
    internal var inputBitmap: Bitmap? = null

    internal var frameAdapter: ServiceMaterialAdapter? = null

    /**
     * Bound from the root view in initView; null until then.
     */
    internal var binding: EFragmentFrameBinding? = null

    /**
     * 选中的素材位置
     */
    internal var selectedPosition = 0

    /**
     * 是否需要重新加载数据
     */
    internal var needReload = false

    /**
     * Read from the fragment arguments; while it is non-null, loadFrameList loads this jump's
     * theme instead of a numbered page.
     */
    internal var materialJumpData: EditorMaterialJumpData? = null
    /**
     * Cleared to null when the no-frame entry is chosen.
     */
    internal var pendingPic: String? = null

    internal val viewModel by viewModels<FrameViewModel>()

    /**
     * Page passed to loadFrameList by load-more; initMaterial resets it to 1 when local materials
     * change.
     */
    internal var page = 1

    /**
     * 是否需要一进入页面时选中默认
     */
    internal var needSelect = true

    /**
     * Each fragment instance gets its own directory under filesDir/project-frame, named by its
     * creation time in milliseconds, and EditorView works in that directory.
     */
    internal val projectPath =
        EditorLib.context.filesDir.absolutePath + "/project-frame/" + System.currentTimeMillis()

    internal val rewardedVideoLauncher = AdServiceWrap.rewardedVideoTipsLauncher(this)

    internal var themeId = ""
    internal var categoryId = ""
    /**
     * Defaults to "none". It is later set from the jump data, the no-frame entry or a shop result.
     */
    internal var materialId: String = "none"
    internal var picPath: String = "none"

    companion object {
        /**
         * With no arguments there is no jump data, so the list loads by page and needSelect stays
         * true.
         */
        fun newInstance(): FrameFragment {
            val fragment = FrameFragment()
            return fragment
        }

        /**
         * The jump data is stored under MATERIAL_RESULT_DATA, and initView reads it back under the
         * same key.
         */
        fun newInstance(materialResultData: EditorMaterialJumpData): FrameFragment {
            val fragment = FrameFragment()
            val bundle = Bundle()
            bundle.putSerializable(MATERIAL_RESULT_DATA, materialResultData)
            fragment.arguments = bundle
            return fragment
        }

        const val MATERIAL_RESULT_DATA = "MATERIAL_DATA"
        /**
         * Request code that onActivityResult checks for results from the material shop.
         */
        const val REQUEST_FRAME_MATERIAL_SHOP = 6031

        /**
         * 打开 Vip 页面
         */
        const val REQUEST_SUB_VIP = 6032
    }

    override fun loadData() {
    }

    /**
     * Any Throwable during setup is printed and the rest of the setup is skipped. initEditor must
     * run before the list so that the layers exist when frames are applied.
     */
    override fun initView(rootView: View) {
        binding = EFragmentFrameBinding.bind(rootView)

        try {
            initClickListeners()
            initEditor()
            val data = arguments?.getSerializable(MATERIAL_RESULT_DATA) as? EditorMaterialJumpData
            // A jump with data marks the list for reload and turns off default selection on entry.
            if (data != null) {
                materialJumpData = data
                materialId = data.materialDbBeanId
                picPath = data.pic
                needReload = true
                needSelect = false
            }
            initMaterial()
            initFrameList()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The integer given to FrameClickListener picks the action for each view: 1 for back, 0 for
     * export, 2 for the material shop.
     */
    fun initClickListeners() {
        binding?.ivBack?.setOnClickListener(FrameClickListener(this, 1))
        binding?.ivExport?.setOnClickListener(FrameClickListener(this, 0))
        binding?.clMaterialShop?.root?.setOnClickListener(FrameClickListener(this, 2))
    }

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_frame
    }

    fun initEditor() {
        inputBitmap = BitmapCache.inputBitmap
        // If the cached bitmap is unusable, the activity is finished and editorView stays null.
        if (!inputBitmap.isUseful()) {
            activity?.finish()
            return
        }
        inputBitmap?.let { bmp ->
            editorView = EditorView(requireContext(), bmp, projectPath).also {
                binding?.flEditor?.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }

            // Add order matters: the background becomes layers[0] and the frame layer becomes
            // layers[1], which the index-based getters read.
            val backgroundLayer = BackgroundLayer(editorView!!, bmp).init()
            editorView?.addLayer(backgroundLayer)
            val frameLayer = FrameLayer(editorView!!)
            editorView?.addLayer(frameLayer)
            editorView?.enableZoom = false
            editorView?.isAdsorption = false
        }
    }

    fun initFrameList() {
        val list = viewModel.normalFrameItems()
        // The built-in items are copied into a mutable list so that later loads and shop results
        // can insert into the adapter's data.
        frameAdapter = ServiceMaterialAdapter(list.toMutableList(), R.dimen.dp_13)
        frameAdapter?.loadMoreModule?.run {
            setOnLoadMoreListener {
                loadFrameList(page)
            }
            // Load-more asks for the next page when 5 items remain before the end.
            preLoadNumber = 5
            loadMoreView = HorizontalMaterialLoadMoreView()
        }
        binding?.rvFrame?.adapter = frameAdapter
        binding?.rvFrame?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // As the list scrolls, the group label shows the package description of the item at the
        // index the listener reports.
        binding?.rvFrame?.addHalfPositionListener(frameAdapter) { index ->
            frameAdapter?.getItem(index)?.let { setGroupName(it) }
        }
        loadFrameList(page)
        // Taps go through the lock check of FrameListListener, which ends in onFrameItemClick.
        val frameListListener = FrameListListener(this)
        frameAdapter?.setOnItemClickListener { adapter, view, position ->
            frameListListener.onItemClick(adapter, view, position)
        }
    }

    /**
     * A null description sets null text, so the label goes blank.
     */
    private fun setGroupName(materialDataItemBean: MaterialDataItemBean) {
        binding?.includeGroupName?.tvGroupName?.text =
            materialDataItemBean.materialPackageBean?.themePackageDescription
    }

    /**
     * Both arguments are ignored. The VIP page reports back as REQUEST_SUB_VIP, and
     * onActivityResult then reapplies the item at selectedPosition.
     */
    internal fun toVip(materialDataItemBean: MaterialDataItemBean, position: Int) {
        SubscriptionVipServiceWrap.toVipActivityForResult(this, 10078, REQUEST_SUB_VIP)
    }

    /**
     * A package whose themeId is "none" is the no-frame entry. Choosing it resets the state and
     * the image; choosing any other item only records analytics and the selection, and the frame
     * is applied separately. Only the else branch updates selectedPosition.
     */
    fun clickFrameAdapterItem(data: MaterialDataItemBean?, position: Int) {
        data ?: return
        if ("none" == data.materialPackageBean?.themeId) {
            themeId = ""
            categoryId = ""
            data.materialPackageBean?.materialBeans?.get(0)?.let {
                materialId = it.id ?: ""
                picPath = it.pic ?: ""
                needSelect = false
                pendingPic = null
            }
            // Resetting the background to its own source bitmap undoes any background that
            // updateTemplateFrame swapped in.
            val bitmap = getBackgroundLayer()?.sourceBitmap
            if (bitmap != null) {
                getBackgroundLayer()?.updateBitmap(bitmap)
            }
            getFrameLayer()?.resetFrame()
            editorView?.refresh()
            frameAdapter?.singleSelect(position, binding?.rvFrame)
            // Clears the frame analytics record so the no-frame choice leaves nothing recorded.
            clearMaterialAnalRecord(MaterialCategory.Frame.name)

        } else {
            addMaterialAnal(
                MaterialCategory.Frame.name,
                data.materialPackageBean?.categoryId ?: 0,
                data.materialPackageBean?.themeId ?: ""
            )
            themeId = data.materialPackageBean?.themeId ?: ""
            // A missing categoryId is stored as "0".
            categoryId = "${data.materialPackageBean?.categoryId ?: 0}"
            context?.enjoyEventReport(
                R.string.anal_material_display.resToString(),
                themeId,
                categoryId
            )
            // Selection and the group label are updated in a coroutine.
            launch {
                selectedPosition = position
                frameAdapter?.singleSelect(position, binding?.rvFrame)
                setGroupName(data)
            }
        }

    }

    /** Selects the tapped frame and, unless it is the no-frame entry, loads and applies it. */
    internal fun onFrameItemClick(bean: MaterialDataItemBean?, position: Int) {
        bean ?: return
        clickFrameAdapterItem(bean, position)
        // The no-frame entry was fully handled above, so only real frames are loaded.
        if ("none" != bean.materialPackageBean?.themeId) {
            launch { loadFrameItem(this@FrameFragment, bean, bean, position) }
        }
    }

    /**
     * Applies a colorful frame with frameType 36. The frame reset and the type change happen
     * before the source bitmap check, so a missing background still leaves the frame layer
     * cleared.
     */
    internal suspend fun updateColorfulFrame(bitmap: Bitmap) {
        val view = editorView ?: return
        val frameLayer = getFrameLayer()
        getFrameLayer()?.resetFrame()
        frameLayer?.frameType = 36
        val sourceBitmap = getBackgroundLayer()?.sourceBitmap ?: return
        getBackgroundLayer()?.updateBitmap(sourceBitmap)
        // Waits 100 ms after restoring the background before the frame layer recalculates its
        // location rectangle and draws the colorful frame.
        delay(100L)
        frameLayer?.notifyLocationRectUpdate()
        frameLayer?.updateColorfulFrame(bitmap)
        view.selectLayer(frameLayer)
        view.refresh()
    }

    /**
     * Applies a normal frame with frameType 11. The frame bitmap is built at the exact width and
     * height of the source bitmap.
     */
    internal suspend fun updateNormalFrame(path: String, frameInfoBean: FrameInfoBean) {
        val view = editorView ?: return
        getFrameLayer()?.resetFrame()
        val sourceBitmap = getBackgroundLayer()?.sourceBitmap ?: return
        getBackgroundLayer()?.updateBitmap(sourceBitmap)
        val width = sourceBitmap.width
        val height = sourceBitmap.height
        // path is the frame's folder; its patches are laid out at the source size on IO, so the
        // frame covers the background pixel for pixel.
        val frameBitmap = withContext(Dispatchers.IO, FrameBitmapAction(this, width, height, path, frameInfoBean))
        // The location rectangle is recalculated after the background is restored and before the
        // new frame bitmap is set.
        getFrameLayer()?.notifyLocationRectUpdate()
        val frameLayer = getFrameLayer()
        frameLayer?.frameType = 11
        frameLayer?.updateFrame(frameBitmap)
        view.selectLayer(frameLayer)
        view.refresh()
    }

    /**
     * Applies a template frame with frameType 35. The image decoded from path replaces the
     * background. If decoding returns null, the current background stays and the location
     * rectangle is not recalculated.
     */
    internal suspend fun updateTemplateFrame(path: String, templateBean: TemplateBean?, bitmap: Bitmap?) {
        if (bitmap == null || templateBean == null) return
        val view = editorView ?: return
        getFrameLayer()?.resetFrame()
        val frameLayer = getFrameLayer()
        frameLayer?.frameType = 35
        val bgBitmap = view.async {
            BitmapFactory.decodeFile(path)
        }.await()
        if (bgBitmap != null) {
            getBackgroundLayer()?.updateBitmap(bgBitmap)
            frameLayer?.notifyLocationRectUpdate()
        }
        // The frame bitmap is set on the main dispatcher after the background decode has been
        // awaited.
        withContext(Dispatchers.Main) {
            frameLayer?.updateFrame(bitmap)
        }
        view.refresh()
    }

    /**
     * The observer is tied to the view lifecycle and watches three frame categories for change
     * types 1 and 3. Any matching change reloads the list from page 1.
     */
    fun initMaterial() {
        MaterialLocalData.instance.registerMaterialChangeLiveData(
            viewLifecycleOwner,
            arrayOf(
                MaterialCategory.TEMPLATE_FRAME,
                MaterialCategory.Frame,
                MaterialCategory.COLORFUL_FRAME
            ),
            arrayOf(1, 3)
        ) {
            page = 1
            loadFrameList(page)
        }
    }

    /**
     * The lookup is by index: an empty layer list throws and gives null, and a layer of the wrong
     * type gives null through as?.
     */
    fun getBackgroundLayer(): BackgroundLayer? {
        return try {
            editorView?.layers?.get(0) as? BackgroundLayer
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Same lookup at index 1, which holds the FrameLayer added in initEditor.
     */
    fun getFrameLayer(): FrameLayer? {
        return try {
            editorView?.layers?.get(1) as? FrameLayer
        } catch (e: Throwable) {
            null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_FRAME_MATERIAL_SHOP -> {
                    data ?: return
                    val materialResultData =
                        data.getSerializableExtra("material_result_data") as? MaterialResult

                    val materialDbBeanId = materialResultData?.materialDbBeanId ?: ""

                    val materialPath = materialResultData?.pic ?: ""
                    val materialChange = MaterialLocalData.instance.materialChangeLiveData.value
                    RetouchRegistry.logger.debug("素材状态:%s", materialChange.toString())
                    // Because && binds tighter than ||, this means a non-null change of type 1 or
                    // 3. The observer from initMaterial already reloads the list in that case, so
                    // only the target id, path and flags are stored here.
                    if (materialChange != null && 1 == materialChange.type || materialChange != null && 3 == materialChange.type) {
                        RetouchRegistry.logger.tag("更新")
                        RetouchRegistry.logger.debug("需要重新加载列表进行更新")
                        materialId = materialDbBeanId
                        picPath = materialPath
                        needSelect = materialResultData?.needSelect ?: false
                        needReload = true
                        return
                    }

                    // For no change, or change type 2 or 4, the change is reset and the list is
                    // updated in place.
                    if (materialChange == null || materialChange.type == 4 || materialChange.type == 2) {
                        MaterialLocalData.instance.resetMaterialChange()

                        // Checks whether any item's first material bean has the returned id.
                        val includesData = frameAdapter?.data?.any {
                            materialDbBeanId == it.materialPackageBean?.materialBeans?.get(0)?.id
                        } ?: false

                        //列表中直接滑动过去
                        if (includesData) {
                            RetouchRegistry.logger.tag("更新")
                            RetouchRegistry.logger.debug("onActivityResult 在列表中直接滑动过去")
                            frameAdapter?.data?.let { items ->
                                val fileName = UrlUtil.getUrlFileName(materialPath)
                                items.forEachIndexed { index, item ->
                                    if (materialDbBeanId == item.materialPackageBean?.materialBeans?.get(0)?.id) {
                                        val localFilePath = item.materialPackageBean?.materialBeans?.get(0)?.pic ?: ""
                                        val secondFileName = UrlUtil.getUrlFileName(localFilePath)
                                        // The list scrolls only when the id matches and the file
                                        // names from UrlUtil.getUrlFileName are equal.
                                        if (fileName == secondFileName) {
                                            // The scroll is posted, so it runs after the
                                            // notifyDataSetChanged call below.
                                            binding?.rvFrame?.post {
                                                binding?.rvFrame?.scrollToTopIndex(index)
                                            }
                                            binding?.includeGroupName?.tvGroupName?.text =
                                                item.materialPackageBean?.themePackageDescription
                                        }
                                    }
                                }
                                frameAdapter?.notifyDataSetChanged()
                            }
                        } else {
                            //列表中没有，获取对应的主题素材，然后移动到指定位置
                            launch {
                                RetouchRegistry.logger.tag("更新")
                                RetouchRegistry.logger.debug("onActivityResult 不在列表中，获取对应素材后滑动")
                                val materialBeans =
                                    viewModel.getLocalFrameByThemeId(materialResultData?.themeId ?: "")
                                //从后往前寻找第一个内置素材的位置
                                val index = frameAdapter?.data?.let { items ->
                                    items.indexOfLast {
                                        it.materialPackageBean?.materialBeans?.get(0)?.materialLoadSealed is MaterialLoadSealed.AssetsMaterial
                                    }.plus(2).coerceAtMost(items.size)
                                }

                                if (materialBeans != null) {
                                    // The theme's materials are inserted at index. They are
                                    // appended only when index is null.
                                    var isAddAll: Boolean = index != null && frameAdapter?.data?.addAll(index, materialBeans) != null
                                    if (!isAddAll) {
                                        frameAdapter?.run {
                                            this.data.addAll(materialBeans)
                                        }
                                    }
                                    frameAdapter?.notifyDataSetChanged()

                                    val item = frameAdapter?.data
                                    if (item != null) {
                                        if (index != null) {
                                            // Scrolls to the first inserted material and shows its
                                            // group name.
                                            binding?.rvFrame?.scrollToTopIndex(index)
                                        }
                                        if (index != null) {
                                            setGroupName(item[index])
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                REQUEST_SUB_VIP -> {
                    // 处理升级VIP情况
                    if (BaseContext.isVip()) {
                        // If the user is VIP now, the item at selectedPosition goes through the
                        // click handling again.
                        clickFrameAdapterItem(frameAdapter?.getItem(selectedPosition), selectedPosition)
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled page puts the reload and default-select flags back to their defaults.
            needReload = false
            needSelect = true
        }
    }

    override fun onBackPressed() {
        // The close analytics event is sent before the default back handling.
        context?.analysis(
            R.string.anal_com_editor_frame_material_page_close
        )
        super.onBackPressed()
    }

    override fun onDestroyView() {
        // The editor project is cleared before release recycles the input bitmap and releases the
        // editor.
        editorView?.clearProject()
        ThreadPoolUtil.execute {
        }
        release()
        super.onDestroyView()
    }

    fun loadFrameList(page: Int) {
        // While materialJumpData is set, only that theme is requested and the page argument is
        // unused. The query runs on the IO scheduler, and the results are delivered on the main
        // thread.
        val disposable = if (materialJumpData != null) {
            viewModel.getLocalFrameByThemeIdObservable(materialJumpData!!.themeId)
        } else {
            viewModel.getLocalFrameLists(page)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // The jump data is dropped after its theme's load, so load-more goes on to the pages.
            .subscribe(FrameLoadConsumer(this, 1), FrameLoadErrorConsumer(this, 1))
        // The subscription is added to compositeDisposable.
        disposable?.run {
            compositeDisposable.add(this)
        }
    }

    fun release() {
        BitmapUtil.recycle(inputBitmap)
        editorView?.release()
        // After the bitmap is recycled and the editor released, a garbage collection is requested.
        System.gc()
    }
}
