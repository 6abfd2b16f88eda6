/*
 * Takes a picked image Uri, decodes it into the fragment's bitmap, blanks every adapter item's
 * resultPath, and requests a new service result.
 */
package com.sysalor.editor.fragment.dynamicface

import android.net.Uri

internal suspend fun DynamicFaceFragment.applySelectedResult(result: Uri?) {
    // A null Uri returns early and leaves the bitmap, the request flag and the adapter data
    // unchanged.
    if (result == null) {
        return
    }

    bitmap = dynamicViewModel.decodeUri(context, result)
    this.needServiceRequest = true
    adapter?.data?.forEach {
        it.resultPath = ""
    }

    requestServiceDynamicFace()
}
