/*
 * Downloads a 3D background package through SingleDownload, then extracts it and picks out its
 * background and foreground images once the download completes. unZip3DBackground unzips the
 * archive and searches the folder named after the archive, without its extension, for bg.* and
 * fg0.* images. It copies each image it finds into a destination folder under a name prefixed with
 * that folder's name, deletes the extracted folder and returns both copied paths. download passes
 * the Background category folder as the destination for both images, then writes the returned
 * paths and the free-period value onto the package's first material bean.
 */
package com.sysalor.material.util.download

import io.reactivex.Observable
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.repositorys.MaterialCenterRepository
import com.sysalor.common.util.FileUtil
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.isVipMaterial
import com.sysalor.material.util.log
import java.io.File

class ThreeDBgDownloadEntity : MaterialDownloadEntity {
    /**
     * Extensions are tried in this order, so if a folder holds both bg.webp and bg.png, bg.webp is
     * picked.
     */
    private val IMAGE_MINE_TYPE = arrayListOf("webp", "png", "jpg", "jpeg")

    // 按列表顺序查找第一个存在的图片文件
    private fun searchFile(file: File, searchList: List<String>): File? {
        // Only index 0 of FileUtil.searchFile's result is used, so when one pattern matches
        // several files, the order that helper returns decides which file is picked.
        for (item in searchList) {
            val searchFileList = FileUtil.searchFile(file, item)
            if (searchFileList.isNotEmpty()) {
                return searchFileList[0]
            }
        }
        return null
    }

    /**
     * 加载 3D 背景
     */
    fun unZip3DBackground(
        filePath: String,
        bgFileDestFolderPath: String,    // 3d bg 目标文件夹
        fgFileDestFolderPath: String     // 3d fg 目标文件夹
    ): Pair<String?, String?> {
        FileUtil.unZip(filePath)

        // file path without extension
        val fileNameWithoutExtension = filePath.substring(0, filePath.lastIndexOf("."))
        // For filePath "/x/3d/abc.zip" this is the folder "/x/3d/abc", which is where the images
        // are searched for after unZip.
        val file = File(fileNameWithoutExtension)

        val srcFileList = file.listFiles()
        //判断是不是解压的3d bg
        var bgSrcFile: File? = null
        var fgSrcFile: File? = null
        // If listFiles gives null or an empty array, nothing is copied or deleted and the method
        // returns Pair(null, null).
        if (!srcFileList.isNullOrEmpty()) {

            val bgSearchList = IMAGE_MINE_TYPE.map {
                "bg.$it"
            }
            bgSrcFile = searchFile(file, bgSearchList)


            val fgSearchList = IMAGE_MINE_TYPE.map {
                "fg0.$it"
            }
            fgSrcFile = searchFile(file, fgSearchList)

            var destBgFilePath: String? = null
            if (bgSrcFile != null) {
                log(msg = "背景文件存在， 复制----")
                // The folder path is joined directly, so it must end with a separator; with folder
                // name abc and bg.png the copy is named abc_bg.png inside it.
                destBgFilePath = "${bgFileDestFolderPath}${file.name}_${bgSrcFile.name}"
                FileUtil.copyFile(bgSrcFile.absolutePath, destBgFilePath)
            }

            var destFgFilePath: String? = null
            if (fgSrcFile != null) {
                log(msg = "背景文件存在， 复制----")
                destFgFilePath = "${fgFileDestFolderPath}${file.name}_${fgSrcFile.name}"
                FileUtil.copyFile(fgSrcFile.absolutePath, destFgFilePath)
            }

            // The extracted folder is removed only after both copies, so the returned paths point
            // at the copies.
            if (FileUtil.isFolderExist(file.absolutePath)) {
                FileUtil.deleteFile(file.absolutePath)
            }
            // Either element is null when its image was not found.
            return Pair(destBgFilePath, destFgFilePath)

        }
        return Pair(null, null)
    }

    override fun download(materialPackageBean: MaterialPackageBean, config: Config): Observable<Int> {
        // Both folder paths get a trailing separator here because unZip3DBackground appends file
        // names to them directly.
        val destPath =
            "${MaterialDownloadManager.getDestFolderFileByCategoryId(materialPackageBean.categoryId ?: 0)?.absolutePath}${File.separator}"
        val imageSaveFolderPath =
            "${
                MaterialDownloadManager.getDestFolderFileByCategoryId(MaterialCategory.Background.categoryid)?.absolutePath
            }${File.separator}"
        // The archive is later looked for at destPath plus this name, taken from the first
        // material bean's pic.
        val fileName = FileUtil.getFileName(materialPackageBean.materialBeans?.get(0)?.pic)
        // doOnComplete runs only when the download Observable completes, on the thread that
        // signals completion, and not on error.
        return SingleDownload().download(materialPackageBean, config).doOnComplete {
            val filePath = "$destPath$fileName"
            // Background and foreground images both go to the Background category folder.
            val unZipResult = unZip3DBackground(filePath, imageSaveFolderPath, imageSaveFolderPath)
            materialPackageBean.materialBeans?.get(0)?.picBgImage = unZipResult.first
            materialPackageBean.materialBeans?.get(0)?.picFgImage = unZipResult.second
            materialPackageBean.materialBeans?.get(0)?.let {
                if (it.isVipMaterial()) {
                    // Only VIP materials get a free period: the date string of its end when
                    // giveFreeUseDate is set, otherwise "1".
                    it.freePeriodDate =
                        if (config.isGiveFreeUseDate) MaterialCenterRepository.dateString else "1"
                }
            }
        }
    }
}
