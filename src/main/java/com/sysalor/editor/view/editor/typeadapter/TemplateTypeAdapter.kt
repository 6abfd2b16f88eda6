/*
 * Gson TypeAdapter declared for TemplateData, overriding the streaming write and read hooks that
 * Gson calls when it is registered.
 */
package com.sysalor.editor.view.editor.typeadapter

import com.sysalor.editor.view.editor.template.text.TemplateData
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class TemplateTypeAdapter : TypeAdapter<TemplateData>() {
    override fun write(out: JsonWriter, value: TemplateData) {

    }

    override fun read(reader: JsonReader): TemplateData? {

        return null
    }
}
