/*
 * Serves the clipboard photo-frame feature. Listing and downloading frame materials are passed
 * through to ServiceMaterialRepository, and getFrameInfoBean loads the layout description of a
 * chosen frame. That description is a FrameInfo.json file, read from the file system for
 * downloaded frames or from the app assets for bundled ones. It is returned together with the
 * folder holding it, so callers can find the frame's other files relative to that folder. One
 * shared instance is exposed through the companion object.
 */
package com.sysalor.editor.repository.clipboard

import io.reactivex.Observable
import android.text.TextUtils
import com.sysalor.common.BaseContext
import com.sysalor.common.util.FileUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.FrameInfoBean
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.repository.material.ServiceMaterialRepository
import com.sysalor.editor.util.GsonUtil
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData
import com.google.gson.Gson
import java.io.File

class ClipboardPhotoFrameRepository {

    /**
     * Returns the download Observable from ServiceMaterialRepository unchanged, passing the string
     * resource along with the bean.
     */
    fun downloadPhotoFrame(materialDataItemBean: MaterialDataItemBean): Observable<Int> {
        return ServiceMaterialRepository.instance.downloadMaterials(
            materialDataItemBean,
            BaseContext.getString(R.string.anal_clipboard_photo_frame)
        )
    }

    /**
     * Returns the folder of FrameInfo.json paired with its parsed content, or null on any failure.
     * An empty material list throws when reading item 0. A missing file or empty text leaves
     * frameInfoBean null, which the non-null assertion at the end turns into an exception. Parse
     * errors also throw. The catch maps each of these to null.
     */
    suspend fun getFrameInfoBean(bean: MaterialDataItemBean): Pair<String, FrameInfoBean>? {
        try {
            var frameInfoBean: FrameInfoBean? = null
            var folderPath = ""
            val assetsPicFolder = bean.materialPackageBean?.materialBeans?.get(0)?.pic
            // The first material's pic chooses the source: a pic containing editorFrame, or no pic
            // at all, is read from assets, and any other pic is treated as a downloaded frame.
            if (assetsPicFolder != null && !assetsPicFolder.contains("editorFrame")) {//联网下载的物料
                val themeId = bean.materialPackageBean?.themeId ?: ""
                // A frame used as its download completes may not be stored yet (the download
                // manager writes the row afterwards); its bean already holds the unpacked folder.
                (GsonUtil.fromJson(
                    MaterialLocalData.instance.byNormal()
                        .getMaterialPackageBeanByThemeId(themeId, assetsPicFolder),
                    MaterialPackageBean::class.java
                )?.materialBeans?.get(0) ?: bean.materialPackageBean?.materialBeans?.get(0))?.picBgImage
                    ?.let { picPath ->
                        FileUtil.searchFile1(File(picPath), "FrameInfo.json")
                            ?.let { frameInfoFile ->
                                FileUtil.readFile(frameInfoFile.absolutePath, "UTF-8")
                                    .let { frameInfoJson ->
                                        if (!TextUtils.isEmpty(frameInfoJson)) {
                                            // The returned folder is the parent directory of the
                                            // FrameInfo.json that was found, not the picBgImage
                                            // path that was searched.
                                            folderPath = frameInfoFile.parent
                                            val gson = Gson()
                                            frameInfoBean = gson.fromJson(
                                                frameInfoJson.toString(),
                                                FrameInfoBean::class.java
                                            )
                                        }
                                    }

                            }
                    }
            } else {//本地物料
                // For bundled frames the pic value is an asset folder with FrameInfo.json directly
                // inside it; for example, pic editorFrame/f1 reads editorFrame/f1/FrameInfo.json.
                val frameBgFolder = "$assetsPicFolder${File.separator}FrameInfo.json"
                FileUtil.readAssetsFile(frameBgFolder).let { frameInfoJson ->
                    if (!TextUtils.isEmpty(frameInfoJson)) {
                        folderPath = assetsPicFolder ?: ""
                        val gson = Gson()
                        frameInfoBean =
                            gson.fromJson(
                                frameInfoJson.toString(),
                                FrameInfoBean::class.java
                            )
                    }
                }
            }
            return Pair(folderPath, frameInfoBean!!)
        } catch (e: Exception) {
            return null
        }

    }

    fun getServiceMaterialDatas(
        page: Int,
        api: String
    ): Observable<List<MaterialDataItemBean>> {
        // Paging and the api name go straight through to ServiceMaterialRepository.
        val result = ServiceMaterialRepository.instance.getServiceMaterialDatas(
            page = page,
            api = api,
        )
        return result as Observable<List<MaterialDataItemBean>>
    }

    companion object {
        @JvmStatic fun getInstance() = instance
        /**
         * Created on first access; getInstance hands Java callers the same object.
         */
        @get:JvmName("instance") val instance by lazy { ClipboardPhotoFrameRepository() }
    }
}
