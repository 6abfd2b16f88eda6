/*
 * Opens EditorActivity with the image URI set as the intent data, and optionally adds
 * EditorMaterialJumpData as an extra under MATERIAL_JUMP_DATA. It also holds the shared preference
 * key and the request codes used around the editor.
 */
package com.sysalor.editor.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sysalor.router.bean.material.EditorMaterialJumpData

object EditorActivityObj {
    const val KEY_EDITOR_SORT_HINT = "key_editor_sort_hint"
    /**
     * This is the same string that FilterActivity uses for its MATERIAL_DATA key.
     */
    const val MATERIAL_JUMP_DATA = "MATERIAL_DATA"

    /**
     * These request codes are consecutive (1200 to 1203) and all different, so a result handler
     * can tell the four flows apart by code alone.
     */
    const val REQUEST_SUB_VIP = 1200
    const val REQUEST_ADD_STICKER = 1201
    const val REQUEST_EXPORT_REMOVE_WATERMARK_SUB_VIP = 1202
    const val REQUEST_MAIN_CLICK_WATERMARK_SUB_VIP = 1203

    fun startActivity(context: Context, imageUri: Uri) {
        val intent = Intent(context, EditorActivity::class.java)
        intent.data = imageUri
        context.startActivity(intent)
    }

    fun startActivity(
        context: Context,
        imageUri: Uri,
        editorMaterialJumpData: EditorMaterialJumpData
    ) {
        val intent = Intent(context, EditorActivity::class.java)
        intent.data = imageUri
        intent.putExtra(MATERIAL_JUMP_DATA, editorMaterialJumpData)
        context.startActivity(intent)
    }
}
