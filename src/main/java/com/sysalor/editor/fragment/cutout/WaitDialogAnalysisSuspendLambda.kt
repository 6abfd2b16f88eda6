/*
 * Uploads one analytics event using the same string resource as uploadCutoutBackAnalysis.
 */
package com.sysalor.editor.fragment.cutout

import com.sysalor.common.extensions.resToString
import com.sysalor.editor.R
import com.sysalor.router.service.analysis.AnalysisWrap

suspend fun uploadCutoutWaitAnalysis() {
    AnalysisWrap.uploadAnalysis(R.string.anal_cutout_b9.resToString())
}
