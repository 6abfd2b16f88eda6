/*
 * Finishes a clipboard edit by clearing the editor project, deleting the project-clipboard folder
 * under filesDir and rendering the framed bitmap. Normally the bitmap goes to BitmapCache and the
 * activity closes; in independent use mode it is written to internal storage and exported.
 */
package com.sysalor.editor.fragment.clipboard

import android.net.Uri
import com.sysalor.common.util.FileUtil
import com.sysalor.common.util.saveImageToInternalDirectory
import com.sysalor.editor.EditorLib
import com.sysalor.editor.cache.BitmapCache
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveClipboardProject(
    private val fragment: ClipboardFragment,
) {
    suspend operator fun invoke() {
        // clearProject runs before saveWithFrame in both branches; a null editorView skips both
        // calls.
        fragment.editorView?.clearProject()

        if (!fragment.independentUseMode) {
            FileUtil.deleteFile("${EditorLib.getContext().filesDir.absolutePath}${File.separator}project-clipboard")
            BitmapCache.outputBitmap = fragment.editorView?.saveWithFrame()
            // Setting the result, hiding the loading view and finishing the activity are switched
            // to the main dispatcher.
            withContext(Dispatchers.Main) {
                SaveCloseActivity(fragment).invoke()
            }
        } else {
            FileUtil.deleteFile("${EditorLib.getContext().filesDir.absolutePath}${File.separator}project-clipboard")
            val bitmap = fragment.editorView?.saveWithFrame()
            // With no bitmap, nothing is saved or exported and the loading view is left shown.
            if (bitmap != null) {
                val uri = Ref.ObjectRef<Uri?>()
                // The saved URI may be null; SaveExportImage checks that before exporting.
                uri.element = saveImageToInternalDirectory(fragment.requireContext(), bitmap)
                withContext(Dispatchers.Main) {
                    SaveExportImage(
                        fragment = fragment,
                        uri = uri,
                    ).invoke()
                }
            }
        }
    }
}
