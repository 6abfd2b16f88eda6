/*
 * Copies the video at outputPath into public external storage and returns the resulting Uri, which
 * may be null.
 */
package com.sysalor.editor.fragment.dynamicface

import android.net.Uri
import com.sysalor.common.util.VideoUtil

suspend fun DynamicFaceFragment.saveImageUri(outputPath: String): Uri? {
    return VideoUtil.saveVideoToExternalPublicDirectory(
        requireContext(),
        path = outputPath
    )
}
