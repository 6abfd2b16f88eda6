package app.ps

import aa.m_2

import android.app.Activity
import android.content.Intent

import com.sysalor.router.service.ps.PsService
import com.prirara.retouch.ui.activity.gallery.GalleryActivity

import gallery.query.GalleryImageQuery
import gallery.query.GalleryLoader

class PsServiceImpl : PsService {
    /**
     * All arguments go straight into a GalleryImageQuery on the shared GalleryLoader with its
     * standard projection; the last query argument is always 0.
     */
    override fun getImageUriByFolder(
        arrayOf: Array<String>,
        startIndex: Int,
        count: Int,
        listOf: List<String>
    ) = GalleryLoader.getInstance().let { loader ->
        m_2.create(
            GalleryImageQuery(
                arrayOf<String?>(*arrayOf),
                GalleryLoader.IMAGE_MIME_TYPES,
                listOf,
                loader,
                startIndex,
                count,
                0
            )
        )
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
