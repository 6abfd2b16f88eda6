package com.sysalor.material.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.work.d0_2
import com.bumptech.glide.e_2
import com.sysalor.material.api.MaterialApi
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.repositorys.material.MaterialDbRepository
import com.sysalor.material.util.download.Config
import com.sysalor.material.util.download.MaterialDownloadManager
import kotlinx.coroutines.launch

class MaterialCenterViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The download is given bean.clone() rather than the caller's own object; no bean, no
     * download (null).
     */
    fun downloadMaterial(bean: MaterialPackageBean?) = bean?.let {
        MaterialDownloadManager.newBuilder()
            .setMaterialPackageBean(it.clone())
            .setConfig(Config().apply {
                analPrefix = d0_2.f
                isGiveFreeUseDate = false
            })
            .startDownload()
    }

    fun getMaterialByThemeIdLiveData(themeId: String) =
        MaterialDbRepository.instance.let {
            e_2.i().observePackagesByThemeId(themeId)
                .map {
                    // When no row matches themeId, observers get null instead of an empty list;
                    // otherwise they get only the first row.
                    if (it.isEmpty()) null else it[0]
                }
        }

    fun favorMaterial(themeId: String) {
        // This runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and its
        // result is not returned to the caller.
        viewModelScope.launch {
            MaterialApi.favorMaterial(themeId)
        }
    }
}
