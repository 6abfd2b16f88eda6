/*
 * Shows a horizontal, paged list of text template materials and hands the parsed data of the
 * template the user picks to a callback set through setTemplateTextMaterialListener. initView
 * reads optional jump data, builds the adapter and starts loading. loadMaterial loads either the
 * single theme named in the jump data or the next local page, and appends the default templates
 * once local pages run out. A tap on an item goes to checkMaterialLock with three routes: apply
 * directly, watch a rewarded ad, or open the VIP page. The VIP and material center screens report
 * back through onActivityResult. materialId, picUrl and isRecyclerViewInitScroll carry a pending
 * selection that markSelectedMaterial applies to each batch of loaded items, scrolling to it only
 * once.
 */
package com.sysalor.editor.fragment.template.text

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.addMaterialAnal
import com.sysalor.common.util.DateUtil
import com.sysalor.common.view.HorizontalMaterialLoadMoreView
import com.sysalor.editor.R
import com.sysalor.editor.adapter.text.TemplateTextMaterialAdapter
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.databinding.EFragmentTemplateTextMaterialBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.util.UrlUtil
import com.sysalor.editor.util.checkMaterialLock
import com.sysalor.editor.util.scrollToTopIndex
import com.sysalor.editor.viewmodel.text.TemplateTextViewModel
import com.sysalor.material.MaterialNavigation
import com.sysalor.material.MaterialOptions
import com.sysalor.material.bean.MaterialResult
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.bean.material.EditorMaterialJumpData
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import io.reactivex.schedulers.Schedulers
import app.debug.LogHolder
import io.reactivex.android.schedulers.AndroidSchedulers

class TemplateTextMaterialFragment : BaseFragment(), View.OnClickListener {

    companion object {
        const val EXTRA_MATERIAL_DATA = "extra_material_data"

        /**
         * With a null jumpData the bundle stays empty, so initView skips the jump branch and
         * loading starts from local page 1.
         */
        fun newInstance(jumpData: EditorMaterialJumpData? = null): TemplateTextMaterialFragment {
            val fragment = TemplateTextMaterialFragment()
            val bundle = Bundle()
            jumpData?.let {
                bundle.putSerializable(EXTRA_MATERIAL_DATA, it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * onActivityResult checks these two codes: 7001 for the material center result and 7002 for
     * the VIP page.
     */
    private val materialRequestCode = 7001
    private val vipRequestCode = 7002

    private val viewModel by viewModels<TemplateTextViewModel>()

    /**
     * Created in initView, so calls made before that reach it as null and do nothing.
     */
    internal var adapter: TemplateTextMaterialAdapter? = null

    private val rewardedLauncher =
        AdServiceWrap.rewardedVideoTipsLauncher(this)

    /**
     * The next local page to request. It starts at 1 and only moves forward after a non-empty page
     * arrives. A material change resets it to 1.
     */
    internal var page = 1
    /**
     * An index into the adapter data, saved so the VIP result can apply the same item. If the list
     * changes in between, the index may point at a different item.
     */
    internal var clickedPosition = 0

    private var mListener: ((ArrayList<*>) -> Unit)? = null

    /**
     * A one-shot flag: markSelectedMaterial scrolls to the first match and then clears it, so
     * later batches do not scroll the list again.
     */
    private var isRecyclerViewInitScroll = false
    /**
     * While non-null, the next loadMaterial call loads this theme instead of a local page and then
     * clears it.
     */
    internal var mMaterialNavigationBack: EditorMaterialJumpData? = null
    private var binding: EFragmentTemplateTextMaterialBinding? = null

    override fun getLayoutId() = R.layout.e_fragment_template_text_material

    override fun initView(rootView: View) {
        binding = EFragmentTemplateTextMaterialBinding.bind(rootView)

        // Only an EditorMaterialJumpData argument is used. It sets the item to preselect and asks
        // for a one-time scroll to it.
        arguments?.getSerializable(EXTRA_MATERIAL_DATA)?.let {
            if (it is EditorMaterialJumpData) {
                mMaterialNavigationBack = it
                materialId = it.materialDbBeanId
                picUrl = it.pic
                isRecyclerViewInitScroll = true
            }
        }

        binding?.clMaterial?.root?.setOnClickListener(this)

        adapter = TemplateTextMaterialAdapter(null)
        adapter?.loadMoreModule?.apply {
            loadMoreView = HorizontalMaterialLoadMoreView()
            // Each load-more request asks for the current value of page, which loadMaterial
            // advances only on success.
            setOnLoadMoreListener {
                loadMaterial(page)
            }
        }
        adapter?.setOnItemClickListener { _, _, position ->
            adapter?.getItem(position)?.let { bean ->
                bean.materialPackageBean?.let {
                    clickedPosition = position
                    // The first callback applies the template, the second shows a rewarded ad
                    // first, and the third opens the VIP page, whose result returns with
                    // vipRequestCode.
                    checkMaterialLock(
                        it,
                        { useTemplateText(position, it) },
                        { showRewardedDialog(bean, position) },
                        { toVip(it, position) }
                    )
                }
            }
        }
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.adapter = adapter
        loadMaterial(page)

        // Listens for changes in the two text template categories. On a change, the list, the view
        // model's map and the page counter are reset, and loading starts again from page 1.
        MaterialLocalData.getInstance().registerMaterialChangeLiveData(
            viewLifecycleOwner,
            arrayOf(
                MaterialCategory.LABEL_TEXT_TEMPLATE,
                MaterialCategory.INDIVIDUALITY_TEXT_TEMPLATE
            ),
            arrayOf(3, 1)
        ) {
            launch {
                page = 1
                viewModel.clearMaterialMap()
                adapter?.setNewInstance(null)
                loadMaterial(page)
            }
        }
    }

    override fun loadData() {
        launch {
            // Sends the parsed data of the first default template to the listener, provided the
            // default list is non-empty and parsing gives a result.
            val listData = viewModel.getDefaultTemplateTextList() ?: return@launch
            if (listData.isNotEmpty()) {
                viewModel.parseTemplateText(listData[0].materialPackageBean!!)?.let {
                    mListener?.invoke(it)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun loadMaterial(page: Int) {
        // The jump branch does not advance page, so the next load-more request still asks for
        // local page 1.
        if (mMaterialNavigationBack != null) {
            launch {
                val materialData = viewModel.getMaterialPackageByThemeId(
                    mMaterialNavigationBack!!.themeId,
                    mMaterialNavigationBack!!.pic
                )
                if (materialData != null) {
                    adapter?.addData(materialData)
                    adapter?.loadMoreModule?.loadMoreComplete()
                    viewModel.addListFirstIndexToMap(materialData)
                    markSelectedMaterial(materialId, picUrl, materialData)
                }
                // Cleared even when nothing was found, so every later load goes to local pages.
                mMaterialNavigationBack = null
            }
        } else {
            // The query runs on the IO scheduler and results arrive on the main thread. The
            // disposable is kept in compositeDisposable.
            compositeDisposable.add(
                viewModel.getLocalTemplateTextMaterial(page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ list ->
                        if (list.isNullOrEmpty()) {
                            // Once the local list runs out, append the default templates unless they are already at the end
                            launch {
                                val listData = adapter?.data ?: return@launch
                                val defaultList = viewModel.getDefaultTemplateTextList()
                                if (listData.isNotEmpty()) {
                                    val themePackageId =
                                        listData.lastOrNull()?.materialPackageBean?.themePackageId
                                    if (!themePackageId.equals("normal_template_text")) {
                                        defaultList?.let { adapter?.addData(it) }
                                    }
                                } else {
                                    defaultList?.let { adapter?.addData(it) }
                                }
                            }
                            // Runs right away, before the launched block above has appended the
                            // default templates.
                            adapter?.loadMoreModule?.loadMoreEnd()
                        } else {
                            adapter?.addData(list)
                            viewModel.addListFirstIndexToMap(list)
                            markSelectedMaterial(materialId, picUrl, list)
                            adapter?.loadMoreModule?.loadMoreComplete()
                            // The member page is set from the argument, so a successful load of
                            // page 2 makes the next request page 3.
                            this.page = page + 1
                        }
                    }, {
                        // page is unchanged here, so a retry asks for the same page again.
                        adapter?.loadMoreModule?.loadMoreFail()
                    })
            )
        }
    }

    private var materialId = ""
    private var picUrl = ""

    /**
     * Marks an item as selected when the id of its first material bean equals materialId and its
     * pic file name is contained in the file name of picUrl. With an empty materialId nothing is
     * marked. An item that throws, for example one with no material beans, is skipped and the loop
     * goes on.
     */
    private fun markSelectedMaterial(
        materialId: String?,
        picUrl: String?,
        materialData: List<MaterialDataItemBean>
    ) {
        val sealUrlFileName = UrlUtil.getUrlFileName(picUrl ?: "") ?: ""
        if (!TextUtils.isEmpty(materialId)) {
            for ((index, itemBean) in materialData.withIndex()) {
                try {
                    val id = itemBean.materialPackageBean?.materialBeans?.get(0)?.id
                    val pic = itemBean.materialPackageBean?.materialBeans?.get(0)?.pic ?: ""
                    val urlFileName = UrlUtil.getUrlFileName(pic) ?: ""
                    if (materialId == id && sealUrlFileName.contains(urlFileName)) {
                        itemBean.materialPackageBean?.materialBeans?.get(0)?.isSelect = true
                        if (isRecyclerViewInitScroll) {
                            binding?.recyclerView?.scrollToTopIndex(index)
                            isRecyclerViewInitScroll = false
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun scrollToPosition(position: Int) {
        binding?.recyclerView?.scrollToTopIndex(position)
    }

    /**
     * After the ad's callback, the item's free period is extended through the view model, the new
     * expiry time is logged and the template is applied.
     */
    private fun showRewardedDialog(materialDataItemBean: MaterialDataItemBean, position: Int) {
        materialDataItemBean.materialPackageBean?.let { pkgBean ->
            rewardedLauncher?.launch(AdServiceWrap.getMaterialRewardedAdInfoBean(10117)) {
                launch {
                    viewModel.updateFreeDate(materialDataItemBean)
                    val logger = LogHolder.logger
                    logger.tag("文本模板免费到期时间")
                    logger.debug(
                        DateUtil.formatDate(
                            pkgBean.materialBeans?.get(0)?.freePeriodDate?.toLong() ?: 0L,
                            "yyyy-MM-dd HH:mm:ss"
                        )
                    )
                    useTemplateText(position, pkgBean)
                }
            }
        }
    }

    /**
     * Only opens the VIP page. Applying the item happens in onActivityResult, and only if
     * BaseContext.isVip() is true on return.
     */
    private fun toVip(materialPackageBean: MaterialPackageBean, position: Int) {
        SubscriptionVipServiceWrap.toVipActivityForResult(this, 10117, vipRequestCode)
    }

    /**
     * Puts a custom package at the front of the list, records it in the view model's map, and
     * scrolls back to the start so it is visible.
     */
    fun addCustomMaterialToList(materialPackageBean: MaterialPackageBean) {
        val data = MaterialDataItemBean(
            2,
            materialPackageBean,
            false
        )
        adapter?.addData(0, data)
        viewModel.addListFirstIndexToMap(arrayListOf(data))
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Logs the analytics event, using the label category id when the package has none, and then
     * parses the package. The item is selected and the listener called only when parsing gives a
     * result.
     */
    internal fun useTemplateText(position: Int, materialPackageBean: MaterialPackageBean) {
        launch {
            addMaterialAnal(
                MaterialCategory.LABEL_TEXT_TEMPLATE.name,
                materialPackageBean.categoryId ?: MaterialCategory.LABEL_TEXT_TEMPLATE.categoryid,
                materialPackageBean.themeId,
                false
            )
            viewModel.parseTemplateText(materialPackageBean)?.let {
                binding?.recyclerView?.let { rv ->
                    adapter?.singleSelect(position, rv)
                }
                mListener?.invoke(it)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, cancels included, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == vipRequestCode) {
                if (BaseContext.isVip()) {
                    adapter?.getItem(clickedPosition)?.let {
                        useTemplateText(clickedPosition, it.materialPackageBean!!)
                    }
                }
            } else if (requestCode == materialRequestCode) {
                data?.let {
                    val result = MaterialResult.result(it)
                    result?.let { requestData ->
                        val id = requestData.materialDbBeanId
                        val pic = requestData.pic
                        // When a material change is pending, the id and pic are only stored, so
                        // the next markSelectedMaterial call from loadMaterial marks that item and
                        // scrolls to it.
                        if (MaterialLocalData.getInstance().materialChangeLiveData.value?.isNotifyDataType() == true) {
                            materialId = id
                            picUrl = pic
                            isRecyclerViewInitScroll = true
                        } else {
                            val urlFileName = UrlUtil.getUrlFileName(requestData.pic)
                            // If the picked file name is already in the view model's map, the item
                            // is already loaded. The change flag is cleared, the map is rebuilt
                            // from the current list and the item is selected in place.
                            if (viewModel.containsKey(urlFileName ?: "")) {
                                MaterialLocalData.getInstance().resetMaterialChange()
                                adapter?.data?.let { listData ->
                                    viewModel.clearMaterialMap()
                                    viewModel.addListFirstIndexToMap(listData)
                                    isRecyclerViewInitScroll = true
                                    markSelectedMaterial(id, pic, listData)
                                }
                            } else {
                                // Otherwise the picked theme is fetched, put at the front of the
                                // list, added to the map and shown by scrolling to the start.
                                launch {
                                    val materialData =
                                        viewModel.getMaterialPackageByThemeId(requestData.themeId, "")
                                    if (materialData != null) {
                                        adapter?.addData(0, materialData)
                                        adapter?.notifyDataSetChanged()
                                        adapter?.data?.let { listData ->
                                            viewModel.addListFirstIndexToMap(listData)
                                            scrollToPosition(0)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Only the material entry view is handled.
        if (v?.id == R.id.cl_material) {
            onMaterialClick()
        }
    }

    /**
     * Opens the material center limited to the two text template categories. Its result comes back
     * to onActivityResult with materialRequestCode.
     */
    private fun onMaterialClick() {
        MaterialNavigation()
            .toMaterialCenterActivity(requireContext())
            .setMaterialOptions(
                MaterialOptions.Builder()
                    .setCategoryIds(
                        arrayListOf(
                            MaterialCategory.LABEL_TEXT_TEMPLATE.categoryid,
                            MaterialCategory.INDIVIDUALITY_TEXT_TEMPLATE.categoryid
                        )
                    )
                    .clickItemDownload(true)
                    .analPrefix(getString(R.string.anal_template_1))
                    .apply { showVipCard = false }
                    .materialTypeApi("TextTemplate")
                    .setToolBarTitle(getString(R.string.a206)).build()
            ).startForResult(this@TemplateTextMaterialFragment, materialRequestCode)
    }

    /**
     * Clears the selection mark on every item through the adapter.
     */
    fun resetAllMaterialSelect() {
        adapter?.resetAllSelect()
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun setTemplateTextMaterialListener(function: (ArrayList<*>) -> Unit) {
        mListener = function
    }
}
