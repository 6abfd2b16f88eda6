/*
 * A serializable result of a material pick, passed as an Intent extra under MATERIAL_RESULT_DATA
 * and read back with result().
 */
package com.sysalor.material.bean

import android.content.Intent

import java.io.Serializable

data class MaterialResult(
    var categoryId: Int,
    var themeId: String,
    var themePackageId: String,
    var materialDbBeanId: String,
    var pic: String = "",
    var needSelect: Boolean = false,
) : Serializable {
    companion object {
        const val MATERIAL_RESULT_DATA = "material_result_data"

        /**
         * Returns null if the intent is null, the extra is missing, or the extra holds another
         * type.
         */
        fun result(intent: Intent?): MaterialResult? {
            val data = intent?.getSerializableExtra(MATERIAL_RESULT_DATA)
            return if (data is MaterialResult) {
                data
            } else {
                null
            }
        }
    }
}
