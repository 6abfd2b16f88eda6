/*
 * Implements EditorService by sending each request to the editor screen that handles it. Most
 * methods forward their arguments to a static starter on the target activity. The rest first pack
 * the uri, resource id, options and material data into an Intent under fixed string keys, or wrap
 * the uri in a GalleryImage. The for-result variants pass the caller's fragment or activity and
 * the request code through to the starter. @AutoService registers this class as an EditorService
 * provider, so other modules can reach it through the interface.
 */
package com.sysalor.editor.service.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.sysalor.common.bean.ClipBoardOptions
import com.sysalor.common.bean.GalleryImage
import com.sysalor.editor.activity.BlurActivity
import com.sysalor.editor.activity.ClipboardActivity
import com.sysalor.editor.activity.ColorizeActivity
import com.sysalor.editor.activity.CropActivity
import com.sysalor.editor.activity.CutoutActivityObj
import com.sysalor.editor.activity.DeScratchActivity
import com.sysalor.editor.activity.DynamicFaceActivity
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.activity.EditorActivityObj
import com.sysalor.editor.activity.EnhanceActivity
import com.sysalor.editor.activity.FilterActivity
import com.sysalor.editor.activity.GraffitiActivityObj
import com.sysalor.editor.activity.LocalEditActivity
import com.sysalor.editor.activity.MosaicActivity
import com.sysalor.editor.activity.PSActivity
import com.sysalor.editor.activity.QuickArtContRastActivity
import com.sysalor.editor.activity.QuickArtDoubleExposureActivity
import com.sysalor.editor.activity.QuickArtSpiralActivity
import com.sysalor.editor.activity.MelnoTroActivity
import com.sysalor.editor.activity.ReplaceBgActivity2
import com.sysalor.editor.activity.ReplaceBgActivityObj
import com.sysalor.editor.activity.ScanActivityObj
import com.sysalor.editor.replacesky.activity.ReplaceSkyActivity
import com.sysalor.router.bean.material.EditorMaterialJumpData
import com.sysalor.router.service.editor.CutoutOptions
import com.sysalor.router.service.editor.EditorService
import com.sysalor.router.service.editor.ReplaceBgOptions
import com.google.auto.service.AutoService

@AutoService(EditorService::class)
class EditorServiceImpl : EditorService {

    override fun startAddBgActivity(
        activity: Activity,
        uri: Uri?,
        resId: Int,
        jumpData: EditorMaterialJumpData?,
        replaceBgOptions: ReplaceBgOptions
    ) {
        // Builds an Intent with no target class and puts the uri in its data even when it is null.
        // The resource id, the options and the jump data (which may be null) are added as extras,
        // and the whole Intent goes to ReplaceBgActivityObj.
        val intent = Intent()
        intent.data = uri
        intent.putExtra("extra_image_res_id", resId)
        intent.putExtra("replace_bg_options", replaceBgOptions)
        intent.putExtra("extra_material_request_data", jumpData)
        ReplaceBgActivityObj.startActivity(activity, intent)
    }

    override fun startAddBgActivity(
        activity: Activity,
        uri: Uri?,
        secondUri: Uri?,
        resId: Int,
        replaceBgOptions: ReplaceBgOptions
    ) {
        // Two-image overload. Both uris, either of which may be null, go straight to the starter
        // with no Intent built here.
        ReplaceBgActivityObj.startActivity(activity, uri, secondUri, resId, replaceBgOptions)
    }

    override fun startBlurActivity(
        activity: Activity,
        imageUri: Uri
    ) {
        BlurActivity.startActivity(activity, imageUri)
    }

    override fun startClipboardActivity(
        activity: Activity,
        uri: Uri?,
        resId: Int,
        data: EditorMaterialJumpData?,
        clipBoardOptions: ClipBoardOptions
    ) {
        // Unlike the other Intent builders in this class, this one names ClipboardActivity
        // explicitly.
        val intent = Intent(activity, ClipboardActivity::class.java)
        // Data is set only for a non-null uri, so a call that supplies only a resource leaves the
        // Intent without data.
        uri?.let {
            intent.data = it
        }
        // A resId of 0 is treated as "no bundled image", so the extra is left out instead of being
        // stored as 0.
        if (resId != 0) {
            intent.putExtra("res_image_id", resId)
        }
        intent.putExtra("options", clipBoardOptions)
        intent.putExtra("is_independent_use_mode", true)
        // The material data may be null; the extra is written either way.
        intent.putExtra("MATERIAL_DATA", data)
        ClipboardActivity.startActivity(activity, intent)
    }

    override fun startColorizeActivity(
        activity: Activity,
        imageUri: Uri
    ) {
        ColorizeActivity.startColorizeActivity(activity, imageUri)
    }

    override fun startCropActivity(
        activity: Activity,
        imageUri: Uri,
        resId: Int
    ) {
        CropActivity.startActivity(activity, imageUri, resId)
    }

    override fun startCutoutActivity(
        activity: Activity,
        uri: Uri?,
        resId: Int,
        cutoutOptions: CutoutOptions
    ) {
        val intent = Intent()
        uri?.let {
            intent.data = it
        }
        // Unlike the clipboard starter, this writes the resource id on every call, including when
        // it is 0.
        intent.putExtra("image_res_id", resId)
        // The entry source is fixed for this plain start. The fragment variant below takes it from
        // the caller, and the activity variant fixes it to the sticker source.
        intent.putExtra("ENTER_FROM", "enter_from_cutout_image_export")
        intent.putExtra("cutout_options", cutoutOptions)
        CutoutActivityObj.startActivity(activity, intent)
    }

    override fun startCutoutActivityForResult(
        fragment: Fragment,
        uri: Uri?,
        resId: Int,
        enterFrom: String,
        cutoutOptions: CutoutOptions,
        requestCode: Int
    ) {
        // Fragment-hosted variant. The caller chooses ENTER_FROM, and the uri is assigned even
        // when null, which leaves the Intent without data.
        val intent = Intent()
        intent.data = uri
        intent.putExtra("cutout_options", cutoutOptions)
        intent.putExtra("ENTER_FROM", enterFrom)
        intent.putExtra("image_res_id", resId)
        CutoutActivityObj.startActivityForResult(fragment, intent, requestCode)
    }

    override fun startCutoutActivityForResult(
        activity: Activity,
        imageUri: Uri,
        resId: Int,
        cutoutOptions: CutoutOptions,
        requestCode: Int
    ) {
        // Activity-hosted variant that takes a non-null uri. ENTER_FROM is always the sticker
        // source here, so callers cannot choose it.
        val intent = Intent()
        intent.data = imageUri
        intent.putExtra("cutout_options", cutoutOptions)
        intent.putExtra("ENTER_FROM", "enter_from_sticker")
        intent.putExtra("image_res_id", resId)
        CutoutActivityObj.startActivityForResult(activity, intent, requestCode)
    }

    override fun startDeScratchActivity(activity: Activity, imageUri: Uri) {
        DeScratchActivity.startDeScratchActivity(activity, imageUri)
    }

    override fun startDoubleExposureContrastActivity(
        activity: Activity,
        imageUri: Uri,
        resId: Int
    ) {
        // The double-exposure screen takes a GalleryImage, so the uri is wrapped in a new one that
        // has only its uri set.
        val image = GalleryImage()
        image.uri = imageUri
        QuickArtDoubleExposureActivity.startActivity(activity, image, resId)
    }

    override fun startDynamicFaceActivity(
        activity: Activity,
        imageUri: Uri,
        resId: Int
    ) {
        DynamicFaceActivity.startActivity(activity, imageUri, resId)
    }

    override fun startCEditorActivity(context: Context, imageUri: Uri) {
    }

    override fun startEditorActivity(context: Context, imageUri: Uri) {
        EditorActivityObj.startActivity(context, imageUri)
    }

    override fun startEditorActivity(context: Context, imageUri: Uri, flag: Boolean) {
        // This overload skips EditorActivityObj and starts EditorActivity directly, with the uri
        // as the Intent's data and no extras.
        val intent = Intent(context, EditorActivity::class.java)
        intent.data = imageUri
        context.startActivity(intent)
    }

    override fun startEditorActivity(
        context: Context,
        imageUri: Uri,
        editorMaterialJumpData: EditorMaterialJumpData
    ) {
        // Passes the material jump data along with the uri, so the editor opens with that
        // material.
        EditorActivityObj.startActivity(context, imageUri, editorMaterialJumpData)
    }

    override fun startEnhanceActivity(
        activity: Activity,
        imageUri: Uri,
        resId: Int
    ) {
        EnhanceActivity.startActivity(activity, imageUri, resId)
    }

    override fun startFilterActivity(
        activity: Activity,
        imageUri: Uri,
        resId: Int
    ) {
        FilterActivity.startActivity(activity, imageUri, resId)
    }

    override fun startGraffitiActivity(
        activity: Activity,
        imageUri: Uri,
        resId: Int
    ) {
        GraffitiActivityObj.startActivity(activity, imageUri, resId)
    }

    override fun startLocalEditActivity(activity: Activity, imageUri: Uri) {
        LocalEditActivity.startActivity(activity, imageUri, 10000)
    }

    override fun startMosaicActivity(activity: Activity, imageUri: Uri, resId: Int) {
        MosaicActivity.startActivity(activity, imageUri, resId)
    }

    override fun startPSActivity(activity: Activity, imageUri: Uri) {
        PSActivity.startActivity(activity, imageUri)
    }

    override fun startRadicalContrastActivity(
        activity: Activity,
        imageUri: Uri,
        resId: Int
    ) {
        val image = GalleryImage()
        // Wraps the uri in a GalleryImage in the same way as the double-exposure starter.
        image.uri = imageUri
        QuickArtContRastActivity.startActivity(activity, image, resId)
    }

    override fun startMelnoTroActivity(activity: Activity, imageUri: Uri, resId: Int) {
        // MelnoTroActivity takes resId before the uri, the reverse of the other starters.
        MelnoTroActivity.startActivity(activity, resId, imageUri)
    }

    override fun startReplaceBgActivity(activity: Activity, uri: Uri?) {
        ReplaceBgActivity2.startActivity(activity, uri)
    }

    override fun startReplaceSkyActivity(
        activity: Activity,
        imageUri: Uri,
        resId: Int
    ) {
        ReplaceSkyActivity.startActivity(activity, 10028, imageUri, "")
    }

    override fun startReplaceSkyActivityForResult(
        fragment: Fragment,
        imageUri: Uri,
        resId: Int,
        requestCode: Int
    ) {
        // Passes resId and requestCode to the starter, with the fragment acting as the host that
        // receives the result.
        ReplaceSkyActivity.startActivityForResult(fragment, imageUri, resId, requestCode)
    }

    override fun startScanActivity(
        activity: Activity,
        imageUri: Uri
    ) {
        ScanActivityObj.startScanActivity(activity, imageUri)
    }

    override fun startSpiralContrastActivity(
        activity: Activity,
        imageUri: Uri,
        resId: Int
    ) {
        // Like the other quick-art starters, this wraps the uri in a new GalleryImage before
        // starting the screen.
        val image = GalleryImage()
        image.uri = imageUri
        QuickArtSpiralActivity.startActivity(activity, image, resId)
    }

}
