package com.prirara.retouch.ui.fragment.home

import com.obsavel.enjoystatisticssdk.EnjoyStaInternal

/**
 * Reports an edit entry through the statistics SDK; type tells which home entry started it.
 * Callers run it on a thread of their own.
 */
object EditStatisticsHelper {
    @JvmStatic
    fun uploadStatistics(type: Int) {
        EnjoyStaInternal.getInstance().eventReportNormal("edit_$type")
    }
}
