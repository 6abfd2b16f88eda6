/*
 * Reports through EditorLib's self-analysis that the user left midway, tagged with the activity's
 * clickPos.
 */
package com.sysalor.editor.replacesky.activity

import com.sysalor.common.analytics.AnalyticsMap
import com.sysalor.editor.EditorLib

internal suspend fun reportMidwayExit() {
    EditorLib.selfAnalysis(
        AnalyticsMap.from(ReplaceSkyActivity.clickPos),
        "成功率_中途退出"
    )
}
