/*
 * Runs AI frame interpolation on one input video through VideoInterpolator and reports its events,
 * progress and end to an ExportListener on the main thread. startExportVideo builds the job
 * settings and starts the runner with this object as its listener. stopExportVideo relies on
 * runner, which is lateinit and only set by startExportVideo. Progress is forwarded only when the
 * whole percent rises. The handler is dropped once the finish callback has run.
 */
package com.obsavel.libenjoyvideoeditor

import appcontext.AppContextHolder
import android.os.Handler
import android.os.Looper
import app.editor.export.ExportListener
import hl.productor.pelrenor.ffmpeg.AmJobDesc
import hl.productor.pelrenor.ffmpeg.VideoInterpolator
import java.io.Serializable
import hl.productor.pelrenor.ffmpeg.FFmpegJob
import hl.productor.pelrenor.ffmpeg.JobListener

class EnVideoAIFrameInfillExport(
    private var path:String,
    private var outPutPath: String,
    private var aiFrameRate: Int=0,
    private var dirPath:String,
    private var modelName:String,
    private var iExportListener: ExportListener
) : Serializable, JobListener {
    private var mHandler: Handler? = Handler(Looper.getMainLooper())
    private var exportProgress: Int = 0

    private lateinit var runner : VideoInterpolator


    /**
     * Every job event is passed on as an exception message, whatever its type flag, and a null
     * message becomes an empty string.
     */
    override fun onJobEvent(job: FFmpegJob?, type: Boolean, data: String?) {
        mHandler?.post {
            iExportListener.onExportUnException(data ?: "")
        }
    }

    override fun onJobProgress(job: FFmpegJob?, current: Long, total: Long) {
        // Integer percent: 250 of 1000 gives 25, and 259 of 1000 also gives 25, so the second
        // value is not posted again.
        val progress = current * 100 / total
        if (progress > exportProgress) {
            exportProgress = progress.toInt()
            mHandler?.post {
                iExportListener.onExportUpdateProcess(exportProgress)
            }
        }
    }

    override fun onJobEnd(job: FFmpegJob?) {
        mHandler?.post {
            iExportListener.onExportFinish(outPutPath)
            mHandler?.removeCallbacksAndMessages(null)
            mHandler = null
        }
    }

    /*
    开启ai补帧
     */

    fun startExportVideo() {
        val settings = VideoInterpolator.VideoInterpDesc(AppContextHolder.getAppContext(), outPutPath)
        settings.inputs.add(AmJobDesc.AmJobInput(path))
        settings.modelDir=dirPath
        settings.modelName=modelName
        settings.interpFps=aiFrameRate
        runner = VideoInterpolator(settings)
        runner.jobListener=this
        runner.start()
    }

    fun stopExportVideo() {
        try {
            // If startExportVideo never ran, reading the uninitialized runner throws here and is
            // caught, so onExportStop is not sent.
            runner.stop()
            iExportListener.onExportStop()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
