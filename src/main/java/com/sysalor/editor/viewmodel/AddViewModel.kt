/*
 * ViewModel for the add tool that hands each request to a static service wrapper or to a
 * repository obtained through getInstance(); it holds no state of its own.
 */
package com.sysalor.editor.viewmodel

import io.reactivex.Observable

import android.app.Application
import android.graphics.Bitmap

import com.sysalor.editor.bean.AddFunBean
import com.sysalor.editor.bean.BlendBean
import com.sysalor.editor.repository.AddRepository
import com.sysalor.editor.repository.BlendRepository
import com.sysalor.router.service.cutout.wrap.AIServiceWrap

class AddViewModel(application: Application) : ICutViewModel(application) {

    fun serviceCutout(bitmap: Bitmap): Observable<Bitmap?> {
        // Returns the wrapper's Observable unchanged; subscription and threading are left to the
        // caller.
        return AIServiceWrap.serviceCutout(bitmap)
    }

    fun getFunList(): List<AddFunBean> = AddRepository.getInstance().getFunList()

    fun getBlendModes(): List<BlendBean?> = BlendRepository.getInstance().getBlendModes()

    fun getBlendModes(bg: Bitmap, fg: Bitmap): List<BlendBean?> {
        // Passes mode 2, the same value BlendViewModel.getImageBlendModes uses.
        return BlendRepository.getInstance().getBlendModes(bg, fg, 2)
    }
}
