/*
 * Turns a saved template-text package into editor layers. It splits the first material's
 * picBgImage into its parent directory and folder name and passes both to Template.parseToLayer.
 * Any exception is printed and null is returned.
 */
package com.sysalor.editor.repository.text

import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.template.Template
import com.sysalor.material.bean.db.MaterialPackageBean
import java.io.File

class TemplateTextRepository {
    companion object {
        val instance by lazy {
            TemplateTextRepository()
        }
    }

    suspend fun parseTemplateTextData(materialPackageBean: MaterialPackageBean): ArrayList<LayerData>? {
        try {
            // A null material list or a missing path also yields null.
            val fullPath = materialPackageBean.materialBeans?.get(0)?.picBgImage
            if (fullPath != null) {
                val templatePath = File(fullPath).parent
                val templatePathDir = File(fullPath).name
                return Template.parseToLayer(templatePath!!, templatePathDir)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
