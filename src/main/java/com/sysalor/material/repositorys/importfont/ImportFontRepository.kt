package com.sysalor.material.repositorys.importfont

import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.TTFParser
import java.io.File

/**
 * Fonts the user imports from a file: each becomes a downloaded font package of its own.
 */
class ImportFontRepository {

    companion object {
        val instance: Lazy<ImportFontRepository> = lazy(ImportFontRepositoryInstance)

        /**
         * A downloaded font package for the font file at path; the file path serves as theme id
         * and picture, and the font's own name (or the file name) as title.
         */
        fun createPackageBean(path: String): MaterialPackageBean {
            val file = File(path)
            val parser = TTFParser()
            parser.parse(path)
            val title = parser.fontName ?: file.nameWithoutExtension
            val categoryId = MaterialCategory.Font.categoryid
            val material = MaterialDbBean()
            material.categoryId = categoryId
            material.id = path
            material.pic = path
            material.themeTitle = title
            material.themeName = title
            val bean = MaterialPackageBean()
            bean.addTime = System.currentTimeMillis()
            bean.themeId = path
            bean.themePackageId = path
            bean.categoryId = categoryId
            bean.themePackageTitle = title
            bean.themePackageMainPic = path
            bean.materialBeans = mutableListOf(material)
            bean.isDownload = true
            return bean
        }
    }
}
