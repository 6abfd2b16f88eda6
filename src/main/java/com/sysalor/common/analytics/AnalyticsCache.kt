/*
 * Buffers material-usage event names in one shared instance, each paired with a type name, until
 * applyMaterialAnalytics sends them and empties the list. addMaterialAnal can first drop the
 * earlier records of its type. The clear methods drop records without sending them. Sending reads
 * BaseContext.context, so BaseContext.init must have run.
 */
package com.sysalor.common.analytics

import com.sysalor.common.BaseContext
import app.debug.LoggerHolder

class AnalyticsCache {
    private var materialRecords = arrayListOf<Pair<String, String>>()

    companion object {
        val instance: AnalyticsCache by lazy { AnalyticsCache() }
    }

    /**
     * @param typeName 记录块名称
     * @param sureSaveFailed 对于导出成功的条目是否需要删除失败的
     */
    fun addMaterialAnal(typeName: String, resultCode: Int, themeId: String, sureSaveFailed: Boolean = false) {
        // Any exception is swallowed, so a failure simply adds no record.
        try {
            if (themeId.isEmpty()) return
            // Only the first 10 characters of themeId are kept; a shorter themeId is used whole.
            var id = themeId.take(10)
            // For example, themeId "abcdefghijkl" with resultCode 3 gives
            // "素材数据_abcdefghij_3_导出成功".
            var name = "素材数据_" + id + "_" + resultCode + "_导出成功"

            //成功则清掉失败的
            if (sureSaveFailed) {
                // Only records whose type equals typeName are dropped; the others keep their
                // order.
                val newRecords = arrayListOf<Pair<String, String>>()
                materialRecords.forEach {
                    if (it.first != typeName) {
                        newRecords.add(it)
                    }
                }
                materialRecords = newRecords
            }

            with(LoggerHolder.logger) {
                tag("素材使用日志")
                log("添加：$name")
            }
            // Duplicates are not checked, so the same name can be queued and sent more than once.
            materialRecords.add(Pair(typeName, name))
        } catch (e: Exception) {
        }
    }

    fun applyMaterialAnalytics() {
        with(LoggerHolder.logger) {
            tag("素材使用日志")
            log("开始上传 ----------->")
        }
        materialRecords.forEach { pair ->
            with(LoggerHolder.logger) {
                tag("素材使用日志")
                log("上传：" + pair.second)
            }
            // Each record goes out as one single-string event; with no backend set nothing is
            // sent, but the list is still cleared below.
            BaseContext.context.analysis(pair.second)
        }
        with(LoggerHolder.logger) {
            tag("素材使用日志")
            log("上传完成 <-----------")
        }
        materialRecords.clear()
    }

    fun clearAllMaterialAnalRecord() {
        materialRecords.clear()
    }


    fun clearMaterialAnalRecord(typeName: String) {
        val newRecords = arrayListOf<Pair<String, String>>()
        materialRecords.forEach {
            if (it.first != typeName) {
                newRecords.add(it)
            }
        }
        materialRecords = newRecords
    }
}
