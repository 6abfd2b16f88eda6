/*
 * Finishes handling of a downloaded material. Each constructor records which kind of material it
 * wraps as taskType (0, 1 or 2), along with the URL, the target folder name and an extra value,
 * and run() dispatches on that code. For IMaterialBean tasks, run unpacks spiral zips, points the
 * bean's load handles at local files and sends download-success analytics. MaterialDbBean tasks
 * are handed to PhotoFrameDownLoad.unzipMaterial and MaterialPackageBean tasks to
 * SingleDownload.applyDownloadedPath. Because the class implements the RxJava Action interface, it
 * can be passed wherever a no-argument callback of that type is accepted.
 */
package com.sysalor.editor.repository

import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysisMaterial
import com.sysalor.common.analytics.withAnalytics
import com.sysalor.editor.bean.IMaterialBean
import com.sysalor.editor.manager.QuickArtLocalDataManager
import com.sysalor.editor.util.MaterialFileManager
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.download.Config
import com.sysalor.material.util.download.PhotoFrameDownLoad
import com.sysalor.material.util.download.SingleDownload
import java.io.File
import java.io.Serializable

class MaterialDownloadTask : io.reactivex.functions.Action {

    /**
     * Selects the branch in run(): 0 for IMaterialBean, 1 for MaterialDbBean and 2 for
     * MaterialPackageBean; only the constructors set it and it never changes.
     */
    private val taskType: Int
    private val material: Serializable
    private val downloadUrl: String
    /**
     * Holds a File (the parent download directory) for type 0 and a Config for types 1 and 2; run
     * casts it back according to taskType.
     */
    private val extra: Any?
    private val folderName: String

    constructor(
        material: IMaterialBean,
        downloadUrl: String,
        extra: File?,
        folderName: String
    ) {
        this.taskType = 0
        this.material = material
        this.downloadUrl = downloadUrl
        this.extra = extra
        this.folderName = folderName
    }

    /**
     * This constructor and the next take the same kinds of arguments in a different order, so the
     * material's type decides which one applies and whether taskType becomes 2 or 1.
     */
    constructor(
        material: MaterialPackageBean,
        downloadUrl: String,
        folderName: String,
        extra: Config
    ) {
        this.taskType = 2
        this.material = material
        this.downloadUrl = downloadUrl
        this.folderName = folderName
        this.extra = extra
    }

    constructor(
        downloadUrl: String,
        folderName: String,
        material: MaterialDbBean,
        extra: Config
    ) {
        this.taskType = 1
        this.downloadUrl = downloadUrl
        this.folderName = folderName
        this.material = material
        this.extra = extra
    }

    override fun run() {
        when (taskType) {
            0 -> {
                val materialBean = material as IMaterialBean
                // Spiral materials arrive as a zip holding background and foreground images
                if (materialBean.categoryId == MaterialCategory.SPIRAL.categoryid && downloadUrl.endsWith(
                        ".zip"
                    )
                ) {
                    // The zip is unpacked under the path formed by extra joined with folderName
                    // before the background and foreground images are looked up by URL below.
                    MaterialFileManager.unZipSpiral(
                        "${(extra as File?)?.absolutePath}${File.separator}$folderName"
                    )
                    val bgFile = QuickArtLocalDataManager.getBgImage(downloadUrl)?.absolutePath
                    val fgFile = QuickArtLocalDataManager.getFgImage(downloadUrl)?.absolutePath
                    if (bgFile != null) {
                        materialBean.picMaterialLoadSealed = MaterialLoadSealed.FileMaterial(bgFile)
                    }
                    if (fgFile != null) {
                        materialBean.fgMaterialLoadSealed = MaterialLoadSealed.FileMaterial(fgFile)
                    }
                }
                // This check runs after the spiral step, so when the picture exists locally its
                // file replaces any background handle assigned above.
                if (QuickArtLocalDataManager.picExists(downloadUrl, materialBean.categoryId)) {
                    materialBean.isDownloading = false
                    materialBean.isExists = true
                    materialBean.picMaterialLoadSealed = MaterialLoadSealed.FileMaterial(
                        QuickArtLocalDataManager.getLocalPicImage(downloadUrl, materialBean.categoryId).first
                    )
                }
                // The analytics below are sent for every type 0 task, whether or not the local
                // picture was found.
                analysisMaterial(materialBean.themeId, 3)
                // Keeps the first ten characters of themeId; for example, themeId "abcdefghij42"
                // with categoryId 5 gives the combined param "abcdefghij_5".
                val analytyicsId = materialBean.themeId.substring(0, 10)
                com.bumptech.glide.MediaHelpers.countDownloadSuccess(materialBean.categoryId, analytyicsId)
                withAnalytics()
                    .setEvent("素材数据_下载成功")
                    .addParams("素材类型", materialBean.categoryId.toString())
                    .addParams("专题名称", materialBean.themeTitle.toString())
                    .addParams("专题Id", materialBean.themeId.toString())
                    .addParams("专题Id及分类", "${analytyicsId}_${materialBean.categoryId}")
                    .apply(BaseContext.context)
            }
            1 -> {
                PhotoFrameDownLoad.unzipMaterial(
                    downloadUrl,
                    folderName,
                    material as MaterialDbBean,
                    extra as Config
                )
            }
            else -> {
                // Reached for taskType 2; the casts hold because only the MaterialPackageBean
                // constructor sets that code.
                SingleDownload.applyDownloadedPath(
                    material as MaterialPackageBean,
                    downloadUrl,
                    folderName,
                    extra as Config
                )
            }
        }
    }
}
