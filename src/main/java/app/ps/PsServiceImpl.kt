package app.ps

import io.reactivex.Observable

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.sysalor.router.service.ps.PsService
import com.prirara.retouch.ui.activity.gallery.GalleryActivity

import gallery.query.GalleryImageQuery
import gallery.query.GalleryLoader

class PsServiceImpl : PsService {
    /**
     * All arguments go straight into a GalleryImageQuery on the shared GalleryLoader with its
     * image mime types; the last query argument is always 0.
     */
    override fun getImageUriByFolder(
        arrayOf: Array<String>,
        startIndex: Int,
        count: Int,
        listOf: List<String>
    ): Observable<List<Uri>> = GalleryLoader.getInstance().let { loader ->
        // In mode 0 the query emits lists of content uris.
        @Suppress("UNCHECKED_CAST")
        Observable.create(
            GalleryImageQuery(
                arrayOf<String?>(*arrayOf),
                GalleryLoader.IMAGE_MIME_TYPES,
                listOf,
                loader,
                startIndex,
                count,
                0
            )
        ) as Observable<List<Uri>>
    }

    override fun openGallery(activity: Activity, requestCode: Int) {
        GalleryActivity.DEFAULT_CLICK_POSITION
        // The result comes back to the caller's onActivityResult under requestCode.
        activity.startActivityForResult(
            Intent(activity, GalleryActivity::class.java),
            requestCode
        )
    }
}
