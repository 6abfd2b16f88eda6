/*
 * Runs a theme video export. startExportVideo works out the output size from the quality class and
 * the view's aspect ratio, builds an EditorEngine with this object as its listener, loads the
 * media data into it and starts the timeline export. The engine reports back through the
 * ExportListener overrides here. These release the engine, update the draft's export flag and pass
 * each event to iExportListener on the main thread. If an error message contains
 * "HardwareVideoEncoder", the engine is rebuilt and the export restarts with hardware encoding
 * off. startExportVideo must run before stopExportVideo or any callback, because mediaController
 * is lateinit.
 */
package com.obsavel.libenjoyvideoeditor

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.VideoDeviceState
import com.obsavel.libenjoyvideoeditor.database.MediaDatabase
import app.text.effect.DraftCache
import app.editor.util.EditorUtils
import app.editor.export.EditorEngine
import app.editor.export.ExportListener
import app.editor.export.TimelineReleaseTask
import hl.productor.pelrenor.TimelineContext
import hl.productor.pelrenor.effect.EngineFilter
import java.io.File
import java.io.Serializable
import org.json.JSONArray
import size.ExportSizeCalc
import app.util.FileUtils

class EnVideoExportAETheme(
    private val context: Context, // 上下文
    private val mMediaDB: MediaDatabase, // 当前处理的单元
    private val glViewWidth: Int = 0, // 编辑界面的宽度
    private val glViewHeight: Int = 0, // 编辑界面的高度
    private var frameRate: Int = 0, // 导出视频的帧率
    private val exportVideoQuality: Int = 1, // 视频导出的分辨率类别
    private val outPutPath: String, // 生成视频的路径
    private val isGifExport: Boolean = false, // 视频是否为GIF
    private val iExportListener: ExportListener, // 视频导出进行中、导出完成或导出失败回调
) : ExportListener, Serializable {
    // 当前导出进度
    private var exportProgress = 0
    /**
     * Posts every outer-listener callback to the main thread. It is set to null once a finish has
     * been delivered, so any later post through ?. is skipped.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * The output size starts as the view size. startExportVideo replaces it with the
     * ExportSizeCalc result, and a retry reuses whatever was set last.
     */
    private var outputWidth = 0
    private var outputHeight = 0

    init {
        outputWidth = glViewWidth // 导出视频的宽度
        outputHeight = glViewHeight
    }

    /**
     * This is assigned in startExportVideo or in a retry. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaController: EditorEngine


    ////////////////////////导出过程//////////////////////////////////////
    private fun releaseEnMediaController() {
        // The engine is marked released first. The timeline is then released on a new thread, so
        // the calling callback is not blocked by the teardown.
        EngineFilter.onEngineRelease()
        // 标记引擎已释放，并在子线程中释放时间线
        mediaController.released = true
        if (mediaController.timelineContext != null) {
            Thread(TimelineReleaseTask(mediaController)).start()
        }
    }

    /**
     * Restores the decode and encode flags from their saved values, undoing any change made for
     * this export.
     */
    private fun releaseExportData() {
        // 导出后重置编码器配置
        VideoDeviceState.hwDecode = VideoDeviceState.savedHwDecode
        VideoDeviceState.hwEncode = VideoDeviceState.savedHwEncode
        // 编辑引擎数据释放
        releaseEnMediaController()
    }

    /**
     * Progress is reset to 0 so the retry's lower values still get through the increase-only check
     * in onExportUpdateProcess. The old engine is released before the new one is created.
     */
    private fun resetEnMediaController(hardwareVideoEncoder: Boolean, resetGpuCodecMode: Boolean) {
        exportProgress = 0
        releaseEnMediaController()
        //创建编辑引擎
        mediaController = EditorEngine(glViewWidth, glViewHeight, this)

        EditorUtils.initOperationData2(mediaController, mMediaDB)

        //导出视频设置
        val settings =
            TimelineContext.ExportSettings(outputWidth, outputHeight, frameRate)
        //是否gpu编码
        settings.setHwEncoder(false)
        // The retry keeps the same output path, GIF mode, size and frame rate as the first
        // attempt.
        mediaController.timelineContext.exportVideo(settings.setPath(outPutPath).setGIFMode(isGifExport))
    }

    //重新尝试导出
    private fun resetExportVideo(errCode: String) {
        //gpu编码异常-切换软编保存
        if (errCode.contains("HardwareVideoEncoder")) {
            // Only errors whose text names this encoder trigger a retry. Every other error is just
            // forwarded.
            resetEnMediaController(false, false)
        }
    }

    /**
     * A draft flag of 0 becomes 1 here, and any other value is left unchanged. The listener
     * receives outPutPath instead of the engine's path argument.
     */
    override fun onExportFinish(path: String) {
        releaseExportData()
        if (mMediaDB.isDraftExportSuccessful == 0)
            mMediaDB.isDraftExportSuccessful = 1
        JSONArray()
        DraftCache.drafts.clear()
        mHandler?.post {
            iExportListener.onExportFinish(outPutPath)
            mHandler?.removeCallbacksAndMessages(null)
            mHandler = null
        }
    }

    /**
     * A draft flag of 0 becomes -1. The partial output file is deleted before the listener is
     * told.
     */
    override fun onExportStop() {
        releaseExportData()
        if (mMediaDB.isDraftExportSuccessful == 0)
            mMediaDB.isDraftExportSuccessful = -1

        val file = File(outPutPath)
        FileUtils.deleteFile(file)

        mHandler?.post { iExportListener.onExportStop() }
    }

    override fun onExportUnException(exInfo: String) {
        //重新尝试导出
        resetExportVideo(exInfo)
        // The error is still forwarded after a retry has been started.
        mHandler?.post { iExportListener.onExportUnException(exInfo) }
    }

    override fun onExportUpdateProcess(exportProgress: Int) {
        // Only increases are forwarded. For example, 40 followed by 35 drops the 35. The posted
        // lambda reads the field when it runs, so it may send a newer value.
        if (exportProgress > this.exportProgress) {
            this.exportProgress = exportProgress
            mHandler?.post { iExportListener.onExportUpdateProcess(this.exportProgress) }
        }
    }

    fun startExportVideo() {
        // 恢复进度
        exportProgress = 0
        // EnCode
        mMediaDB.initVideoExportEnCode()
        // 1.8, 1.77, 0.5625
        val ratio = glViewWidth.toDouble() / glViewHeight.toDouble()

        // 计算期望的导出尺寸
        val exportSizeCalc = ExportSizeCalc(exportVideoQuality, ratio, isGifExport)
        val exportSize = exportSizeCalc.size
        outputWidth = exportSize.width
        outputHeight = exportSize.height

        //创建编辑引擎
        mediaController = EditorEngine(glViewWidth, glViewHeight, this)

        EditorUtils.initOperationData2(mediaController, mMediaDB)

        // GIF export forces 8 fps, overriding the constructor value. Because the field is changed,
        // any retry keeps the 8 fps.
        if (isGifExport) {
            this.frameRate = 8
        }
        //导出视频设置
        val settings =
            TimelineContext.ExportSettings(outputWidth, outputHeight, frameRate)
        //是否gpu编码
        settings.setHwEncoder(VideoDeviceState.hwEncode)

        mediaController.timelineContext.exportVideo(settings.setPath(outPutPath).setGIFMode(isGifExport))
    }

    /**
     * onExportStop is called directly, so the cleanup, file deletion and listener notice all
     * happen from this call. Any exception, including calling this before startExportVideo, is
     * printed and swallowed.
     */
    fun stopExportVideo() {
        try {
            mediaController.timelineContext.stop()
            onExportStop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
