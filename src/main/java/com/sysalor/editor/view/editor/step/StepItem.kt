/*
 * Captures one snapshot of the editor's layers as LayerData and writes each layer's bitmaps to
 * disk under a per-step folder. A snapshot is filled by either transform overload: each layer is
 * converted by its own transform(), a subfolder named after the layer is created under folderPath,
 * and the bitmaps that layer kind carries are saved there as fixed-name PNG files whose paths are
 * set on the LayerData. The list overload appends every result to layersData, while the
 * single-layer overload only returns its result. draw later rebuilds each stored LayerData into a
 * layer and paints it, and equals compares two snapshots layer by layer by name.
 */
package com.sysalor.editor.view.editor.step

import android.graphics.Canvas
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.AddLayer
import com.sysalor.editor.view.editor.layer.AutoRemoveLayer
import com.sysalor.editor.view.editor.layer.BackgroundLayer
import com.sysalor.editor.view.editor.layer.CImageLayer
import com.sysalor.editor.view.editor.layer.ClipboardLayer
import com.sysalor.editor.view.editor.layer.CutoutLayer
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.editor.layer.LocalEditLayer
import com.sysalor.editor.view.editor.layer.StickerLayer
import com.sysalor.editor.view.editor.layer.TextLayer
import com.sysalor.editor.view.editor.layer.TextLayer2
import com.sysalor.editor.view.editor.layer.WatermarkLayer
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.util.EditorUtil
import java.io.File
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Bound to the folder path given at construction; every file this instance writes goes beneath it,
 * one subfolder per layer name.
 */
class StepItem(private val folderPath: String, var editorView: EditorView) {

    /**
     * Filled only by the list overload of transform and read by draw and equals. As a
     * copy-on-write list, iteration works on a snapshot, so adding entries while draw is iterating
     * does not throw ConcurrentModificationException.
     */
    var layersData = CopyOnWriteArrayList<LayerData>()

    fun draw(editorView: EditorView, canvas: Canvas) {
        if (layersData.isNotEmpty()) {
            for (layerData in layersData) {
                // Each entry is rebuilt into a layer against the given view and drawn at once, in
                // list order, so later entries paint over earlier ones.
                layerData.transform(editorView).draw(canvas)
            }
        }
    }

    /**
     * Takes a StepItem parameter, so it is an overload, not an override of Any.equals, and the ==
     * operator on two StepItems does not call it. It returns true when both lists have the same
     * size and every layer in the other step has a same-named entry here that compares equal under
     * LayerData's own equality.
     */
    fun equals(stepItem: StepItem): Boolean {
        if (stepItem.layersData.isNotEmpty() && layersData.isNotEmpty()) {
            // Sizes are checked first so an extra layer on either side fails fast; the name lookup
            // below only checks the other step's names against this one.
            if (stepItem.layersData.size != layersData.size) {
                return false
            }
            val oldMap = HashMap<String, LayerData>()
            for (layerData in stepItem.layersData) {
                oldMap[layerData.layerName] = layerData
            }
            val currentMap = HashMap<String, LayerData>()
            for (layerData in layersData) {
                // Keyed by layer name, so duplicate names keep only the last entry; with two
                // layers named A here, any other-step layer named A is compared with the later of
                // the two.
                currentMap[layerData.layerName] = layerData
            }
            // Example: the other step has layers A and B, this one has A and C; sizes match, A is
            // found and compared, then B is not found and the method returns false.
            for (layerData in stepItem.layersData) {
                val layerName = layerData.layerName
                if (currentMap.containsKey(layerName)) {
                    val currentLayerData = currentMap[layerName]
                    if (layerData != currentLayerData) {
                        return false
                    }
                } else {
                    return false
                }
            }
            return true
        }
        // an empty side counts as equal
        return true
    }

    /**
     * Converts one layer and writes its bitmaps without adding the result to layersData; the
     * caller keeps the returned LayerData. Unlike the list overload, CImageLayer here also writes
     * its source bitmap, and AutoRemoveLayer and LocalEditLayer have no branch of their own here.
     */
    fun transform(layer: Layer): LayerData {
        // Example: folderPath "/data/steps/3" and layer name "text1" give folder
        // "/data/steps/3/text1" and mask path "/data/steps/3/text1/mask.png". Two layers with the
        // same name share one folder, so the later one's files overwrite the earlier one's.
        val layerFolder = folderPath + File.separator + layer.layerName
        val layerFile = File(layerFolder)
        // The layer folder is created before any file path inside it is written to.
        if (!layerFile.exists()) {
            layerFile.mkdirs()
        }

        val maskBitmapPath = layerFolder + File.separator + MASK_BITMAP_NAME
        val bitmapPath = layerFolder + File.separator + CURRENT_BITMAP_NAME
        val sourceBitmapPath = layerFolder + File.separator + SOURCE_BITMAP_NAME
        val shaderBitmapPath = layerFolder + File.separator + SHADER_BITMAP_NAME
        val gradientBitmapPath = layerFolder + File.separator + GRADIENT_BITMAP_NAME
        val imageBitmapPath = layerFolder + File.separator + IMAGE_BITMAP_NAME

        // The integer passed last to every save call is fixed per file kind: 0 for source, 1 for
        // current, 2 for mask, 3 for gradient, 4 for shader, 5 for image; keep it matched to the
        // path when adding a kind.
        val transform = layer.transform()
        // Text layers always store a mask; gradient, shader and image fills are written only when
        // present, otherwise those LayerData fields keep whatever transform() set.
        if (layer is TextLayer) {
            transform.maskBitmap = maskBitmapPath
            EditorUtil.saveStepItemBitmap(
                transform,
                layer.maskBitmap,
                maskBitmapPath,
                2
            )

            //渐变的数据存下来
            layer.gradientBitmap?.let {
                transform.gradientBitmap = gradientBitmapPath
                EditorUtil.saveStepItemBitmap(
                    transform,
                    it,
                    gradientBitmapPath,
                    3
                )
            }

            //着色器的数据存下来
            layer.shaderBitmap?.let {
                transform.shaderBitmap = shaderBitmapPath
                EditorUtil.saveStepItemBitmap(
                    transform,
                    it,
                    shaderBitmapPath,
                    4
                )
            }

            //图片填充的数据存下来
            layer.imageBitmap?.let {
                transform.imageBitmap = imageBitmapPath
                EditorUtil.saveStepItemBitmap(
                    transform,
                    it,
                    imageBitmapPath,
                    5
                )
            }
        } else if (layer is CImageLayer) {
            // Image layers keep three files here: the current bitmap, its mask and the source
            // bitmap.
            transform.bitmap = bitmapPath
            transform.maskBitmap = maskBitmapPath
            transform.sourceBitmap = sourceBitmapPath

            EditorUtil.saveStepItemBitmap(
                transform,
                layer.bitmap,
                bitmapPath,
                1
            )

            EditorUtil.saveStepItemBitmap(
                transform,
                layer.maskBitmap,
                maskBitmapPath,
                2
            )

            EditorUtil.saveStepItemBitmap(
                transform,
                layer.sourceBitmap,
                sourceBitmapPath,
                0
            )
        } else if (layer is WatermarkLayer) {
            transform.bitmap = bitmapPath

            EditorUtil.saveStepItemBitmap(
                transform,
                layer.bitmap,
                bitmapPath,
                1
            )
        } else if (layer is StickerLayer || layer is TextLayer2) {
            // StickerLayer and TextLayer2 keep a bitmap and a mask but no source file.
            transform.bitmap = bitmapPath
            transform.maskBitmap = maskBitmapPath

            EditorUtil.saveStepItemBitmap(
                transform,
                layer.bitmap,
                bitmapPath,
                1
            )

            EditorUtil.saveStepItemBitmap(
                transform,
                layer.maskBitmap,
                maskBitmapPath,
                2
            )
        } else if (layer is BackgroundLayer) {
            transform.bitmap = bitmapPath
            transform.sourceBitmap = sourceBitmapPath

            EditorUtil.saveStepItemBitmap(
                transform,
                layer.bitmap,
                bitmapPath,
                1
            )

            EditorUtil.saveStepItemBitmap(
                transform,
                layer.sourceBitmap,
                sourceBitmapPath,
                0
            )
        } else if (layer is AddLayer) {
            // AddLayer writes the mask before the bitmap, unlike the other three-file branches;
            // each file has its own path, so the order only changes which write happens first.
            transform.bitmap = bitmapPath
            transform.maskBitmap = maskBitmapPath
            transform.sourceBitmap = sourceBitmapPath

            EditorUtil.saveStepItemBitmap(
                transform,
                layer.maskBitmap,
                maskBitmapPath,
                2
            )

            EditorUtil.saveStepItemBitmap(
                transform,
                layer.bitmap,
                bitmapPath,
                1
            )

            EditorUtil.saveStepItemBitmap(
                transform,
                layer.sourceBitmap,
                sourceBitmapPath,
                0
            )
        } else if (layer is ClipboardLayer) {
            transform.bitmap = bitmapPath

            EditorUtil.saveStepItemBitmap(
                transform,
                layer.bitmap,
                bitmapPath,
                1
            )
        } else if (layer is CutoutLayer) {
            transform.bitmap = bitmapPath
            transform.maskBitmap = maskBitmapPath
            transform.sourceBitmap = sourceBitmapPath

            EditorUtil.saveStepItemBitmap(
                transform,
                layer.bitmap,
                bitmapPath,
                1
            )

            EditorUtil.saveStepItemBitmap(
                transform,
                layer.maskBitmap,
                maskBitmapPath,
                2
            )

            EditorUtil.saveStepItemBitmap(
                transform,
                layer.sourceBitmap,
                sourceBitmapPath,
                0
            )
        }

        // The returned object carries the set paths; fields for files that were not written keep
        // their values from transform().
        return transform
    }

    /**
     * Converts every layer in order and appends each result to layersData without clearing
     * existing entries, so calling it twice on one instance duplicates the entries.
     */
    fun transform(layers: CopyOnWriteArrayList<Layer>) {
        for (layer in layers) {
            val layerFolder = folderPath + File.separator + layer.layerName
            val layerFile = File(layerFolder)
            if (!layerFile.exists()) {
                layerFile.mkdirs()
            }

            val maskBitmapPath = layerFolder + File.separator + MASK_BITMAP_NAME
            val bitmapPath = layerFolder + File.separator + CURRENT_BITMAP_NAME
            val sourceBitmapPath = layerFolder + File.separator + SOURCE_BITMAP_NAME
            val shaderBitmapPath = layerFolder + File.separator + SHADER_BITMAP_NAME
            val gradientBitmapPath = layerFolder + File.separator + GRADIENT_BITMAP_NAME
            val imageBitmapPath = layerFolder + File.separator + IMAGE_BITMAP_NAME

            val transform = layer.transform()
            // When a layer matches more than one type check, the first matching branch wins.
            if (layer is TextLayer) {
                transform.maskBitmap = maskBitmapPath
                EditorUtil.saveStepItemBitmap(
                    transform,
                    layer.maskBitmap,
                    maskBitmapPath,
                    2
                )

                //渐变的数据存下来
                layer.gradientBitmap?.let {
                    transform.gradientBitmap = gradientBitmapPath
                    EditorUtil.saveStepItemBitmap(
                        transform,
                        it,
                        gradientBitmapPath,
                        3
                    )
                }

                //着色器的数据存下来
                layer.shaderBitmap?.let {
                    transform.shaderBitmap =  shaderBitmapPath
                    EditorUtil.saveStepItemBitmap(
                        transform,
                        it,
                        shaderBitmapPath,
                        4
                    )
                }

                //图片填充的数据存下来
                layer.imageBitmap?.let {
                    transform.imageBitmap = imageBitmapPath
                    EditorUtil.saveStepItemBitmap(
                        transform,
                        it,
                        imageBitmapPath,
                        5
                    )
                }
            } else if (layer is WatermarkLayer) {
                transform.bitmap = bitmapPath
                EditorUtil.saveStepItemBitmap(
                    transform,
                    layer.bitmap,
                    bitmapPath,
                    1
                )
            } else if (layer is CImageLayer || layer is StickerLayer || layer is TextLayer2) {
                // Here CImageLayer is grouped with stickers and writes only its bitmap and mask,
                // with no source file.
                transform.bitmap = bitmapPath
                transform.maskBitmap = maskBitmapPath
                EditorUtil.saveStepItemBitmap(
                    transform,
                    layer.bitmap,
                    bitmapPath,
                    1
                )

                EditorUtil.saveStepItemBitmap(
                    transform,
                    layer.maskBitmap,
                    maskBitmapPath,
                    2
                )
            } else if (layer is BackgroundLayer || layer is AutoRemoveLayer) {
                // AutoRemoveLayer is handled like the background: current bitmap plus source, no
                // mask.
                transform.bitmap = bitmapPath
                transform.sourceBitmap = sourceBitmapPath

                EditorUtil.saveStepItemBitmap(
                    transform,
                    layer.bitmap,
                    bitmapPath,
                    1
                )

                EditorUtil.saveStepItemBitmap(
                    transform,
                    layer.sourceBitmap,
                    sourceBitmapPath,
                    0
                )
            } else if (layer is ClipboardLayer) {
                transform.bitmap = bitmapPath

                EditorUtil.saveStepItemBitmap(
                    transform,
                    layer.bitmap,
                    bitmapPath,
                    1
                )
            } else if (layer is CutoutLayer || layer is AddLayer || layer is LocalEditLayer) {
                // CutoutLayer, AddLayer and LocalEditLayer write all three files, bitmap first.
                transform.bitmap = bitmapPath
                transform.maskBitmap = maskBitmapPath
                transform.sourceBitmap = sourceBitmapPath

                EditorUtil.saveStepItemBitmap(
                    transform,
                    layer.bitmap,
                    bitmapPath,
                    1
                )

                EditorUtil.saveStepItemBitmap(
                    transform,
                    layer.maskBitmap,
                    maskBitmapPath,
                    2
                )

                EditorUtil.saveStepItemBitmap(
                    transform,
                    layer.sourceBitmap,
                    sourceBitmapPath,
                    0
                )
            }

            // Appended even when no branch matched, so every input layer yields one entry, in
            // input order.
            layersData.add(transform)
        }
    }

    companion object {
        /**
         * File names inside each layer's folder; changing one moves where new files are written,
         * while paths already stored on LayerData keep the old name.
         */
        const val MASK_BITMAP_NAME = "mask.png"
        const val CURRENT_BITMAP_NAME = "current.png"

        const val SOURCE_BITMAP_NAME = "source.png"

        const val SHADER_BITMAP_NAME = "shader.png"
        const val GRADIENT_BITMAP_NAME = "gradient.png"
        const val IMAGE_BITMAP_NAME = "image.png"
    }
}
