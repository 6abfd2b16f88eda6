/*
 * Supplies the crop screens' fragments behind the CropService interface. @AutoService registers
 * this class as a CropService provider, so callers can find it at runtime without referring to it
 * directly.
 */
package com.sysalor.editor.service.crop

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sysalor.editor.fragment.crop.CropMainFragment
import com.sysalor.editor.fragment.crop.CropRatioFragment
import com.google.auto.service.AutoService

@AutoService(CropService::class)
class CropServiceImpl : CropService {

    /**
     * The image uri goes into the arguments Bundle under "inputImageUri". Assigning arguments
     * replaces any Bundle that newInstance set.
     */
    override fun cropMainFragment(inputImageUri: Uri): Fragment {
        return CropMainFragment.newInstance().apply {
            val background = Bundle()
            background.putParcelable("inputImageUri", inputImageUri)
            arguments = background
        }
    }

    override fun cropRatioFragment(inputImageUri: Uri): CropRatioFragment {
        return CropRatioFragment.newInstance(inputImageUri)
    }
}
