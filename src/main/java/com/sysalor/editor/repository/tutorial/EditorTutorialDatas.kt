/*
 * Holds the editor's tutorial lists. Each entry pairs a title and a description, read from string
 * resources, with a video name and a video location. The lasso entry points at a raw resource
 * bundled in the app, while the HSL entries point at server URLs built by getVideoUrlPrefix.
 */
package com.sysalor.editor.repository.tutorial

import android.net.Uri
import com.sysalor.common.BaseContext
import com.sysalor.common.extensions.resToString
import com.sysalor.editor.R
import com.sysalor.router.bean.TutorialBean

/**
 * Built once, on first read. BaseContext.context must be set by then, and the strings keep
 * whatever locale is active at that moment.
 */
val CUTOUT_LASSO_TUTORIAL by lazy {
    arrayListOf(
        TutorialBean(
            resToString(R.string.a192),
            resToString(R.string.a193),
            "quickart_cutout_lasso",
            Uri.parse(
                "android.resource://" + BaseContext.context.packageName + "/"
                        + R.raw.e_cutout_lasso_tutorial
            ).toString()
        )
    )
}

val HSL_TUTORIALS by lazy {
    arrayListOf(
        TutorialBean(
            videoTitle = resToString(R.string.e_hsl_tutorial_1_title),
            videoDesc = resToString(R.string.e_hsl_tutorial_1_desc),
            videoName = "quickart_HSL_modify_color",
            videoUrl = getVideoUrlPrefix("quickart_HSL_modify_color")
        ),
        TutorialBean(
            videoTitle = resToString(R.string.e_hsl_tutorial_2_title),
            videoDesc = resToString(R.string.e_hsl_tutorial_2_desc),
            videoName = "quickart_HSL_uniform_tone",
            videoUrl = getVideoUrlPrefix("quickart_HSL_uniform_tone")
        )
    )
}

/**
 * Returns the whole URL, not only a prefix. For example, type "quickart_HSL_uniform_tone" with
 * defaults {a=1, b=2} gives baseUrl, then the fixed path, then
 * ?type=quickart_HSL_uniform_tone&a=1&b=2, with the defaults in the map's iteration order.
 */
fun getVideoUrlPrefix(type: String): String {
    val stringBuilder = StringBuilder()
    stringBuilder.append(BaseContext.baseUrl + "appMagicCutApi/v1.0.0/multifunction?type=$type")
    val params = LinkedHashMap<String, String>()
    params.putAll(BaseContext.defaultParamsMap)
    for (entry in params.entries) {
        stringBuilder.append("&").append(entry.key).append("=").append(entry.value)
    }
    return stringBuilder.toString()
}
