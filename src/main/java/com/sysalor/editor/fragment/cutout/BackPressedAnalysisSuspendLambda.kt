/*
 * Uploads one analytics event whose label is the resolved text of a string resource.
 */
package com.sysalor.editor.fragment.cutout

import com.sysalor.common.extensions.resToString
import com.sysalor.editor.R
import com.sysalor.router.service.analysis.AnalysisWrap

suspend fun uploadCutoutBackAnalysis() {
    AnalysisWrap.uploadAnalysis(R.string.anal_cutout_b9.resToString())
}
