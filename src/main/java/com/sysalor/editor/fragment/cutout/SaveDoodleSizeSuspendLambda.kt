/*
 * Stores the fragment's doodle size as Gson JSON in private cutout preferences; apply() commits
 * asynchronously.
 */
package com.sysalor.editor.fragment.cutout

import android.content.Context
import com.google.gson.Gson

internal fun CutoutFragment.saveDoodleSize(context: Context) {
    val json = Gson().toJson(doodleSize)
    context.getSharedPreferences("cutout", Context.MODE_PRIVATE).edit()
        .putString("doodle_size", json)
        .apply()
}
