/*
 * Uploads free plan records through the shared image-use upload recording repository instance.
 */
package com.prirara.retouch.viewmodels.plan.free

import com.prirara.retouch.db.repository.ImgUseUploadRecordingRepository

suspend fun uploadFreePlanRecord() {
        ImgUseUploadRecordingRepository.instance.uploadFreePlanRecord()
    }
