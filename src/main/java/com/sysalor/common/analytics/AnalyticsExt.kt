/*
 * Top-level analytics helpers. Material records go to the shared AnalyticsCache. Events built from
 * strings or string resources are joined with "_" and passed to the backend held by
 * AnalysisManager, and every backend call does nothing while none is set. Page, app-start and
 * material calls forward directly, and withAnalytics returns a Builder for events that carry a
 * label and parameters.
 */
package com.sysalor.common.analytics

import android.content.Context
import android.os.Bundle
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal

/**
 * 记录素材使用，等待批量上传
 */
fun addMaterialAnal(typeName: String, resultCode: Int, themeId: String, exportCancel: Boolean = true) {
    // exportCancel defaults to true and is passed as sureSaveFailed, so by default earlier records
    // of the same type are removed first.
    AnalyticsCache.instance.addMaterialAnal(typeName, resultCode, themeId, exportCancel)
}

/**
 * 素材使用批量上传
 */
fun applyMaterialAnalytics() {
    return AnalyticsCache.instance.applyMaterialAnalytics()
}

/**
 * 清除该类型的记录
 */
fun clearMaterialAnalRecord(typeName: String) {
    return AnalyticsCache.instance.clearMaterialAnalRecord(typeName)
}

/**
 * 清除所有记录
 */
fun clearAllMaterialAnalRecord() {
    return AnalyticsCache.instance.clearAllMaterialAnalRecord()
}

/**
 * Enjoy 统计上报，只上报 eventId
 */
fun Context.enjoyEventReport(
    eventId: String,
    param1: String,
    param2: String
) {
    EnjoyStaInternal.getInstance().eventReportNormal(eventId)
}

/**
 * Each id is resolved to text and joined with "_", so ids for "a", "b" and "c" give "a_b_c"; no
 * ids give an empty event name.
 */
fun Context.analysis(vararg stringResIds: Int) {
    // A failed lookup, such as an unknown resource id, is printed and no event is sent.
    try {
        val stringBuilder = StringBuilder()
        for (i in stringResIds.indices) {
            if (i != stringResIds.size - 1) {
                stringBuilder.append(getString(stringResIds[i]))
                stringBuilder.append("_")
            } else {
                stringBuilder.append(getString(stringResIds[i]))
            }
        }
        analysis(stringBuilder.toString())
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}


/**
 * Same "_" join as above but without a try, so errors from the backend reach the caller.
 */
fun Context.analysis(vararg events: String) {
    val stringBuilder = StringBuilder()
    for (i in events.indices) {
        if (i != events.size - 1) {
            stringBuilder.append(events[i])
            stringBuilder.append("_")
        } else {
            stringBuilder.append(events[i])
        }
    }
    // A single String argument resolves to the non-vararg overload below, which ends the
    // recursion.
    analysis(stringBuilder.toString())
}

fun Context.analysis(event: String) {
    AnalysisManager.analyst?.analysis(this, event)
}

/**
 * An event with its parameters; each value is sent as text.
 */
fun Context.analysis(event: String, params: Bundle) {
    val values = HashMap<String, String>()
    for (key in params.keySet()) {
        @Suppress("DEPRECATION")
        values[key] = params.get(key)?.toString() ?: ""
    }
    // The event name is also passed as the label.
    AnalysisManager.analyst?.analysis(this, event, event, values)
}

/**
 * The same events as Context.analysis, for callers that pass the context as an argument.
 */
@JvmName("analysisIds")
fun analysis(context: Context, ids: IntArray) = context.analysis(*ids)

@JvmName("analysisResIds")
fun analysis(context: Context, first: Int, vararg rest: Int) = context.analysis(first, *rest)

@JvmName("analysisEvents")
fun analysis(context: Context, vararg events: String) = context.analysis(*events)

fun onPageStart(context: Context, pageName: String) {
    AnalysisManager.analyst?.onPageStart(context, pageName)
}

fun onPageEnd(context: Context, pageName: String) {
    AnalysisManager.analyst?.onPageEnd(context, pageName)
}

const val TAG = "埋点统计"
fun getFromAction(resId: Int): String {
    // An unknown id gives an empty string.
    return com.sysalor.common.analytics.AnalyticsMap.from(resId)
}

fun analysisOnAppStart(context: Context) {
    AnalysisManager.analyst?.onAppStart(context)
}

fun withAnalytics(): Builder {
    return Builder()
}

fun analysisMaterial(themeId: String, resultCode: Int) {
    AnalysisManager.analyst?.analysisMaterial(themeId, resultCode)
}
