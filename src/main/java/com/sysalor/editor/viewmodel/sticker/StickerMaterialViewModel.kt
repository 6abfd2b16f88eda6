/*
 * Loads sticker material packages for one tab from local storage or the server, and starts package
 * downloads. Server packages get the tab's apiType (an empty string when that is null),
 * description and main picture copied onto them. They then reach the caller either through the
 * returned Observable or through downloadSourceMaterialPackageBean. The suspend checks and updates
 * run on the IO dispatcher.
 */
package com.sysalor.editor.viewmodel.sticker

import io.reactivex.Observable
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import com.sysalor.common.BaseContext
import com.sysalor.editor.R
import com.sysalor.editor.bean.sticker.StickerTabBean
import com.sysalor.editor.repository.sticker.MaterialStickerRepository
import com.sysalor.editor.viewmodel.BaseAndroidViewModel
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.util.download.Config
import com.sysalor.material.util.download.MaterialDownloadManager
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.debug.RetouchRegistry

class StickerMaterialViewModel(
    var stickerTabBean: StickerTabBean,
    application: Application
) : BaseAndroidViewModel(application) {

    /**
     * Holds the server package set by loadServiceMaterialData; it stays null until that load
     * succeeds, and once it is non-null further loads are skipped.
     */
    var downloadSourceMaterialPackageBean = MutableLiveData<MaterialPackageBean?>()

    fun getMaterialByThemePackageId(
        themePackageId: String,
        themeId: String
    ): Observable<MaterialPackageBean> {
        // The stream is already switched to io for work and main thread for delivery, so doOnNext
        // edits each package on the main thread before subscribers see it.
        return MaterialStickerRepository.getInstance()
            .getMaterialByThemePackageId(themePackageId, themeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // themePackageId is taken from the tab's apiType, not from the themePackageId
                // argument.
                it.themePackageId = stickerTabBean.apiType ?: ""
                it.themePackageDescription = stickerTabBean.themePackageDescription
                it.themePackageMainPic = stickerTabBean.themePackageMainPic
            }
    }

    fun getLocalMaterialByThemeIdLiveData(themeId: String): LiveData<MaterialPackageBean?> {
        return MaterialStickerRepository.getInstance()
            .getLocalMaterialByThemeIdLiveData(themeId)
    }

    fun getServiceMaterialData(themePackageId: String): Observable<MaterialPackageBean> {
        // No schedulers or tab fields are applied here; loadServiceMaterialData adds both.
        return MaterialStickerRepository.getInstance().getServiceMaterialData(themePackageId)
    }

    fun loadServiceMaterialData(themePackageId: String) {
        // Only a null value lets a request start, so a successful load happens at most once per
        // instance.
        if (downloadSourceMaterialPackageBean.value != null) {
            RetouchRegistry.lock.debug("贴纸素材下载数据存在， 不再请求数据")
            return
        }

        // The subscription is kept in the base class's compositeDisposable rather than returned to
        // the caller.
        compositeDisposable.add(getServiceMaterialData(themePackageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it.themePackageId = stickerTabBean.apiType ?: ""
                it.themePackageDescription = stickerTabBean.themePackageDescription
                it.themePackageMainPic = stickerTabBean.themePackageMainPic

                // Setting value directly works because observeOn already moved delivery to the
                // main thread.
                downloadSourceMaterialPackageBean.value = it
            }, {
                // On error the LiveData stays null, so a later call will request again.
                it.printStackTrace()
            }))
    }

    suspend fun localMaterialIsExists(themeId: String): Boolean {
        return withContext(Dispatchers.IO) {
            MaterialStickerRepository.getInstance().localMaterialIsExists(themeId)
        }
    }

    suspend fun updateMaterialFreeDate(themeId: String) {
        withContext(Dispatchers.IO) {
            MaterialStickerRepository.getInstance().updateMaterialFreeDate(themeId)
        }
    }

    fun startDownload(materialPackageBean: MaterialPackageBean): Observable<Int> {
        // analPrefix comes from a string resource, and isGiveFreeUseDate is turned on for every
        // sticker download.
        val config = Config()
        config.analPrefix = BaseContext.getString(R.string.anal_editor_sticker_material)
        config.isGiveFreeUseDate = true
        return MaterialDownloadManager.Builder()
            .setConfig(config)
            .setMaterialPackageBean(materialPackageBean)
            .startDownload()
    }
}
