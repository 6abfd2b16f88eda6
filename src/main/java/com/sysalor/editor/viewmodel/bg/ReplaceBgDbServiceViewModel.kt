/*
 * Checks and refreshes whether background materials are stored locally. materialIsExists queries
 * the local material store on the IO dispatcher and converts the result to a MaterialPackageBean.
 * updateMaterialIsExists runs that lookup for each BgBean and rewrites its flags and package from
 * the result. startDownload hands a package to MaterialDownloadManager and returns its
 * Observable<Int>.
 */
package com.sysalor.editor.viewmodel.bg

import io.reactivex.Observable
import androidx.lifecycle.ViewModel
import com.sysalor.common.BaseContext
import com.sysalor.editor.R
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.bean.material.isVipMaterial
import com.sysalor.editor.util.toBean
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.util.download.Config
import com.sysalor.material.util.download.MaterialDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 本地数据
 */
class ReplaceBgDbServiceViewModel : ViewModel() {

    suspend fun materialIsExists(themeId: String, pic: String): MaterialPackageBean? {
        return withContext(Dispatchers.IO){
            val packageBean = MaterialLocalData.getInstance()
                .byNormal()
                .getMaterialPackageBeanByThemeId(themeId, pic)
                    .toBean(com.sysalor.material.bean.db.MaterialPackageBean::class.java)
            packageBean
        }

    }

    fun startDownload(materialPackageBean: MaterialPackageBean): Observable<Int> {
        // Only the first material in the package is inspected. If it is a VIP material, its
        // freePeriodDate is set to "1" before the download starts. An empty materialBeans list
        // makes get(0) throw IndexOutOfBoundsException.
        val bean = materialPackageBean.materialBeans?.get(0)
        if (bean?.isVipMaterial() == true) {
            materialPackageBean.materialBeans?.get(0)?.freePeriodDate = "1"
        }
        val config = Config()
        config.analPrefix = BaseContext.getString(R.string.anal_editor_bg_material)
        // The config tags the download with the editor background analPrefix string and turns off
        // isGiveFreeUseDate.
        config.isGiveFreeUseDate = false
        return MaterialDownloadManager.Builder()
            .setConfig(config)
            .setMaterialPackageBean(materialPackageBean)
            .startDownload()
    }

    //所有是否存在更新
    suspend fun updateMaterialIsExists(list: List<BgBean>) {
        withContext(Dispatchers.IO){
            for (bgBean in list) {
                // A bean without a materialPackageBean is skipped and keeps its current flags.
                bgBean.materialPackageBean?.run {
                    // Only a FileMaterial load state supplies a path. Any other state looks up
                    // with an empty pic.
                    val pic = (bgBean.materialLoadSealed as? MaterialLoadSealed.FileMaterial)?.filePath?:""
                    val packageBean = materialIsExists(themeId, pic)
                    if (packageBean != null) {
                        bgBean.isExists = true
                        bgBean.isDownloading = false
                        // The locally stored package replaces the bean's own, so later code works
                        // with the stored copy.
                        bgBean.materialPackageBean = packageBean
                    } else {
                        bgBean.isExists = false
                        bgBean.isDownloading = false
                        bgBean.materialPackageBean?.run {
                            // When nothing is stored, the first material's pic is set to the same
                            // path that was used in the lookup.
                            val material = materialBeans?.get(0)
                            material?.pic = pic
                        }
                    }
                }
            }
        }
    }
}
