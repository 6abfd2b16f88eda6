/*
 * Looks up a single sticker package by theme in three ways: as LiveData from local storage, as a
 * one-shot local-then-network Observable, or as a plain existence check. Stored packages are
 * parsed with GsonUtil into MaterialPackageBean. The network path requests one item and takes the
 * first parsed entry. Free-date updates are passed straight through to the local store.
 */
package com.sysalor.editor.repository.sticker

import io.reactivex.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.sysalor.editor.util.GsonUtil
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.data.service.MaterialServiceData

class MaterialStickerRepository {
    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance") val instance by lazy {
            MaterialStickerRepository()
        }
    }

    fun getLocalMaterialByThemeIdLiveData(
        themeId: String
    ): LiveData<MaterialPackageBean?> {
        val stickerMaterialPackage =
            MaterialLocalData
                .instance
                .byLiveData()
                .getMaterialPackageBeanByThemeId(themeId)
        // Transforms each stored value as it changes; an empty value becomes null rather than
        // being parsed.
        return stickerMaterialPackage.map {
            if (it.isEmpty()) {
                null
            } else {
                return@map GsonUtil.fromJson<MaterialPackageBean>(
                    it,
                    MaterialPackageBean::class.java
                )
            }
        }
    }

    fun getMaterialByThemePackageId(
        themePackageId: String,
        themeId: String
    ): Observable<MaterialPackageBean> {
        // The local lookup runs when the Observable is subscribed, on the subscribing thread.
        return Observable.create<MaterialPackageBean> { emitter ->
            val stickerMaterialPackage =
                MaterialLocalData
                    .instance
                    .byNormal()
                    .getMaterialPackageBeanByThemeId(themeId)
            var materialPackageBean: MaterialPackageBean? = null
            if (!stickerMaterialPackage.isNullOrEmpty()) {
                materialPackageBean =
                    GsonUtil.fromJson(
                        stickerMaterialPackage,
                        MaterialPackageBean::class.java
                    )
            }
            // An empty bean stands for "not stored locally"
            emitter.onNext(materialPackageBean ?: MaterialPackageBean())
            emitter.onComplete()
        }
            .flatMap {
                // A blank themePackageId marks either the placeholder bean or a stored package
                // lacking one, and triggers a service fetch by the given themePackageId; otherwise
                // the local bean is emitted as is.
                if (it.themePackageId.isNullOrEmpty()) {
                    getServiceMaterialData(themePackageId)
                } else {
                    Observable.just(it)
                }
            }
    }

    fun getServiceMaterialData(themePackageId: String): Observable<MaterialPackageBean> {
        return MaterialServiceData
            .instance
            .getMaterialPackageBeanByThemePackageId(themePackageId, 1, 1)
            .map { GsonUtil.fromJsonToList(it, MaterialPackageBean::class.java)[0] }
            .map { it }
    }

    /**
     * Synchronous read on the caller's thread; returns true only when stored data for themeId is
     * non-null and non-empty.
     */
    fun localMaterialIsExists(themeId: String): Boolean {
        val stickerMaterialPackage = MaterialLocalData
            .instance
            .byNormal()
            .getMaterialPackageBeanByThemeId(themeId)
        return !stickerMaterialPackage.isNullOrEmpty()
    }

    /**
     * Same as the two-argument overload, with an empty string passed as freeDate.
     */
    suspend fun updateMaterialFreeDate(themeId: String) {
        MaterialLocalData
            .instance
            .updateMaterialFreeDate(themeId, "")
    }

    suspend fun updateMaterialFreeDate(themeId: String, freeDate: String) {
        MaterialLocalData
            .instance
            .updateMaterialFreeDate(themeId, freeDate)
    }
}
