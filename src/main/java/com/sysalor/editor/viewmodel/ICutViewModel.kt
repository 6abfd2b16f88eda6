package com.sysalor.editor.viewmodel

import aa.m_2
import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import com.sysalor.router.service.cutout.wrap.AIServiceWrap

open class ICutViewModel : AndroidViewModel {
    constructor(application: Application) : super(application)

    /**
     * Hands the cutout to AIServiceWrap; the class is open so subclasses share this call.
     */
    fun tlSmartCut(selectedBitmap: Bitmap): m_2<Bitmap> =
        AIServiceWrap.cutout(selectedBitmap) as m_2<Bitmap>
}
