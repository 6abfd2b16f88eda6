/*
 * Loads doodleSize from the JSON stored under doodle_size in the cutout preferences. It uses a
 * default DoodleSize when nothing is stored or no context is attached.
 */
package com.sysalor.editor.fragment.cutout

import android.content.Context
import com.sysalor.editor.view.doodle.data.DoodleSize
import com.google.gson.Gson

internal fun CutoutFragment.initDoodleSizeTask() {
    val sharedPreferences = context?.getSharedPreferences("cutout", Context.MODE_PRIVATE)
    val doodleSizeJson = sharedPreferences?.getString("doodle_size", "") ?: ""
    doodleSize = if (doodleSizeJson.isEmpty()) {
        DoodleSize()
    } else {
        Gson().fromJson(doodleSizeJson, DoodleSize::class.java)
    }
}
