/*
 * Exports a MediaDatabase timeline to a video or GIF file through an EditorEngine, acting as that
 * engine's ExportListener and relaying its callbacks to the caller's listener on the main thread.
 * startExportVideo creates the engine and then, on a new thread, loads the project data, picks the
 * output size and encoder settings, and starts the export. On finish or stop it restores the saved
 * hardware codec flags, releases the engine through a background task and records the draft export
 * result. When an exception names the hardware encoder, it rebuilds the engine and exports again
 * with the same fields. Progress is only forwarded when it rises.
 */
package com.obsavel.libenjoyvideoeditor

import android.os.Handler
import android.os.Looper
import android.util.Size
import app.editor.export.EditorEngine
import app.editor.export.ExportListener
import app.editor.export.TimelineReleaseTask
import app.editor.util.EditorUtils
import app.text.effect.DraftCache
import app.util.FileUtils
import com.bumptech.glide.VideoDeviceState
import com.obsavel.libenjoyvideoeditor.database.MediaDatabase
import hl.productor.pelrenor.TimelineContext
import hl.productor.pelrenor.effect.EngineFilter
import hl.productor.pelrenor.ffmpeg.VideoEncSetting
import java.io.File
import java.io.Serializable
import org.json.JSONArray

class EnVideoExport(
    private var mMediaDB: MediaDatabase,
    private var glViewWidth: Int = 0,
    private var glViewHeight: Int = 0,
    private var frameRate: Int = 0,
    private var exportVideoQuality: Int = 1,
    private var bitRate: Int = 1,
    private var outPutPath: String,
    private var isGifExport: Boolean = false,
    private var iExportListener: ExportListener
) : Serializable, ExportListener {
    private var mHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * This holds the highest percent sent so far. It is reset to 0 for each export attempt, so a
     * retried export reports again from the start.
     */
    private var exportProgress: Int = 0

    private lateinit var mediaController: EditorEngine

    /**
     * Marks the engine released and, if it has a timeline context, frees it on a new thread
     * through TimelineReleaseTask.
     */
    private fun releaseEnMediaController() {
        EngineFilter.onEngineRelease()
        mediaController.released = true
        if (null != mediaController.timelineContext) {
            val task = TimelineReleaseTask(mediaController)
            val thread = Thread(task)
            thread.start()
        }
    }

    private fun releaseExportData() {
        // Restores the hardware decode and encode flags from their saved values before the engine
        // is released.
        VideoDeviceState.hwDecode = VideoDeviceState.savedHwDecode
        VideoDeviceState.hwEncode = VideoDeviceState.savedHwEncode
        releaseEnMediaController()
    }

    /**
     * This is the retry path. It releases the current engine, builds a new one and repeats the
     * export setup with the current fields. frameRate keeps whatever startExportVideo set, so a
     * GIF retry stays at 8 fps.
     */
    private fun resetEnMediaController(isPlayerThreadShow: Boolean, onPauseInitSave: Boolean) {
        exportProgress = 0
        releaseEnMediaController()
        mediaController = EditorEngine(glViewWidth, glViewHeight, this)
        EditorUtils.initOperationData2(mediaController, mMediaDB)
        // Aspect ratio of the view; for example, 1080 by 1920 gives 0.5625. Together with the
        // quality mode and GIF flag, it selects the export size.
        val ratio = 1.0f * glViewWidth / glViewHeight
        val dimension: Size = VideoEncSetting.getExportSizeFromResMode(
            ratio,
            exportVideoQuality,
            isGifExport
        )
        val exportSettings = TimelineContext.ExportSettings(
            dimension.width,
            dimension.height,
            frameRate
        )
        exportSettings.setHwEncoder(VideoDeviceState.hwEncode)
        exportSettings.videoEncSetting.width = dimension.width
        exportSettings.videoEncSetting.height = dimension.height
        exportSettings.videoEncSetting.rcmode = 0
        exportSettings.videoEncSetting.crf = 22
        exportSettings.videoEncSetting.hwbitrate =
            VideoEncSetting.getExportHwDefaultBitrateFromMode(
                exportVideoQuality,
                bitRate,
                frameRate
            )
        exportSettings.videoEncSetting.swbitrate =
            VideoEncSetting.getExportSwDefaultBitrate(
                dimension.width,
                dimension.height, frameRate
            )
        mediaController.timelineContext.exportVideo(
            exportSettings.setPath(outPutPath).setGIFMode(isGifExport)
        )


    }

    private fun resetExportVideo(exInfo: String) {
        // Only exception text containing HardwareVideoEncoder triggers a rebuild; all other
        // exceptions are just forwarded.
        if (exInfo.contains("HardwareVideoEncoder")) {
            resetEnMediaController(false, false)
        }
    }

    /*
   画面导出接口回调
    */

    override fun onExportFinish(outPath: String) {
        releaseExportData()
        // 0 means no result has been recorded yet. A value set earlier, such as -1 from a stop, is
        // kept.
        if (mMediaDB.isDraftExportSuccessful == 0) {
            mMediaDB.isDraftExportSuccessful = 1
        }

        val drafts = JSONArray()
        DraftCache.drafts.clear()
        mHandler?.post {
            // Sends the path given to the constructor, not the outPath the engine reported.
            iExportListener.onExportFinish(outPutPath)
            mHandler?.removeCallbacksAndMessages(null)
            mHandler = null

        }
    }

    override fun onExportStop() {
        releaseExportData()

        if (mMediaDB.isDraftExportSuccessful == 0) {
            mMediaDB.isDraftExportSuccessful = -1
        }
        // On stop, the partly written output file is deleted.
        val fileTemp = File(outPutPath)
        FileUtils.deleteFile(fileTemp)

        mHandler?.post {
            iExportListener.onExportStop()
        }
    }

    override fun onExportUpdateProcess(progress: Int) {
        if (progress > exportProgress) {
            exportProgress = progress
            mHandler?.post {
                iExportListener.onExportUpdateProcess(exportProgress)
            }
        }

    }

    override fun onExportUnException(exInfo: String) {
        // The rebuild runs on the calling thread before the exception is posted to the listener.
        resetExportVideo(exInfo)
        mHandler?.post {
            iExportListener.onExportUnException(exInfo)
        }
    }

    /*
    开始导出视频
     */

    fun startExportVideo() {
        exportProgress = 0
        mMediaDB.initVideoExportEnCode()
        // mediaController is assigned before the thread starts, so stopExportVideo can reach it
        // while setup is still running.
        mediaController = EditorEngine(glViewWidth, glViewHeight, this)
        val thread = Thread {
            EditorUtils.initOperationData2(mediaController, mMediaDB)
            if (isGifExport) {
                // GIF exports always use 8 fps whatever frame rate was passed in, and this value
                // also feeds both bitrate calculations.
                frameRate = 8
            }
            val ratio = 1.0f * glViewWidth / glViewHeight
            val dimension: Size = VideoEncSetting.getExportSizeFromResMode(
                ratio,
                exportVideoQuality,
                isGifExport
            )
            val exportSettings = TimelineContext.ExportSettings(
                dimension.width,
                dimension.height,
                frameRate
            )
            exportSettings.setHwEncoder(VideoDeviceState.hwEncode)
            exportSettings.videoEncSetting.width = dimension.width
            exportSettings.videoEncSetting.height = dimension.height
            exportSettings.videoEncSetting.rcmode = 0
            exportSettings.videoEncSetting.crf = 22
            exportSettings.videoEncSetting.hwbitrate =
                VideoEncSetting.getExportHwDefaultBitrateFromMode(
                    exportVideoQuality,
                    bitRate,
                    frameRate
                )
            exportSettings.videoEncSetting.swbitrate =
                VideoEncSetting.getExportSwDefaultBitrate(
                    dimension.width,
                    dimension.height, frameRate
                )
            mediaController.timelineContext.exportVideo(
                exportSettings.setPath(outPutPath).setGIFMode(isGifExport)
            )

        }
        thread.start()
    }

    /**
     * Stops the timeline and then runs onExportStop directly. An exception, such as one from
     * calling this before startExportVideo, is only printed.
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
