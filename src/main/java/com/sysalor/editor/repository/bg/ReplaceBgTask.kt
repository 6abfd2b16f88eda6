/*
 * Runs as an RxJava Action that finalises a background material. Mode 0 points a BgBean at a local
 * file, and every other mode unzips a .zip package when the material path names one, then marks
 * the item as downloaded.
 */
package com.sysalor.editor.repository.bg

import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.repository.replacebg.ReplaceBgMaterialRepository
import com.sysalor.editor.util.MaterialFileManager
import com.sysalor.material.bean.MaterialLoadSealed
import io.reactivex.functions.Action
import java.io.File
import java.io.Serializable

/**
 * payload and target are cast according to mode, so a mismatched pair throws ClassCastException
 * only when run executes.
 */
class ReplaceBgTask(val payload: Serializable, val target: Any, val mode: Int) : Action {

    override fun run() {
        when (mode) {
            // 把本地文件设置为背景素材
            0 -> {
                val bgBean = payload as BgBean
                val file = target as File
                bgBean.materialLoadSealed = MaterialLoadSealed.FileMaterial(file.absolutePath)
            }
            else -> {
                val materialDataItem = payload as MaterialDataItemBean
                // Only the pic of the first material bean is used; a missing package, list or bean
                // yields no .zip path and skips the unzip.
                val webPath = materialDataItem.materialPackageBean?.materialBeans?.get(0)?.pic ?: ""
                // 素材为 zip 时解压
                if (webPath.endsWith(".zip")) {
                    val unZipPath =
                        ReplaceBgMaterialRepository.getOtherDownloadFolder()?.absolutePath + File.separator + ReplaceBgMaterialRepository.getLastPathSegment(
                            webPath
                        )
                    MaterialFileManager.unZipSpiral(unZipPath)
                }
                // Set after any unzip call returns, and also when no unzip was needed.
                materialDataItem.isDownloading = false
                materialDataItem.materialPackageBean?.isDownload = true
            }
        }
    }
}
