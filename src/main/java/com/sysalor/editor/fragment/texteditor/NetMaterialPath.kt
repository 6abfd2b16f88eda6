package com.sysalor.editor.fragment.texteditor

import com.google.gson.Gson
import com.sysalor.editor.viewmodel.TextEditViewModel
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Local path of a downloaded net material: a file material is its own path; a remote picture is
 * looked up in the stored package of its theme. Null while nothing is downloaded.
 */
suspend fun TextEditViewModel.getNetMaterialPathRaw(sealed: MaterialLoadSealed, themeId: String = ""): String? =
    withContext(Dispatchers.IO) {
        when (sealed) {
            is MaterialLoadSealed.FileMaterial -> sealed.filePath
            is MaterialLoadSealed.UriMaterial -> {
                val pic = sealed.uri?.toString()
                val json = pic?.let {
                    MaterialLocalData.getInstance().byNormal().getMaterialPackageBeanByThemeId(themeId, it)
                }
                if (json.isNullOrBlank()) null
                else try {
                    Gson().fromJson(json, MaterialPackageBean::class.java)?.materialBeans?.firstOrNull()?.pic
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        }
    }
