/*
 * Wrapper saved as data.json; its layerData list keeps layer order.
 */
package com.sysalor.editor.view.editor.template.text

import com.sysalor.editor.view.editor.layer.data.LayerData
import java.io.Serializable

class TemplateData(
    var layerData: ArrayList<LayerData> = arrayListOf()
) : Serializable
