/*
 * Resolves a material image reference to local files, returning the original string when no local
 * copy is found. Spiral materials need an unpacked folder holding both a background and a
 * foreground image. Other types look for a single file named after the last path segment.
 * picExists runs the same lookup and then checks that the returned paths exist.
 */
package com.sysalor.editor.manager

import android.os.Environment
import android.text.TextUtils
import com.sysalor.common.BaseContext
import com.sysalor.common.util.EnvironmentUtil
import com.sysalor.common.util.FileUtil
import com.sysalor.editor.util.MaterialFileManager
import com.sysalor.material.util.MaterialCategory
import java.io.File

object QuickArtLocalDataManager {
    const val IMAGE_FOLDER_NAME = "materialImage"

    val BG_NAMES = "bg.webp,bg.png,bg.jpg".split(",").toTypedArray()
    val FG_NAMES = "fg0.webp,fg0.png,fg0.jpg".split(",").toTypedArray()

    /**
     * 获取图片
     *
     * @param pic  本地图片、网络图片
     * @param type 图片类别
     * @return 返回结果<first:图片,second:拆分图片>
     */
    fun getLocalPicImage(pic: String, type: Int): Pair<String, String> {
        // For spiral materials, both bg and fg must exist, or the pair falls back to (pic, "") and
        // the split image is dropped.
        return if (type == MaterialCategory.SPIRAL.categoryid) {
            val bgImage = getBgImage(pic)
            val fgImage = getFgImage(pic)
            if (bgImage != null && bgImage.exists() && fgImage != null && fgImage.exists()) {
                Pair(bgImage.absolutePath, fgImage.absolutePath)
            } else {
                Pair(pic, "")
            }
        } else if (type == MaterialCategory.SKY_TEMPLATE_MATERIAL.categoryid) {
            // The folder name is the last segment without ".zip", so "a/b/c.zip" becomes folder
            // "c".
            val fileName = getUrlName(pic)
            val materialFolderFile = skyTemplateMaterialFolderFile
            val bgImage = File(
                materialFolderFile, fileName?.replace(
                    ".zip", ""
                )
            )
            if (bgImage.exists()) {
                Pair(bgImage.absolutePath, "")
            } else {
                Pair(pic, "")
            }
        } else {
            val fileName = getUrlName(pic)
            val bgImage = File(imageFolderFile, fileName)
            if (bgImage.exists()) {
                Pair(bgImage.absolutePath, "")
            } else {
                Pair(pic, "")
            }
        }
    }

    /**
     * An empty second path means a single-image result, and only the first path is checked; any
     * exception during lookup is reported as false.
     */
    fun picExists(pic: String, type: Int): Boolean {
        return try {
            val localPicImage = getLocalPicImage(pic, type)
            if (TextUtils.isEmpty(localPicImage.second)) {
                File(localPicImage.first).exists()
            } else {
                FileUtil.isFileExist(localPicImage.first) && FileUtil.isFileExist(
                    localPicImage.second
                )
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Each read resolves the folder again and calls mkdirs, whose result is ignored, so a failure
     * still returns the File.
     */
    val imageFolderFile: File?
        get() {
            val imageFolderFile =
                getDestFolderFile(Environment.DIRECTORY_PICTURES, IMAGE_FOLDER_NAME)
            imageFolderFile?.mkdirs()
            return imageFolderFile
        }

    /**
     * Joins the parts into a relative path such as "Pictures/materialImage/" and resolves it
     * through EnvironmentUtil against the app context.
     */
    fun getDestFolderFile(environmentType: String, folderName: String): File? {
        return EnvironmentUtil.getInternalStorageDirectory(
            BaseContext.context,
            environmentType + File.separator + folderName + File.separator
        )
    }

    val skyTemplateMaterialFolderFile: File?
        get() = null

    /**
     * Empty input gives "". Otherwise the text after the last '/' is returned, and a trailing
     * slash yields "". The function never returns null.
     */
    fun getUrlName(url: String): String? {
        return if (TextUtils.isEmpty(url)) {
            ""
        } else {
            val split = url.split("/".toRegex()).toTypedArray()
            split[split.size - 1]
        }
    }

    fun getBgImage(pic: String): File? {
        val fileName = getUrlName(pic)
        // replace removes every ".zip" in the name, not only a suffix.
        val bgFolder = File(imageFolderFile, fileName?.replace(".zip", ""))
        // A missing folder gives null, which makes getLocalPicImage fall back to the original pic.
        return if (bgFolder.exists()) {
            MaterialFileManager.search3DImageFiles(bgFolder, BG_NAMES)
        } else null
    }

    fun getFgImage(pic: String): File? {
        val fileName = getUrlName(pic)
        val fgFolder = File(imageFolderFile, fileName?.replace(".zip", ""))
        return if (fgFolder.exists()) {
            MaterialFileManager.search3DImageFiles(fgFolder, FG_NAMES)
        } else null
    }
}
