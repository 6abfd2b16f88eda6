/*
 * Test screen that puts an editor over a blank 1800 by 1800 bitmap into a frame and, when the
 * preview button is pressed, loads a template's layers into it. The bitmap is created off the main
 * thread and the editor is added only once it exists, so a preview started before then finds
 * editorView null and adds nothing.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import com.sysalor.editor.databinding.EActivityTemplateTextTestBinding
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.template.Template
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

class TemplateTextTestActivity : BaseActivity() {

    private var binding: EActivityTemplateTextTestBinding? = null
    private var editorView: EditorView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EActivityTemplateTextTestBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        launch {
            val bitmap = withContext(Dispatchers.Default) {
                // ARGB_8888 uses four bytes per pixel, so this bitmap takes 1800 × 1800 × 4 =
                // 12,960,000 bytes.
                Bitmap.createBitmap(1800, 1800, Bitmap.Config.ARGB_8888)
            }
            editorView = EditorView(
                this@TemplateTextTestActivity,
                bitmap
            )
            editorView?.let { binding?.flEditor?.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        }

        binding?.btnFinish?.setOnClickListener {
            finish()
        }
        binding?.btnPreview?.setOnClickListener {
            // Reads the folder templateText1 under the template_text directory in the app's cache.
            preview("${cacheDir}/template_text", "templateText1")
        }
    }

    // Parses the template's layers off the main thread and adds them to the editor
    internal fun preview(rootPath: String, folderName: String) {
        launch {
            withContext(Dispatchers.Default) {
                val layers = Template.parseToLayer(rootPath, folderName)
                editorView?.run {
                    layers.forEach { layerData ->
                        addLayer(
                            layerData.transform(this)
                        )
                    }
                }
            }

            // After withContext returns, refresh runs back on the launching coroutine's context,
            // once every layer has been added.
            editorView?.refresh()
            editorView?.refresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so its views are no longer referenced after destruction.
        binding = null
    }
}
