/*
 * Reverses a time range of one clip with AmAVReverser and reports the result through an
 * ExportListener. startExportVideo builds a job description from the clip path and the range, each
 * scaled by 1000, and starts the reverser with this object as its job listener. The job's end,
 * event and progress callbacks are turned into ExportListener calls posted on the main thread.
 * startExportVideo must run before stopExportVideo, because runner is lateinit.
 */
package com.obsavel.libenjoyvideoeditor

import android.content.Context
import android.os.Handler
import android.os.Looper
import appcontext.AppContextHolder
import com.obsavel.libenjoyvideoeditor.database.MediaClip
import app.editor.export.ExportListener
import hl.productor.pelrenor.ffmpeg.AmAVReverser
import hl.productor.pelrenor.ffmpeg.AmJobDesc
import hl.productor.pelrenor.ffmpeg.VideoEncSetting
import java.io.Serializable
import hl.productor.pelrenor.ffmpeg.FFmpegJob
import hl.productor.pelrenor.ffmpeg.JobListener

/**
 * 反转视频导出
 */
class EnVideoReverseExport(
    private val context: Context,
    private val mediaClip: MediaClip, //原视频
    private val outPutPath: String, //输出路径
    private val reverseStartTime: Int = 0, //反转视频起始点
    private val reverseEndTime: Int = 0,  //反转视频结束点
    private val iExportListener: ExportListener, //视频导出进行中、导出完成或导出失败回调
) : JobListener, Serializable {


    // 当前导出进度
    private var exportProgress = 0
    /**
     * This is set to null after the finish is delivered, so any job callbacks that arrive later
     * are dropped.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())
    private lateinit var runner: AmAVReverser


    override fun onJobEnd(job: FFmpegJob?) {
        mHandler?.post {
            iExportListener.onExportFinish(outPutPath)
            mHandler?.removeCallbacksAndMessages(null)
            mHandler = null
        }
    }

    /**
     * Every job event is forwarded as an exception, whatever its type flag. A null message becomes
     * an empty string.
     */
    override fun onJobEvent(job: FFmpegJob?, type: Boolean, msg: String?) {
        mHandler?.post { iExportListener.onExportUnException(msg ?: "") }
    }

    override fun onJobProgress(job: FFmpegJob?, jobDoneSize: Long, jobFileSize: Long) {
        // This is the completed percentage by size. For example, 50 done of 200 gives 25, and it
        // is forwarded only if it is higher than the last value sent.
        val curPos = jobDoneSize * 100 / jobFileSize
        if (curPos > exportProgress) {
            exportProgress = curPos.toInt()
            mHandler?.post { iExportListener.onExportUpdateProcess(exportProgress) }
        }
    }

    fun startExportVideo() {
        val jobDesc = AmJobDesc(AppContextHolder.appContext(), outPutPath)
        jobDesc.inputs.add(
            AmJobDesc.AmJobInput(
                mediaClip.path,
                reverseStartTime * 1000L,
                (reverseEndTime * 1000L)
            )
        )
        val settings = VideoEncSetting()
        // The encoder settings are fixed here and do not depend on the clip.
        settings.rcmode=0
        settings.crf = 22

        runner = AmAVReverser(jobDesc, settings)
        runner.jobListener = this
        runner.startReverse()
    }

    /**
     * The stop notice is sent on the calling thread rather than through the handler, and no output
     * file is deleted. Exceptions, such as calling this before start, are printed and swallowed.
     */
    fun stopExportVideo() {
        try {
            runner.stop()
            iExportListener.onExportStop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
