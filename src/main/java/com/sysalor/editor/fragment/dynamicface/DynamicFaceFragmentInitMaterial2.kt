/*
 * Decodes the fragment's imageUri into a Bitmap with BitmapUtil; requireContext throws when the
 * fragment is detached.
 */
package com.sysalor.editor.fragment.dynamicface

import android.graphics.Bitmap
import com.sysalor.common.util.BitmapUtil

internal suspend fun DynamicFaceFragment.decodeMaterialImage(): Bitmap {
    return BitmapUtil.decodeUri(requireContext(), imageUri)
}
