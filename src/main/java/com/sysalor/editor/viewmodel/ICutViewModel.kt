/*
 * Offers one smart cutout call: the selected bitmap goes to AIServiceWrap, and the cut result
 * comes back as an Observable bitmap.
 */
package com.sysalor.editor.viewmodel

import io.reactivex.Observable
import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import com.sysalor.router.service.cutout.wrap.AIServiceWrap

open class ICutViewModel : AndroidViewModel {
    constructor(application: Application) : super(application)

    fun tlSmartCut(selectedBitmap: Bitmap): Observable<Bitmap> =
        AIServiceWrap.cutout(selectedBitmap) as Observable<Bitmap>
}
