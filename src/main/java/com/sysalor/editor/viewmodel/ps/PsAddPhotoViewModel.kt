/*
 * Returns, as an Rx observable, the gallery images that the add-photo repository collects for a
 * given file, without setting any scheduler here.
 */
package com.sysalor.editor.viewmodel.ps

import androidx.lifecycle.ViewModel
import com.sysalor.common.bean.GalleryImage
import com.sysalor.editor.repository.ps.PsAddPhotoRepository
import io.reactivex.Observable
import java.io.File

class PsAddPhotoViewModel : ViewModel() {
    /**
     * add photo
     */
    fun getAddPhotoList(file: File): Observable<List<GalleryImage>> {
        return PsAddPhotoRepository.getInstance().getAddPhoto(file)
    }
}
