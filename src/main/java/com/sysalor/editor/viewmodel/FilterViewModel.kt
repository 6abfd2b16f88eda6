/*
 * Serves filter lists to the editor from FilterDataRepository, through suspend calls moved to the
 * IO dispatcher or through RxJava Observables. getDownloadFilter marks downloaded items as ads by
 * checking each item's adLock against three lock lists read from ReplaceBgLocalRepository.
 * listFilterMap records a list position per theme id: applyFirstFilterToMap fills it, containsKey
 * reads it and clearFilterMap empties it.
 */
package com.sysalor.editor.viewmodel

import io.reactivex.Observable
import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import com.sysalor.editor.bean.FilterItemBean
import com.sysalor.editor.repository.FilterDataRepository
import com.sysalor.editor.repository.bg.ReplaceBgLocalRepository
import com.sysalor.editor.repository.sticker.MaterialStickerRepository
import com.sysalor.editor.util.GsonUtil
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterViewModel(application: Application) : AndroidViewModel(application) {
    val HD_BG_AD_LOCKS: ArrayList<Int> = ReplaceBgLocalRepository.instance.HD_BG_AD_LOCKS
    val THREE_D_BG_AD_LOCKS: ArrayList<Int> = ReplaceBgLocalRepository.instance.THTREE_D_BG_AD_LOCKS
    val NORMAL_BG_AD_LOCKS: ArrayList<Int> = ReplaceBgLocalRepository.instance.NORMAL_BG_AD_LOCKS
    /**
     * Only used to check whether any lock list has entries. The membership tests in
     * getDownloadFilter read the three fields directly.
     */
    var dataAdLocksList: List<ArrayList<Int>> = mutableListOf(
        THREE_D_BG_AD_LOCKS,
        HD_BG_AD_LOCKS,
        NORMAL_BG_AD_LOCKS
    )
    /**
     * Maps theme id to list position. An entry, once set, stays until clearFilterMap.
     */
    var listFilterMap = HashMap<String, Int>()

    suspend fun getMaterialPackageByThemeId(themeId: String): List<FilterItemBean>? = withContext(Dispatchers.IO) {
        FilterDataRepository.instance.getMaterialPackageByThemeId(themeId)
    }

    fun getMaterialPackageByThemeIdObservable(themeId: String): Observable<List<FilterItemBean>> {
        // Nothing runs until subscription. The repository is then queried on the subscribing
        // thread, one list is emitted and the stream completes, and an exception thrown in the
        // lambda reaches subscribers as onError.
        return Observable.create<List<FilterItemBean>> {
            var filterBeans = FilterDataRepository.instance.getMaterialPackageByThemeId(themeId)
            it.onNext(filterBeans)
            it.onComplete()
        }
    }

    suspend fun materialDbIsFree(themeId: String, materialDbId: String): Boolean = withContext(Dispatchers.IO) {
        FilterDataRepository.instance.materialDbIsFree(themeId, materialDbId)
    }

    /**
     * Refreshes the free period date of the item from the locally stored material package.
     */
    suspend fun updateMaterialFreeDate(
        filterItemBean: FilterItemBean
    ) = withContext(Dispatchers.IO) {
        val themeId = filterItemBean.themeId
        val materialDbId = filterItemBean.materialDbBean?.pic ?: ""
        // The stored date is updated first, then the package is read back from local data so the
        // in-memory item picks up the refreshed freePeriodDate.
        MaterialStickerRepository.instance.updateMaterialFreeDate(themeId, materialDbId)
        val materialPackageBean = GsonUtil.fromJson(
            MaterialLocalData.instance.byNormal().getMaterialPackageBeanByThemeId(themeId, materialDbId),
            MaterialPackageBean::class.java
        )
        // Only the first material bean's date is copied. If the package, its bean list or the date
        // is null, the item keeps its old date.
        materialPackageBean?.materialBeans?.get(0)?.freePeriodDate?.let {
            filterItemBean.materialDbBean?.freePeriodDate = it
        }
    }

    @SuppressLint("CheckResult")
    fun getDownloadFilter(
        page: Int,
        pageSize: Int
    ): Observable<MutableList<FilterItemBean>> {
        return FilterDataRepository.instance.getLocalMaterials(page = page, pageSize = pageSize)
            .map {
                for (datum in it) {
                    // When all three lock lists are empty, the loop leaves every item's flags as
                    // they were.
                    if (dataAdLocksList.containsNotEmptyList()) {
                        // An item whose lock type (adLock) appears in any of the three lock lists
                        // is flagged as an ad.
                        if (!datum.isAd && !datum.isUnlock && !HD_BG_AD_LOCKS.contains(datum.materialDbBean?.adLock) && !THREE_D_BG_AD_LOCKS.contains(
                                datum.materialDbBean?.adLock
                            ) && !NORMAL_BG_AD_LOCKS.contains(datum.materialDbBean?.adLock)
                        ) {
                            datum.isAd = false
                            datum.isUnlock = false
                        } else {
                            // Items already marked isAd or isUnlock also land here. An item with
                            // isUnlock true and an adLock in no list is still set to isAd, and its
                            // isUnlock stays true.
                            datum.isAd = true
                        }
                    }
                }
                // The same list, with its items changed in place, is passed downstream.
                it
            }
    }

    /**
     * Adds only theme ids that are non-empty and not yet mapped, so the first occurrence wins. For
     * example, themes [A, A, B] with no selectPosition give A→0 and B→2, while selectPosition 3
     * maps both A and B to 3.
     */
    fun applyFirstFilterToMap(listData: MutableList<FilterItemBean>, selectPosition: Int = -1) {
        listData.forEachIndexed { index, filterItemBean ->
            if (TextUtils.isEmpty(filterItemBean.themeId) || listFilterMap.containsKey(
                    filterItemBean.themeId
                )
            ) {
                return@forEachIndexed
            }

            if (selectPosition != -1) {
                listFilterMap[filterItemBean.themeId] = selectPosition
            } else {
                listFilterMap[filterItemBean.themeId] = index
            }
        }
    }

    fun clearFilterMap() {
        listFilterMap.clear()
    }

    fun containsKey(themeId: String): Boolean {
        return listFilterMap.containsKey(themeId)
    }

    /** True when at least one of the lock lists has an entry. */
    private fun List<List<Int>>.containsNotEmptyList(): Boolean = any { it.isNotEmpty() }
}
