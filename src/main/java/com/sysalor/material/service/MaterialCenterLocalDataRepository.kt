/*
 * Reads material packages from the local database by category or by theme, either once, as
 * LiveData, or as a paged Observable, and writes back free-period times. The theme-and-pic lookup
 * and the tiled feed clone a package and give the clone exactly one material, so callers get one
 * entry per material. Paged queries go through MaterialPackageEmitter, which runs the query only
 * on subscription. Change events reach observers through a LiveData held by the shared instance.
 */
package com.sysalor.material.service

import io.reactivex.Observable
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.sysalor.material.bean.MaterialCenterMultiple
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.bean.db.getItemProvider
import com.sysalor.material.bean.db.getItemSpanByCategoryId
import com.sysalor.material.repositorys.MaterialCenterRepository
import com.sysalor.material.repositorys.material.MaterialDbRepository
import com.sysalor.common.util.DateUtil
import com.sysalor.material.util.MaterialChangeStatus
import com.sysalor.material.util.UriUtil
import com.sysalor.material.util.log

class MaterialCenterLocalDataRepository {
  companion object {
    @JvmStatic
    fun getInstance() = instance

    /**
     * getInstance and instance both return the one lazily created object.
     */
    @get:JvmName("instance")
    val instance: MaterialCenterLocalDataRepository by lazy {
      MaterialCenterLocalDataRepository()
    }

    /**
     * The list rows for packages: each package with its row type and span.
     */
    fun convertMaterialPackageBeans(beans: List<MaterialPackageBean>): MutableList<MaterialCenterMultiple> =
      beans.map { MaterialCenterMultiple(it.getItemProvider(), it, it.getItemSpanByCategoryId()) }.toMutableList()
  }

  val materialChangeLiveData = MutableLiveData<MaterialChangeStatus>()

  fun getMaterialList(categoryId: Int): List<MaterialPackageBean> {
    return MaterialDbRepository.getInstance().database.materialPackageDao().getPackagesByCategories(mutableListOf(categoryId))
  }

  fun getMaterialListByLiveData(categoryId: Int): LiveData<List<MaterialPackageBean>> {
    // Each list from the DAO is rewrapped in a fresh MutableLiveData, so observers receive the
    // same lists the database emits.
    return MaterialDbRepository.getInstance().database.materialPackageDao().observePackagesByCategories(mutableListOf(categoryId)).switchMap {
      MutableLiveData<List<MaterialPackageBean>>().apply {
        value = it
      }
    }
  }

  fun getMaterialPackageBeanByThemeId(themeId: String): List<MaterialPackageBean> {
    return MaterialDbRepository.getInstance().getPackagesByThemeId(themeId)
  }

  /**
   * Matches by file name: if pic's name is "x_b.png" and a material's is "b.png", it matches
   * because the check is endsWith; the first match in package, then material, order wins.
   */
  fun getMaterialPackageBeanByThemeIdAndPic(themeId: String, pic: String): MaterialPackageBean? {
    val packages = MaterialDbRepository.getInstance().getPackagesByThemeId(themeId)
    // 按文件名比较 pic
    val takeUrlFileName = UriUtil.getUrlFileName(pic)
    if (packages.isNotEmpty()) {
      for (packageBean in packages) {
        packageBean.materialBeans?.forEach {
          val materialFileName = UriUtil.getUrlFileName(it.pic ?: "")
          // Empty material names are skipped because endsWith("") is always true and would match
          // any pic.
          if (materialFileName.isNotEmpty() && takeUrlFileName.endsWith(materialFileName, ignoreCase = false)) {
            val clone = packageBean.clone()
            clone.materialBeans = mutableListOf(it)
            return listOf(clone)[0]
          }
        }
      }
    }
    // Null when the theme has no packages or no material name matches.
    return null
  }

  fun getMaterialPackageBeanByThemeIdLiveData(themeId: String): LiveData<List<MaterialPackageBean>> {
    return MaterialDbRepository.getInstance().observePackagesByThemeId(themeId).switchMap {
      MutableLiveData<List<MaterialPackageBean>>().apply {
        value = it
      }
    }
  }

  fun getMaterialPackageBeanTiledData(categoryIds: List<Int>, adLocks: List<Int>, page: Int, pageSize: Int): Observable<List<MaterialPackageBean>> {
    // Paging counts packages, not materials: a page of 2 packages holding 3 and 0 materials yields
    // 3 entries, and a package with null materialBeans yields none.
    return getMaterialPackageBeans(categoryIds, adLocks, page, pageSize).map {
      // 每个素材拆成一个只含该素材的素材包
      val list = mutableListOf<MaterialPackageBean>()
      it.forEach { packageBean ->
        packageBean.materialBeans?.forEach { materialDbBean ->
          val clone = packageBean.clone()
          clone.materialBeans = mutableListOf(materialDbBean)
          list.add(clone)
        }
      }
      list
    }
  }

  fun getMaterialPackageBeans(categoryIds: List<Int>, adLocks: List<Int> = mutableListOf(0, 1, 2), page: Int, pageSize: Int): Observable<List<MaterialPackageBean>> {
    // Page is counted from 1: page 3 with pageSize 20 gives offset 40.
    var offset = (page - 1) * pageSize
    return Observable.create(MaterialPackageEmitter(categoryIds, adLocks, offset, pageSize))
  }

  fun postMaterialChange(materialChangeStatus: MaterialChangeStatus) {
    // Callable from any thread; if several values are posted before the main thread runs,
    // observers see only the last.
    materialChangeLiveData.postValue(materialChangeStatus)
  }

  fun setMaterialChange(materialChangeStatus: MaterialChangeStatus) {
    // Must run on the main thread; observers are notified at once.
    materialChangeLiveData.value = materialChangeStatus
  }

  fun updateMaterialFreeData(themeId: String, pic: String) {
    MaterialCenterRepository.Companion
    val packages = MaterialDbRepository.getInstance().getPackagesByThemeId(themeId)
    MaterialCenterRepository.Companion
    // dateString must parse as a Long here, or toLong throws before anything is saved.
    val nowTimeMills = MaterialCenterRepository.dateString
    log("更新素材免费期限时间：${DateUtil.formatDate(nowTimeMills.toLong(), "yyyy-MM-dd HH:mm:ss")}")
    packages.forEach {
      it.materialBeans?.forEach {
        // An empty pic stamps every material of the theme; otherwise only materials whose pic
        // equals it exactly, unlike the file-name match above.
        if (TextUtils.isEmpty(pic)) {
          log("素材", "pic 为空，刷新整组素材免费时间")
          it.freePeriodDate = nowTimeMills
        } else if (pic == it.pic) {
          log("素材", "pic 不为空，${pic},  刷新单个素材时间")
          it.freePeriodDate = nowTimeMills
        }
      }
    }
    // All packages are saved back even when no material changed.
    MaterialDbRepository.getInstance().savePackages(packages, false)
  }
}
