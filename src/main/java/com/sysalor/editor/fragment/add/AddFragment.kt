package com.sysalor.editor.fragment.add

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.FileUtil
import com.sysalor.editor.EditorLib
import com.sysalor.editor.activity.AdjustActivity
import com.sysalor.editor.activity.CropActivity
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.cache.ParamsCache
import com.sysalor.editor.view.editor.layer.AddLayer
import com.sysalor.editor.view.editor.params.AdjustParams
import java.io.File

class AddFragment : Fragment() {

    private fun saveResultAndFinish() {
        BitmapCache.outputBitmap = editorView?.save()
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private suspend fun initViews() {
        try {
            initTopView()
            initEditorView()
            initMask()
            initSeekBar()
            initFunList()
            initBlendList()
            initConvert()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun handleAddResult(data: Intent?) {
        // A missing "add_step" extra counts as false, so nothing changes.
        if (data?.getBooleanExtra("add_step", false) == true) {
            BitmapCache.outputBitmap?.let {
                (editorView?.layers?.get(1) as? AddLayer)?.apply {
                    updateSourceBitmap(it)
                    // The returned bitmap becomes the new source, so its adjust params go back to
                    // defaults.
                    adjustParams?.set(AdjustParams())
                }
                editorView?.let { view -> view.addStepItem(view.layers, false) }
                editorView?.refresh()
            }
        }
    }

    private fun deleteProjectAdd() {
        FileUtil.deleteFile(EditorLib.context.filesDir.absolutePath + File.separator + "project-add")
    }

    private fun updateFunMenuCrop() {
        activity?.let {
            currenFun = 0

            BitmapCache.inputBitmap = BitmapUtil.copy(editorView?.layers?.get(1)?.bitmap)

            val intent = Intent(it, CropActivity::class.java)
            intent.putExtra("level", 2)
            CropActivity.startActivityForResult(this, intent, 2003)
        }
    }

    private fun updateFunMenuAdjust() {
        activity?.let {
            currenFun = 1

            // Adjust starts from the source bitmap with the current params, while crop takes the
            // displayed bitmap.
            BitmapCache.inputBitmap = BitmapUtil.copy(editorView?.layers?.get(1)?.sourceBitmap)
            ParamsCache.adjustParams = editorView?.layers?.get(1)?.adjustParams

            val intent = Intent(it, AdjustActivity::class.java)
            intent.putExtra("level", 1)
            AdjustActivity.startActivityForResult(this, intent, 2001)
        }
    }
}
