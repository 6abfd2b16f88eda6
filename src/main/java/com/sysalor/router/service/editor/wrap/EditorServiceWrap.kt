/*
 * Forwards requests to open image-editing screens to an EditorService implementation that
 * AutoServiceUtil loads once, when this object is first accessed. Each public method hands its
 * arguments to the matching service method, so callers stay independent of the editor module. The
 * only shared state is the service reference. The replace-sky result launcher is the one method
 * that reshapes its input before forwarding. No call order is required, and every method returns
 * Unit, so callers get no sign that a launch happened.
 */
package com.sysalor.router.service.editor.wrap

import android.app.Activity
import android.content.Context
import android.net.Uri

import androidx.fragment.app.Fragment

import com.sysalor.common.bean.ClipBoardOptions
import com.sysalor.common.bean.GalleryImage
import com.sysalor.router.bean.material.EditorMaterialJumpData
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.editor.CutoutOptions
import com.sysalor.router.service.editor.EditorService
import com.sysalor.router.service.editor.ReplaceBgOptions

import java.io.File

object EditorServiceWrap {
    /**
     * Loaded once for the whole process, since an object's initializer runs a single time. Every
     * method below reaches it through a safe call, so if it is null, each request is silently
     * dropped.
     */
    private val editorService = AutoServiceUtil.load(
        EditorService::class.java
    )

    /**
     * 模糊
     */
    fun starBlurActivity(activity: Activity, imageUri: Uri) {
        editorService?.startBlurActivity(activity, imageUri)
    }

    /**
     * 照片修复
     */
    fun starDeScratchActivity(activity: Activity, imageUri: Uri) {
        editorService?.startDeScratchActivity(activity, imageUri)
    }

    /**
     * 图片编辑主页面
     */
    fun startCEditor(context: Context, imageUri: Uri) {
        // Calls startCEditorActivity, a different service entry from startEditor's
        // startEditorActivity, even though both carry the same label.
        editorService?.startCEditorActivity(context, imageUri)
    }

    /**
     * 拼图
     */
    fun startClipboardActivity(
        activity: Activity,
        uri: Uri? = null,
        type: Int = 0,
        data: EditorMaterialJumpData?,
        clipBoardOptions: ClipBoardOptions = ClipBoardOptions()
    ) {
        // data has no default even though parameters before it do, so a caller that skips uri or
        // type must pass data by name. A fresh ClipBoardOptions is built on each call that omits
        // it, because Kotlin evaluates default expressions per call.
        editorService?.startClipboardActivity(activity, uri, type, data, clipBoardOptions)
    }

    /**
     * 老照片变彩色
     */
    fun startColorizeActivity(activity: Activity, imageUri: Uri) {
        editorService?.startColorizeActivity(activity, imageUri)
    }

    /**
     * 裁剪
     */
    fun startCropActivity(activity: Activity, imageUri: Uri, type: Int) {
        editorService?.startCropActivity(activity, imageUri, type)
    }

    /**
     * 抠图
     */
    fun startCutoutActivity(
        activity: Activity,
        uri: Uri? = null,
        type: Int = 0,
        cutoutOptions: CutoutOptions = CutoutOptions()
    ) {
        // uri may be null here, unlike the for-result variants, and the options default to a new
        // CutoutOptions on each call.
        editorService?.startCutoutActivity(activity, uri, type, cutoutOptions)
    }

    /**
     * 抠图
     */
    fun startCutoutActivityForResult(
        activity: Activity,
        imageUri: Uri,
        type: Int = 0,
        cutoutOptions: CutoutOptions,
        requestCode: Int
    ) {
        // Activity-based result launch: the image Uri must be non-null, and there is no enterFrom
        // argument, unlike the Fragment overload further down.
        editorService?.startCutoutActivityForResult(activity, imageUri, type, cutoutOptions, requestCode)
    }

    /**
     * 双重曝光
     */
    fun startDoubleExposureContrastActivity(activity: Activity, imageUri: Uri, type: Int) {
        editorService?.startDoubleExposureContrastActivity(activity, imageUri, type)
    }

    /**
     * 动态人脸
     */
    fun startDynamicFaceActivity(activity: Activity, imageUri: Uri, type: Int) {
        editorService?.startDynamicFaceActivity(activity, imageUri, type)
    }

    /**
     * 图片编辑主页面
     */
    fun startEditor(context: Context, imageUri: Uri) {
        editorService?.startEditorActivity(context, imageUri)
    }

    fun startEditor(context: Context, imageUri: Uri, flag: Boolean) {
        // Same as the two-argument form, but also forwards flag; what flag changes is decided by
        // the service.
        editorService?.startEditorActivity(context, imageUri, flag)
    }

    fun startEditor(context: Context, imageUri: Uri, editorMaterialJumpData: EditorMaterialJumpData) {
        editorService?.startEditorActivity(context, imageUri, editorMaterialJumpData)
    }

    /**
     * 增强
     */
    fun startEnhanceActivity(activity: Activity, imageUri: Uri, type: Int) {
        editorService?.startEnhanceActivity(activity, imageUri, type)
    }

    /**
     * 滤镜
     */
    fun startFilterActivity(activity: Activity, imageUri: Uri, type: Int) {
        editorService?.startFilterActivity(activity, imageUri, type)
    }

    /**
     * 涂鸦
     */
    fun startGraffitiActivity(activity: Activity, imageUri: Uri, type: Int) {
        editorService?.startGraffitiActivity(activity, imageUri, type)
    }

    /**
     * 局部编辑
     */
    fun startLocalEditActivity(activity: Activity, imageUri: Uri) {
        editorService?.startLocalEditActivity(activity, imageUri)
    }

    /**
     * 马赛克/模糊
     */
    fun startMosaicActivity(activity: Activity, imageUri: Uri, type: Int) {
        editorService?.startMosaicActivity(activity, imageUri, type)
    }

    /**
     * ps
     */
    fun startPsActivity(activity: Activity, imageUri: Uri) {
        editorService?.startPSActivity(activity, imageUri)
    }

    /**
     * radicalContrast
     */
    fun startRadicalContrastActivity(activity: Activity, imageUri: Uri, type: Int) {
        editorService?.startRadicalContrastActivity(activity, imageUri, type)
    }

    /**
     * 去笔刷
     */
    fun startMelnoTroActivity(activity: Activity, imageUri: Uri, type: Int) {
        editorService?.startMelnoTroActivity(activity, imageUri, type)
    }

    /**
     * 极速替换背景
     */
    fun startReplaceBgActivity(activity: Activity, uri: Uri?) {
        // The uri is nullable and is forwarded unchanged, so the service receives null when none
        // is given.
        editorService?.startReplaceBgActivity(activity, uri)
    }

    /**
     * 替换天空
     */
    fun startReplaceSkyActivity(activity: Activity, imageUri: Uri, type: Int) {
        editorService?.startReplaceSkyActivity(activity, imageUri, type)
    }

    /**
     * 替换天空
     */
    fun startReplaceSkyActivityForResult(fragment: Fragment, path: String, type: Int, requestCode: Int) {
        val uri = Uri.fromFile(File(path))
        val image = GalleryImage()
        image.uri = uri
        // The Uri forwarded is the one read back from the GalleryImage, and requestCode goes to
        // the Fragment, so the result is delivered there.
        editorService?.startReplaceSkyActivityForResult(fragment, image.uri, type, requestCode)
    }

    fun startScanActivity(activity: Activity, imageUri: Uri) {
        editorService?.startScanActivity(activity, imageUri)
    }

    fun startSpiralContrastActivity(activity: Activity, imageUri: Uri, type: Int) {
        editorService?.startSpiralContrastActivity(activity, imageUri, type)
    }

    fun startCutoutActivityForResult(
        fragment: Fragment,
        uri: Uri?,
        type: Int = 0,
        enterFrom: String = "enter_from_sticker",
        cutoutOptions: CutoutOptions,
        requestCode: Int
    ) {
        // Fragment overload. enterFrom defaults to "enter_from_sticker", and cutoutOptions and
        // requestCode have no defaults, so skipping type or enterFrom requires naming the later
        // arguments.
        editorService?.startCutoutActivityForResult(fragment, uri, type, enterFrom, cutoutOptions, requestCode)
    }

    /**
     * 替换背景、添加背景
     */
    fun startAddBgActivity(
        activity: Activity,
        uri: Uri? = null,
        type: Int = 0,
        data: EditorMaterialJumpData?,
        replaceBgOptions: ReplaceBgOptions
    ) {
        // This overload needs data and replaceBgOptions from the caller. A call with only an
        // Activity therefore resolves to the overload below.
        editorService?.startAddBgActivity(activity, uri, type, data, replaceBgOptions)
    }

    /**
     * 替换背景、添加背景
     */
    fun startAddBgActivity(
        activity: Activity,
        uri: Uri? = null,
        bgUri: Uri? = null,
        type: Int = 0,
        replaceBgOptions: ReplaceBgOptions = ReplaceBgOptions()
    ) {
        // All arguments after the activity are optional. A new ReplaceBgOptions is created when
        // none is passed, and bgUri is forwarded alongside uri.
        editorService?.startAddBgActivity(activity, uri, bgUri, type, replaceBgOptions)
    }
}
