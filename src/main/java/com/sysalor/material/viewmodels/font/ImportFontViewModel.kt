/*
 * Copies a font file picked by the user into the font category's download folder, checks that it
 * parses to a named font and saves it as a material package. importFont runs the work on the IO
 * dispatcher and turns any thrown error into null. import then checks the path, copies the file,
 * parses it, cleans up on failure and saves, in that order.
 */
package com.sysalor.material.viewmodels.font

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.prirara.retouch.App
import com.bumptech.glide.PanelUtil
import com.sysalor.material.bean.FileDirectoryBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.repositorys.importfont.ImportFontRepository
import com.sysalor.material.repositorys.material.MaterialDbRepository
import com.sysalor.common.util.FileUtil
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.TTFParser
import com.sysalor.material.util.download.MaterialDownloadManager
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImportFontViewModel(application: Application) : AndroidViewModel(application) {

    suspend fun importFont(fileBean: FileDirectoryBean): MaterialPackageBean? {
        return withContext(Dispatchers.IO) {
            try {
                import(fileBean)
            } catch (e: Throwable) {
                null
            }
        }
    }

    private fun import(fileBean: FileDirectoryBean): MaterialPackageBean? {
        val fontRepository = ImportFontRepository.instance.value
        val file = MaterialDownloadManager.getDestFolderFileByCategoryId(MaterialCategory.Font.categoryid)
        val destPath = file?.absolutePath + File.separator + fileBean.titleName
        val destFolderPath = File(file?.absolutePath.toString()).canonicalPath + File.separator
        // A titleName such as ../x resolves outside the folder, so this canonical prefix check
        // rejects it before anything is written.
        if (!File(destPath).canonicalPath.startsWith(destFolderPath)) {
            return null
        }
        val uri = fileBean.uri
        // A content uri is used when present, and the plain path is used only when uri is null.
        val inputStream: InputStream =
            uri?.let { App.instance.contentResolver.openInputStream(it) }
                ?: FileInputStream(File(fileBean.path))

        val isOk = FileUtil.writeFile(destPath, inputStream)

        // 判断字体的Name有没有？没有就是导入错误
        val ttf = TTFParser()
        // A parse error is swallowed here, so only fontName and isOk decide whether the import is
        // kept.
        runCatching { ttf.parse(destPath) }
        val fontName = ttf.fontName
        if (fontName.isNullOrEmpty() || !isOk) {
            // The copied file is removed after a failed write or a font with no name, so no bad
            // file stays in the font folder.
            File(destPath).delete()
            return null
        }

        val packageBean = ImportFontRepository.createPackageBean(destPath)
        val fontDataRepository = MaterialDbRepository.instance
        PanelUtil.getMaterialRepository().savePackages(listOf(packageBean),false)
        return packageBean
    }
}
