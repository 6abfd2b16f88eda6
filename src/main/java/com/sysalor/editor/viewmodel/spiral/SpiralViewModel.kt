/*
 * Connects the spiral editing screen to the repository, the cutout service and the bitmap helpers,
 * and holds no fields of its own. Material lists come back as RxJava Observables: position 0 is
 * built from the chosen image, and other positions are fetched through the repository. The bitmap
 * work is decoding, cutting out, rendering the view and writing to disk. It runs in suspend
 * functions switched to Dispatchers.IO, so callers must invoke them from a coroutine.
 */
package com.sysalor.editor.viewmodel.spiral

import io.reactivex.Observable
import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import com.sysalor.common.bean.GalleryImage
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.bean.IMaterialBean
import com.sysalor.editor.repository.spiral.SpiralRepository
import com.sysalor.editor.util.quickart.QuickArtUtils
import com.sysalor.editor.view.spiral.SpiralView
import com.sysalor.router.service.cutout.wrap.AIServiceWrap
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpiralViewModel(application: Application) : AndroidViewModel(application) {

    fun getOriginListItem(galleryImage: GalleryImage?): List<IMaterialBean> =
        SpiralRepository.getInstance().getOriginListItem(galleryImage)

    fun getSpiralImageList(position: Int): Observable<List<IMaterialBean>> =
        SpiralRepository.getInstance().serviceMaterial(position)

    // The first page is built locally from the selected image; later pages come from the service
    fun getSpiralImageList(position: Int, galleryImage: GalleryImage?): Observable<List<IMaterialBean>> {
        return if (position == 0) {
            // The argument is evaluated before just() is called, so the local list is built at
            // call time on the caller's thread, not at subscription.
            Observable.just(getOriginListItem(galleryImage))
        } else {
            getSpiralImageList(position)
        }
    }

    fun downloadSpiralImage(bean: IMaterialBean?): Observable<File> =
        SpiralRepository.getInstance().downloadMaterial(bean)

    suspend fun decodeBitmap(galleryImage: GalleryImage?): Bitmap? = withContext(Dispatchers.IO) {
        // A null image yields a null bitmap without reaching QuickArtUtils.
        galleryImage?.let {
            QuickArtUtils.decodeBitmap(it)
        }
    }

    // Uses the cutout service when it is switched on, otherwise cuts out on the device
    suspend fun tlSmartCut(sourceBitmap: Bitmap?): Bitmap? {
        return withContext(Dispatchers.IO) {
            // Comparing with true treats a null switch value as off, so the local cutout is used.
            if (AIServiceWrap.getServiceCutoutSwitch() == true) {
                // Both branches require a non-null source bitmap.
                AIServiceWrap.serviceCutoutKt(sourceBitmap!!)
            } else {
                AIServiceWrap.localCutout(sourceBitmap!!)
            }
        }
    }

    suspend fun saveBitmap(spiralView: SpiralView?): Bitmap? =
        withContext(Dispatchers.IO) {
            // A null view yields null.
            spiralView?.save()
        }

    suspend fun saveBitmap(bitmap: Bitmap?, outputPath: String?) =
        withContext(Dispatchers.IO) {
            // With a null bitmap or a null or blank path, nothing is written and no error is
            // reported.
            if (bitmap != null && !outputPath.isNullOrBlank()) {
                BitmapUtil.saveBitmap(bitmap, outputPath)
            }
        }
}
