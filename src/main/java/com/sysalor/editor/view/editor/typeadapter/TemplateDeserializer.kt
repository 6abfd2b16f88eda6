/*
 * Builds a TemplateData from a template's data.json by reading the layerData array. For each entry
 * it picks a concrete LayerData subclass from the entry's layerType field. Each entry is parsed
 * with a fresh plain Gson, and its stored relative paths are then prefixed with rootPath so they
 * resolve inside the template root. Unknown types become a bare LayerData, so the result always
 * has one entry per array element.
 */
package com.sysalor.editor.view.editor.typeadapter

import com.sysalor.editor.view.editor.layer.data.BackgroundLayerData
import com.sysalor.editor.view.editor.layer.data.ImageLayerData
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.layer.data.NinePatchLayerData
import com.sysalor.editor.view.editor.layer.data.TextLayerData
import com.sysalor.editor.view.editor.template.text.TemplateData
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.io.File
import java.lang.reflect.Type

/**
 * rootPath is joined to stored paths with File.separator; it is the assets root or the file-system
 * root, depending on which parse method registered this deserializer.
 */
class TemplateDeserializer(var rootPath: String) : JsonDeserializer<TemplateData> {

    companion object {
        const val FIELD_NAME_LAYER_TYPE = "layerType"
        const val FIELD_NAME_LAYER_DATA = "layerData"
    }

    override fun deserialize(
        element: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TemplateData {
        var layerData: LayerData
        val layerDataList = ArrayList<LayerData>()
        val templateData = TemplateData(layerDataList)
        // If layerData is missing or not an array, this line throws; Template's callers catch the
        // error and return an empty list.
        val jsonArray = element.asJsonObject.get(FIELD_NAME_LAYER_DATA).asJsonArray
        // An entry that is not an object, or that lacks layerType, throws and aborts the whole
        // parse rather than being skipped.
        jsonArray.forEach {
            // Layer types: 1 image, -3 background, 2 text, -11 nine-patch
            layerData = when (it.asJsonObject.get(FIELD_NAME_LAYER_TYPE).asInt) {
                1 -> {
                    val imageLayerData: ImageLayerData = Gson().fromJson(it, ImageLayerData::class.java)
                    // For example, with rootPath "/sdcard/tpl", "t1/img/current.png" becomes
                    // "/sdcard/tpl/t1/img/current.png".
                    imageLayerData.bitmap = rootPath + File.separator + imageLayerData.bitmap
                    imageLayerData
                }
                -3 -> {
                    // Background entries have both sourceBitmap and bitmap prefixed; image and
                    // nine-patch entries only have bitmap prefixed.
                    val backgroundLayerData: BackgroundLayerData = Gson().fromJson(it, BackgroundLayerData::class.java)
                    backgroundLayerData.sourceBitmap = rootPath + File.separator + backgroundLayerData.sourceBitmap
                    backgroundLayerData.bitmap = rootPath + File.separator + backgroundLayerData.bitmap
                    backgroundLayerData
                }
                2 -> {
                    val textLayerData: TextLayerData = Gson().fromJson(it, TextLayerData::class.java)
                    // Text entries have their mask and font paths prefixed, but not bitmap.
                    textLayerData.maskBitmap = rootPath + File.separator + textLayerData.maskBitmap
                    textLayerData.typefaceFData.resourcePath =
                        rootPath + File.separator + textLayerData.typefaceFData.resourcePath
                    // The typeface is now a file under the template folder
                    textLayerData.typefaceFData.resourceType = 1
                    textLayerData
                }
                -11 -> {
                    val ninePatchLayerData: NinePatchLayerData = Gson().fromJson(it, NinePatchLayerData::class.java)
                    ninePatchLayerData.bitmap = rootPath + File.separator + ninePatchLayerData.bitmap
                    ninePatchLayerData
                }
                else -> {
                    // A placeholder keeps the list length equal to the JSON array length.
                    LayerData()
                }
            }
            layerDataList.add(layerData)
        }
        return templateData
    }
}
