package com.sysalor.router.service.editor

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.sysalor.common.bean.ClipBoardOptions
import com.sysalor.router.bean.material.EditorMaterialJumpData

/**
 * Launch entry points for the editor pages. Default argument values declared here apply to every
 * implementation, and an override cannot restate them. In startClipboardActivity,
 * startCutoutActivity and both startAddBgActivity overloads, the defaulted parameters come before
 * the required ones. A Kotlin call that skips uri or jumpFrom must therefore pass the later
 * arguments by name, e.g. startCutoutActivity(activity, options = o). The startAddBgActivity
 * overload taking data gives it no default. A call with only activity and a named options
 * therefore resolves to the secondUri overload; pass data = null to reach the other one. The
 * activity overload of startCutoutActivityForResult needs a non-null uri, while the fragment
 * overload accepts null.
 */
interface EditorService {
    /**
     * Editor Component
     *
     * @param context Context
     * @param uri Uri
     */
    fun startEditorActivity(context: Context, uri: Uri)

    /**
     * Editor Component
     *
     * @param context Context
     * @param uri Uri
     * @param isShowHotSticker 默认打开贴纸二级界面
     */
    fun startEditorActivity(context: Context, uri: Uri, isShowHotSticker: Boolean)

    /**
     * Editor Component
     *
     * @param context Context
     * @param uri Uri
     */
    fun startEditorActivity(
        context: Context,
        uri: Uri,
        materialData: EditorMaterialJumpData
    )

    /**
     * Enter the global clip function
     *
     * @param activity Activity
     * @param data MaterialData
     * @param uri Uri
     */
    fun startClipboardActivity(
        activity: Activity,
        uri: Uri? = null,
        jumpFrom: Int = 0,
        data: EditorMaterialJumpData?,
        options: ClipBoardOptions
    )

    /**
     * Enter the cutout editing page
     * @param activity Activity
     * @param uri Uri
     * @param options options
     * @param jumpFrom Int(1. Material jump 2. 替换背景
     */
    fun startCutoutActivity(activity: Activity, uri: Uri? = null, jumpFrom: Int = 0, options: CutoutOptions)

    /**
     * Jump to cutout page
     *
     * @param activity Activity
     * @param uri Uri
     */
    fun startCutoutActivityForResult(
        activity: Activity,
        uri: Uri,
        jumpFrom: Int = 0,
        options: CutoutOptions,
        requestCode: Int
    )

    /**
     * Jump to cutout page
     *
     * @param fragment Fragment
     * @param uri Uri
     */
    fun startCutoutActivityForResult(
        fragment: Fragment,
        uri: Uri?,
        jumpFrom: Int = 0,
        materialId: String,
        options: CutoutOptions,
        requestCode: Int
    )

    /**
     * 滤镜编辑页面跳转接口
     *
     * @param activity 跳转Activity
     * @param uri 图片资源ID
     */
    fun startFilterActivity(activity: Activity, uri: Uri, jumpFrom: Int)

    /**
     * Jump method of deScratch editing page
     *
     * @param activity source activity
     * @param uri img resource path
     */
    fun startDeScratchActivity(activity: Activity, uri: Uri)

    /**
     * Jump method of DynamicActivity editing page
     *
     * @param activity source activity
     * @param uri img resource path
     */
    fun startDynamicFaceActivity(activity: Activity, uri: Uri, jumpFrom: Int)

    /**
     * Jump method of add background pomelo page
     *
     * @param activity source activity
     * @param uri img resource path
     */
    fun startAddBgActivity(
        activity: Activity,
        uri: Uri? = null,
        secondUri: Uri? = null,
        jumpFrom: Int = 0,
        options: ReplaceBgOptions
    )

    /**
     * Jump method of add background pomelo page
     *
     * @param activity source activity
     * @param uri img resource path
     */
    fun startAddBgActivity(
        activity: Activity,
        uri: Uri? = null,
        jumpFrom: Int = 0,
        data: EditorMaterialJumpData?,
        options: ReplaceBgOptions
    )

    /**
     * Jump method of local modification page
     *
     * @param activity source activity
     * @param uri img resource path
     */
    fun startLocalEditActivity(activity: Activity, uri: Uri)

    /**
     * Enter the colorize page
     *
     * @param activity Activity
     * @param uri Uri
     */
    fun startColorizeActivity(activity: Activity, uri: Uri)

    /**
     * Enter the C editor page
     *
     * @param context Context
     * @param uri Uri
     */
    fun startCEditorActivity(context: Context, uri: Uri)

    /**
     * Enter Picture Redaction
     *
     * @param activity Activity
     * @param uri Uri
     */
    fun startPSActivity(activity: Activity, uri: Uri)

    /**
     * Enter the picture wiping function
     *
     * @param activity Activity
     * @param uri Uri
     * @param jumpFrom 来源
     */
    fun startMelnoTroActivity(activity: Activity, uri: Uri, jumpFrom: Int)

    /**
     * Enter the barcode page
     *
     * @param activity Activity
     * @param uri Uri
     */
    fun startScanActivity(activity: Activity, uri: Uri)

    /**
     * 替换背景跳转Activity方法
     *
     * @param activity Activity
     */
    fun startReplaceBgActivity(activity: Activity, uri: Uri?)

    /**
     * 笔刷编辑页面跳转接口，Activity形式
     *
     * @param activity 源Activity
     * @param uri 图片资源ID
     */
    fun startGraffitiActivity(activity: Activity, uri: Uri, jumpFrom: Int)

    /**
     * 通用的裁切页面跳转接口，Activity形式
     *
     * @param activity 源Activity
     */
    fun startCropActivity(activity: Activity, uri: Uri, jumpFrom: Int)

    /**
     * Jump to replace the sky page
     *
     * @param activity Activity
     * @param uri Uri
     * @param jumpFrom Jump defined page value
     */
    fun startReplaceSkyActivity(activity: Activity, uri: Uri, jumpFrom: Int)

    /**
     * Jump to replace the sky page
     *
     * @param fragment Fragment
     * @param uri Uri
     * @param jumpFrom Jump defined page value
     */
    fun startReplaceSkyActivityForResult(
        fragment: Fragment,
        uri: Uri, jumpFrom: Int, requestCode: Int
    )

    /**
     * These launchers give jumpFrom no default, so every caller passes it, and the interface does
     * not restrict its values.
     */
    fun startMosaicActivity(activity: Activity, uri: Uri, jumpFrom: Int)

    fun startRadicalContrastActivity(activity: Activity, uri: Uri, jumpFrom: Int)

    fun startDoubleExposureContrastActivity(activity: Activity, uri: Uri, jumpFrom: Int)

    fun startSpiralContrastActivity(activity: Activity, uri: Uri, jumpFrom: Int)

    fun startEnhanceActivity(activity: Activity, uri: Uri, jumpFrom: Int)

    /**
     * Unlike the launchers above, this one takes no jumpFrom, so no source value reaches the
     * implementation through this call.
     */
    fun startBlurActivity(activity: Activity, uri: Uri)
}
