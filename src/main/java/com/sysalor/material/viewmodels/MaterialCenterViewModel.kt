/*
 * Starts downloads of material packages and gives a theme's stored package as LiveData.
 * downloadMaterial checks whether any of the package's materials lacks a picture. If one does, it
 * fetches the theme's info from the server on an io thread, turns it into material rows through a
 * pipeline step, attaches them to the package and then downloads. Otherwise it downloads at once.
 * startDownload gives the download manager a copy of the package and a fixed Config, and returns
 * the manager's progress Observable. favorMaterial sends its request in the view model's coroutine
 * scope.
 */
package com.sysalor.material.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.work.d0_2
import app.config.AppConfig
import com.bumptech.glide.PanelUtil
import com.sysalor.editor.repository.bg.BgPipelineStep
import com.sysalor.material.api.MaterialApi2
import com.sysalor.material.bean.ThemeInfo
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.api.MaterialApi
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.repositorys.material.MaterialDbRepository
import com.sysalor.material.util.download.Config
import com.sysalor.material.util.download.MaterialDownloadManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class MaterialCenterViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The download is given bean.clone() rather than the caller's own object; no bean, no
     * download (null).
     */
    fun downloadMaterial(bean: MaterialPackageBean?): Observable<Int>? = bean?.let {
        // A list card holds its theme alone (ThemePackageMapper type 1): the theme's materials
        // come from the server first (getThemesInfo), and the card keeps them.
        if (it.materialBeans.orEmpty().any { material -> material.pic.isNullOrEmpty() }) {
            // The request map is a new HashMap copied from AppConfig.cacheMap, so putting
            // subject_id does not change the shared map.
            MaterialApi2.getApiService().getThemesInfo(HashMap(AppConfig.cacheMap).apply { put("subject_id", it.themeId) })
                .subscribeOn(Schedulers.io())
                .map(BgPipelineStep<ThemeInfo, MutableList<MaterialDbBean>>(27))
                .flatMap { materials -> startDownload(it.apply { materialBeans = materials }) }
        } else {
            // A null or empty materialBeans list makes any() false, so such a package also skips
            // the server call and downloads directly.
            startDownload(it)
        }
    }

    private fun startDownload(it: MaterialPackageBean) =
        MaterialDownloadManager.newBuilder()
            .setMaterialPackageBean(it.clone())
            .setConfig(Config().apply {
                analPrefix = d0_2.analPrefix
                isGiveFreeUseDate = false
            })
            .startDownload()

    fun getMaterialByThemeIdLiveData(themeId: String) =
        MaterialDbRepository.instance.let {
            PanelUtil.getMaterialRepository().observePackagesByThemeId(themeId)
                .map {
                    // Only the first package stored for the theme is emitted, and an empty result
                    // becomes null rather than an error.
                    if (it.isEmpty()) null else it[0]
                }
        }

    fun favorMaterial(themeId: String) {
        // Because the call runs in viewModelScope, it is cancelled when the view model is cleared,
        // and nothing is returned to the caller.
        viewModelScope.launch {
            MaterialApi.favorMaterial(themeId)
        }
    }
}
