/*
 * Implements GalleryService. Both startGallery overloads open GalleryActivity, either from an
 * activity or from a fragment, with the same options and click position, and
 * startMaterialImageSingleSelectActivity forwards to the activity overload. freeMaterialsCount
 * derives a remaining allowance from a counter kept in shared preferences. updateMaterialsCount
 * runs an Rx image query over a fixed folder and returns its subscription.
 */
package app.gallery.service

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment
import app.dispatch.DispatchConsumer
import app.gallery.GalleryImageMapper
import app.util.AppHelpers
import com.sysalor.common.util.SPUtil
import com.sysalor.router.launcher.BaseActivityResultLauncher
import com.sysalor.router.bean.GalleryRequest
import android.net.Uri
import com.sysalor.router.service.gallery.GalleryService
import com.google.firebase.messaging.AppCallbacks
import com.prirara.retouch.bean.gallery.GalleryOptions
import com.prirara.retouch.launcher.GalleryResultLauncher
import com.prirara.retouch.ui.activity.gallery.GalleryActivity
import gallery.query.GalleryLoader
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class GalleryServiceImpl : GalleryService {
    /**
     * This shared-preferences key holds the used count that freeMaterialsCount subtracts from
     * defaultMaterialsCount.
     */
    private val semiFinishedCountKey = "semi_finished_count"
    private val defaultMaterialsCount = 7

    override fun galleryLauncherReqUri(caller: ActivityResultCaller): BaseActivityResultLauncher<GalleryRequest, Uri> = GalleryResultLauncher(caller)

    override fun startGallery(
        context: Activity,
        position: Int,
        isShowAd: Boolean,
        unsupportedExtraFeature: ArrayList<Int>?,
        requestCode: Int?
    ) {
        val intent = Intent(context, GalleryActivity::class.java)
        intent.putExtra("extra_gallery_options", GalleryOptions(false))
        intent.putExtra("intent_click_position", position)
        // A null requestCode falls back to 9000. The fragment overload uses the same default.
        context.startActivityForResult(intent, requestCode ?: 9000)
    }

    override fun startGallery(
        fragment: Fragment,
        position: Int,
        isShowAd: Boolean,
        unsupportedExtraFeature: ArrayList<Int>?,
        requestCode: Int?
    ) {
        val intent = Intent(fragment.context, GalleryActivity::class.java)
        intent.putExtra("extra_gallery_options", GalleryOptions(false))
        intent.putExtra("intent_click_position", position)
        fragment.startActivityForResult(intent, requestCode ?: 9000)
    }

    override fun startMaterialImageSingleSelectActivity(
        activity: Activity,
        position: Int,
        isShowAd: Boolean,
        requestCode: Int
    ) {
        // The call forwards the caller's position and requestCode, with false and null for the two
        // remaining arguments.
        startGallery(
            activity,
            position,
            false,
            null,
            requestCode
        )
    }

    override fun freeMaterialsCount(): Int {
        if (AppHelpers.getApp().isVipUser()) {
            // VIP users get Int.MAX_VALUE, so they are not limited by the counter.
            return Int.MAX_VALUE
        } else {
            // A stored count of 3 gives 7 - 3 = 4. A stored count of 10 gives -3, which is raised
            // to 0, so the result is never negative.
            return (defaultMaterialsCount - SPUtil.getSP(semiFinishedCountKey, 0)).coerceAtLeast(0)
        }
    }

    /**
     * The returned Disposable lets the caller cancel the query before it finishes.
     */
    override fun updateMaterialsCount(): Disposable {
        return GalleryLoader.getInstance()
            .queryImages(arrayOf("DCIM/ImageX/Materials/"), 200, 0, *GalleryLoader.IMAGE_MIME_TYPES)
            .map(GalleryImageMapper(4))
            .singleOrError()
            .compose(AppCallbacks(25))
            .subscribe(
                GalleryImageMapper(5),
                DispatchConsumer(27)
            )
    }
}
