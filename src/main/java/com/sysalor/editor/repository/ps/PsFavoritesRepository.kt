/*
 * Gets a page of image Uris from one fixed folder through the ps service wrapper.
 */
package com.sysalor.editor.repository.ps

import io.reactivex.Observable
import android.net.Uri
import com.sysalor.router.service.ps.wrap.PsServiceWrap

class PsFavoritesRepository {
    companion object {
        val instance: PsFavoritesRepository by lazy { PsFavoritesRepository() }
        const val ANDROID_DATA_PATH = "Android/Data/"
    }

    fun getFavorites(page: Int, pageSize: Int): Observable<List<Uri?>> {
        val scanFolderArray = arrayOf(
            "DCIM/ImageX/ps/"
        )
        // The page number, page size and a one-entry exclusion list are passed to the wrapper
        // unchanged.
        return PsServiceWrap.getImageUriByFolder(
            scanFolderArray,
            page,
            pageSize,
            arrayListOf(ANDROID_DATA_PATH)
        ) as Observable<List<Uri?>>
    }
}
