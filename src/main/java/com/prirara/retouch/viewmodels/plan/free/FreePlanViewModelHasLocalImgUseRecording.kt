/*
 * Reports whether any image-use upload records are stored locally, treating null as none.
 */
package com.prirara.retouch.viewmodels.plan.free

import com.prirara.retouch.db.repository.ImgUseUploadRecordingRepository

suspend fun hasLocalImgUseRecording() =
        !ImgUseUploadRecordingRepository.instance.loadAllRecords().isNullOrEmpty()
