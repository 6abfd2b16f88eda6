/*
 * Shows the user's locally stored backgrounds in a horizontal list and turns picks into
 * ReplaceBgData for replaceBgListener. Sources are list items, a gallery image, or a material
 * returned from another screen. Loading runs through getData and load, with results going to
 * CallbackDispatcher. A material change from MaterialLocalData clears the list and reloads from
 * page 1. needReload, hasRequestData, materialId and picUrl record a selection that still has to
 * be applied, set from the host activity's request data or from an activity result.
 */
package com.sysalor.editor.fragment.bg

import io.reactivex.Observable
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.R
import com.sysalor.editor.activity.CallbackDispatcher
import com.sysalor.editor.activity.ReplaceBgActivity
import com.sysalor.editor.bean.ReplaceBgData
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.bean.material.materialIsFree
import com.sysalor.editor.util.UrlUtil
import com.sysalor.editor.util.scrollToTopIndex
import com.sysalor.editor.viewmodel.bg.ReplaceBgDataLocalViewModel
import com.sysalor.material.bean.MaterialResult
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.bean.material.EditorMaterialJumpData
import app.debug.AppLog
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalBgFragment : BaseBgFragment() {
    /**
     * 需要重新加载
     */
    var needReload = false
    /**
     * Set together with needReload whenever a material to select is recorded, in initView and in
     * the 23003 result branch.
     */
    var hasRequestData = false
    var materialRequestData: EditorMaterialJumpData? = null

    /**
     * Request code this fragment compares against in onActivityResult to recognise a picked image.
     */
    internal val requestCode = 2021
    internal val viewModel by viewModels<ReplaceBgDataLocalViewModel>()

    var materialId = ""
    var picUrl = ""

    override fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)

    /**
     * Returns an empty stream while the fragment has no fragmentManager. With request data it
     * loads only that theme's backgrounds. Otherwise it loads the given page, 50 items at a time.
     */
    override fun getData(page: Int): Observable<out List<BgBean>> = when {
        fragmentManager == null -> Observable.empty()
        materialRequestData != null -> viewModel.getLocalBgByThemeIdObservable(materialRequestData!!.themeId)
        else -> viewModel.getLocalMaterials(page, 50)
    }


    override fun initView(rootView: View) {
        super.initView(rootView)
        // Clears the view model's background state before anything is loaded, so a recreated view
        // starts empty.
        viewModel.clearBg()

        materialRequestData =
            (activity as? ReplaceBgActivity)?.materialRequestData

        // Request data from ReplaceBgActivity is copied into the pending-selection fields, and
        // needReload is set.
        materialRequestData?.let {
            materialId = it.materialDbBeanId
            picUrl = it.pic
            hasRequestData = true
            needReload = true
        }

        // Watches the three background categories. The second array holds change types 1 and 3,
        // which are the same types onActivityResult treats as needing a reload.
        MaterialLocalData.instance.registerMaterialChangeLiveData(
            viewLifecycleOwner,
            arrayOf(
                MaterialCategory.HD_BACKGROUND,
                MaterialCategory.B3D_BACKGROUND,
                MaterialCategory.Background
            ),
            arrayOf(
                1,
                3
            )
        ) {
            AppLog.logger.tag("更新")
            AppLog.logger.debug("更新liveData监听。。。。进行重新加载- " + Thread.currentThread().name)

            // Page number, view-model state and adapter contents are all reset before reloading,
            // so stale items are not mixed with fresh page 1 data.
            pageNo = 1
            viewModel.clearBg()
            mAdapter?.setList(null)

            load(pageNo)
        }

        binding?.titleGroup?.visibility = View.VISIBLE
        binding?.tvTitle?.setText(R.string.favorites)

        mAdapter?.setOnItemClickListener(LocalBgItemListener(this))
    }

    /**
     * Runs in the lifecycle scope so the work ends with the fragment. Nothing is sent if the view
     * model returns no pair or the pair has no background bitmap. The item counts as VIP only when
     * its first material exists and is not free, and adLockType defaults to 0.
     */
    internal fun setBitmap(bean: BgBean) {
        lifecycleScope.launch {
            val pair = viewModel.getBitmap(bean) ?: return@launch
            val packageBean = bean.materialPackageBean
            val selectDbBean = packageBean?.materialBeans?.get(0)

            replaceBgListener?.invoke(
                ReplaceBgData(
                    bgBitmap = pair.first ?: return@launch,
                    fgBitmap = pair.second,
                    isVipMaterial = selectDbBean != null && !selectDbBean.materialIsFree(),
                    useFusion = true,
                    themeId = packageBean?.themeId ?: "",
                    pic = selectDbBean?.pic ?: "",
                    adLockType = selectDbBean?.adLock ?: 0
                )
            )
        }
    }

    /**
     * Fetches on the IO scheduler and delivers on the main thread. CallbackDispatcher receives
     * each emitted list, and LocalBgItemListener is passed as the error consumer. The subscription
     * goes into compositeDisposable.
     */
    override fun load(page: Int) {
        compositeDisposable.add(getData(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(this, page, 5) , LocalBgItemListener(this)))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every branch below only handles successful results.
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == this.requestCode) {
            val uri = data?.data ?: return

            // Decoding runs on the IO dispatcher. A bitmap is forwarded only if
            // BitmapUtil.isUseful accepts it. Any exception is swallowed, so a failed pick changes
            // nothing.
            launch {
                try {
                    val bitmap = withContext(Dispatchers.IO) {
                        BitmapUtil.decodeUriAndCorrectDirection(requireContext(), uri)
                    }
                    if (BitmapUtil.isUseful(bitmap)) {
                        replaceBgListener?.invoke(
                            ReplaceBgData(
                                bgBitmap = bitmap,
                                fgBitmap = null,
                                isVipMaterial = false,
                                useFusion = true,
                                adLockType = 0
                            )
                        )
                    }
                } catch (ignore: Exception) {
                }
            }
            return
        }

        // 23003 is the code checked for a material returned from another screen. Missing fields in
        // the result become empty strings.
        if (requestCode == 23003) {
            val materialBean = data ?: return
            val result = MaterialResult.result(materialBean)
            val resultMaterialId = result?.materialDbBeanId ?: ""
            val resultPic = result?.pic ?: ""

            val status = MaterialLocalData.instance.materialChangeLiveData.value

            AppLog.logger.debug("素材状态:%s",status.toString())
            // For change types 1 and 3 the selection is only recorded and needReload is set. No
            // scroll or bitmap is applied here.
            if (status != null && (
                status.type == 1
                || status.type == 3
                        )
            ) {
                AppLog.logger.tag("更新")
                AppLog.logger.debug("需要重新加载列表进行更新")
                materialId = resultMaterialId
                picUrl = resultPic
                needReload = true
                hasRequestData = true
                return
            }
            // No pending change, or type 2 or 4, means the current list can be used directly. The
            // change state is reset first.
            if (status == null || status.type == 4 || status.type == 2) {
                MaterialLocalData.instance.resetMaterialChange()

                //判断是否在列表中，在列表中直接滑动，不在列表中则根据素材主题ID获取素材信息
                val isContains = mAdapter?.data?.any {
                    it.materialPackageBean?.materialBeans?.get(0)?.id == resultMaterialId
                } == true
                if (isContains) {
                    AppLog.logger.tag("更新")
                    AppLog.logger.debug("onActivityResult 在列表中直接滑动过去")
                    mAdapter?.data?.let { data ->
                        val resultPicFileName = UrlUtil.getUrlFileName(resultPic)
                        // An item matches only when both the material id and the URL file name
                        // agree. Every matching item posts a scroll to its index and applies its
                        // bitmap, so duplicates trigger repeated calls.
                        for (value in data.withIndex()) {
                            val packageBean = value.value
                            if (resultMaterialId == packageBean.materialPackageBean?.materialBeans?.get(0)
                                    ?.id
                                && resultPicFileName == UrlUtil.getUrlFileName(
                                    packageBean.materialPackageBean?.materialBeans?.get(0)?.pic ?: ""
                                )
                            ) {
                                recyclerView?.post(
                                    ScrollToTopRunnable(this, value.index, 0)
                                )
                                setBitmap(packageBean)
                            }
                        }
                        mAdapter?.notifyDataSetChanged()
                    }
                } else {
                    // Fetches the theme's backgrounds and inserts them right after the last item
                    // of type 5. Example: if types 5 sit at indexes 0 to 2, position is 3. If
                    // there are none, indexOfLast gives -1 and position is 0. The list is appended
                    // only when there is no adapter data to insert into.
                    launch {
                        AppLog.logger.tag("更新")
                        AppLog.logger.debug("onActivityResult 不在列表中，获取对应素材后滑动")
                        val list =
                            viewModel.getLocalBgByThemeId(result?.themeId ?: "")

                        val position = mAdapter?.data?.indexOfLast {
                            it.itemType == 5
                        }?.plus(1)
                        if (list != null) {
                            val isAdd = if (position != null) {
                                mAdapter?.data?.addAll(position, list)
                            } else {
                                null
                            }
                            if (isAdd == null) {
                                mAdapter?.data?.addAll(list)
                            }

                            mAdapter?.notifyDataSetChanged()
                            if (mAdapter?.data != null) {
                                recyclerView?.scrollToTopIndex(position!!)
                                // The bitmap is applied automatically only when the theme returned
                                // exactly one background.
                                if (list.size == 1) {
                                    setBitmap(list[0])
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same reload as the material-change listener, but it uses setNewInstance and ignores any
     * exception raised along the way.
     */
    fun reset() {
        try {
            pageNo = 1
            viewModel.clearBg()
            mAdapter?.setNewInstance(null)

            load(pageNo)
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): LocalBgFragment {
            return LocalBgFragment()
        }
    }
}
