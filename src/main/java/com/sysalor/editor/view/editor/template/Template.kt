/*
 * Converts between editor layers and a template folder on disk, which holds a data.json file and
 * one subfolder per layer. saveToFile walks the layers in order and takes each layer's transform()
 * data. It rewrites that data's image paths relative to the root, copies text fonts into the layer
 * folder, saves the bitmaps of image, background and nine-patch layers, and writes the whole list
 * as data.json. The two parse methods read that file back, from app assets or from the file
 * system, and TemplateDeserializer prefixes the stored paths with the root. Any parse failure
 * yields an empty list instead of an exception.
 */
package com.sysalor.editor.view.editor.template

import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.FileUtil
import com.sysalor.editor.EditorLib
import com.sysalor.editor.view.editor.layer.BackgroundLayer
import com.sysalor.editor.view.editor.layer.ImageLayer
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.editor.layer.NinePatchLayer
import com.sysalor.editor.view.editor.layer.TextLayer
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.layer.data.TextLayerData
import com.sysalor.editor.view.editor.layer.data.TypefaceFData
import com.sysalor.editor.view.editor.template.text.TemplateData
import com.sysalor.editor.view.editor.typeadapter.TemplateDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File

object Template {

    /**
     * Reads assetsRootPath/folderName/data.json from assets. For example, ("templates", "t1")
     * reads "templates/t1/data.json", and a stored bitmap "t1/bg/current.png" comes back as
     * "templates/t1/bg/current.png".
     */
    fun parseAssetsTemplateToLayer(assetsRootPath: String, folderName: String): ArrayList<LayerData> {
        val dataPath = assetsRootPath + File.separator + folderName + File.separator + "data.json"
        val json = FileUtil.readAssetsFile(dataPath).toString()

        // Any Throwable thrown while parsing, including a missing layerData or layerType field,
        // falls back to an empty TemplateData.
        val templateData = try {
            GsonBuilder()
                .registerTypeAdapter(TemplateData::class.java, TemplateDeserializer(assetsRootPath))
                .create().fromJson(json, TemplateData::class.java)
        } catch (e: Throwable) {
            TemplateData()
        }
        return templateData.layerData
    }

    /**
     * Same as the assets variant, but reads data.json through FileUtil.readJsonFile, so the
     * returned paths start with rootPath on the file system.
     */
    fun parseToLayer(rootPath: String, folderName: String): ArrayList<LayerData> {
        val dataPath = rootPath + File.separator + folderName + File.separator + "data.json"
        val json = FileUtil.readJsonFile(dataPath)

        val templateData = try {
            GsonBuilder()
                .registerTypeAdapter(TemplateData::class.java, TemplateDeserializer(rootPath))
                .create().fromJson(json, TemplateData::class.java)
        } catch (e: Throwable) {
            TemplateData()
        }
        return templateData.layerData
    }

    fun saveToFile(layers: ArrayList<Layer>, rootPath: String, folderName: String) {
        val templateData = TemplateData()
        val exportPath = rootPath + File.separator + folderName
        val exportFile = File(exportPath)
        var layerPath: String
        var bitmapPath: String
        // mkdirs also creates any missing parent folders, and its result is not checked.
        if (!exportFile.exists()) {
            exportFile.mkdirs()
        }
        for (layer in layers) {
            // The subfolder is named by layerName, so two layers with the same name share a folder
            // and the later current.png overwrites the earlier one.
            layerPath = exportPath + File.separator + layer.layerName
            var layerFile = File(layerPath)
            if (!layerFile.exists()) {
                layerFile.mkdirs()
            }
            bitmapPath = layerPath + File.separator + "current.png"
            val layerData = (layer.transform())

            // Paths are stored relative to rootPath, starting with folderName, so the parse
            // methods can prepend whatever root they are given. Mask and source paths are recorded
            // for every layer, but this method only writes current.png.
            layerData.bitmap = folderName + File.separator + layer.layerName + File.separator + "current.png"
            layerData.maskBitmap =
                folderName + File.separator + layer.layerName + File.separator + "mask.png"
            layerData.sourceBitmap =
                folderName + File.separator + layer.layerName + File.separator + "source.png"
            if (layer is TextLayer) {
                val subFolderPath = folderName + File.separator + layer.layerName
                val typefaceId = layer.typefaceData.typefaceId
                val resourcePath = layer.typefaceData.resourcePath
                // The `as` cast throws ClassCastException if transform() of a TextLayer returns
                // anything other than TextLayerData.
                layerData as TextLayerData
                layerData.typefaceFData = when {
                    resourcePath.isNotEmpty() -> {
                        when (layer.typefaceData.resourceType) {
                            // Type 0 is an asset path. The file name is split[1], so "fonts/a.ttf"
                            // gives "a.ttf", and a path with no "/" throws
                            // IndexOutOfBoundsException.
                            0 -> {
                                val split = resourcePath.split("/")
                                val name = split[1]
                                FileUtil.copyAssetsFile(EditorLib.getContext(), resourcePath, layerPath, name)
                                // The font path is stored relative to rootPath, like the bitmaps,
                                // so the deserializer can prefix it later.
                                TypefaceFData(
                                    subFolderPath + File.separator + name,
                                    1,
                                    false,
                                    typefaceId
                                )
                            }
                            1 -> {
                                val resourceFile = File(resourcePath)
                                // Type 1 is a file path. The font is copied only if it exists as a
                                // regular file; otherwise an empty TypefaceFData is stored and the
                                // font reference is lost.
                                if (resourceFile.exists() && resourceFile.isFile) {
                                    FileUtil.copyFile(
                                        resourcePath,
                                        layerPath + File.separator + resourceFile.name
                                    )

                                    TypefaceFData(
                                        subFolderPath + File.separator + resourceFile.name,
                                        1,
                                        false,
                                        typefaceId
                                    )
                                } else
                                    TypefaceFData()
                            }
                            else -> TypefaceFData()
                        }
                    }

                    else -> TypefaceFData()
                }
            } else if (layer is ImageLayer) {
                // Image, background and nine-patch layers each write their bitmap to current.png.
                // Any other layer type gets a folder and path entries but no image file.
                BitmapUtil.saveBitmap(layer.bitmap, bitmapPath)
            } else if (layer is BackgroundLayer) {
                BitmapUtil.saveBitmap(layer.bitmap, bitmapPath)
            } else if (layer is NinePatchLayer) {
                BitmapUtil.saveBitmap(layer.bitmap, bitmapPath)
            }

            // Entries are appended in the same order as the layers, so data.json keeps the layer
            // order.
            templateData.layerData.add(layerData)
        }
        // Gson uses the field name by default, so the list is written under the key "layerData",
        // which TemplateDeserializer reads.
        val json = Gson().toJson(templateData)
        val dataPath = exportPath + File.separator + "data.json"
        FileUtil.writeJsonFile(dataPath, json)
    }
}
