/*
 * Runs one FFmpeg job over the source file at path, writing to outPutPath, and relays the runner's
 * callbacks to an ExportListener on the main thread. startExportVideo picks a branch by
 * toolsExportType and builds an AmJobDesc or AmCompressDesc whose inputs are trim ranges scaled by
 * 1000. It then creates an AmFFmpegCmdRunner, registers this object as its JobListener and starts
 * it. Event, progress and end callbacks are posted through mHandler. After the end callback the
 * handler is dropped, so later posts do nothing. stopExportVideo acts on the runner from the last
 * startExportVideo call.
 */
package com.obsavel.libenjoyvideoeditor

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.d0_2
import appcontext.AppContextHolder
import com.obsavel.libenjoyvideoeditor.database.MediaClipTrim
import com.obsavel.libenjoyvideoeditor.tool.ToolsExportType
import hl.productor.pelrenor.ffmpeg.FFmpegJob
import hl.productor.pelrenor.ffmpeg.JobListener
import hl.productor.pelrenor.MediaSourceInfo
import hl.productor.pelrenor.ffmpeg.AmFFmpegCmdRunner
import hl.productor.pelrenor.ffmpeg.AmJobDesc
import hl.productor.pelrenor.ffmpeg.ScopedStorageURI
import hl.productor.pelrenor.ffmpeg.VideoEncSetting
import java.io.Serializable
import app.editor.export.ExportListener
import mediainfo.MediaInfoHolder
import media.VideoMediaInfo
import voicechange.VoiceChangeState

class EnVideoToolsExport(
    private var context: Context? = null,
    private var toolsExportType: ToolsExportType = ToolsExportType.TRIM_SELECT,
    private var path: String,
    private var outPutPath: String,
    private var trimStartTime: Int = 0,
    private var trimEndTime: Int = 0,
    private var compressScale: String = "",
    private var mediaClipTrimList: ArrayList<MediaClipTrim>? = null,
    private var iExportListener: ExportListener
) : JobListener, Serializable {
    /**
     * Highest whole percent seen so far. onJobProgress posts only when a new value exceeds it, so
     * the listener sees a rising sequence. startExportVideo resets it to 0.
     */
    private var exportProgress = 0
    /**
     * Assigned inside the branches of startExportVideo and read by startExportVideo and
     * stopExportVideo.
     */
    private lateinit var runner: AmFFmpegCmdRunner
    /**
     * Bound to the main looper, so listener methods run on the UI thread whatever thread the
     * runner calls from. It is nullable so notifyJobEnd can detach it, after which every ?.post is
     * skipped.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Only msg is forwarded; job and isFinish are ignored.
     */
    override fun onJobEvent(job: FFmpegJob?, isFinish: Boolean, msg: String?) {
        mHandler?.post { notifyJobEvent(msg) }
    }

    override fun onJobEnd(job: FFmpegJob?) {
        mHandler?.post {
            notifyJobEnd()
        }
    }

    private fun notifyJobEvent(msg: String?) {
        iExportListener.onExportUnException(msg ?: "")
    }

    /**
     * The finish callback fires first. Clearing the queue then discards any progress or event
     * posts still waiting behind it, and nulling the handler silences any callback that arrives
     * later.
     */
    private fun notifyJobEnd() {
        iExportListener.onExportFinish(outPutPath)
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }


    /**
     * Integer percent: jobPts 4500 with totalSize 9000 gives 50. totalSize must be nonzero, since
     * Long division by zero throws ArithmeticException.
     */
    override fun onJobProgress(job: FFmpegJob?, jobPts: Long, totalSize: Long) {
        val progress = (jobPts * 100 / totalSize)
        if (progress > exportProgress) {
            exportProgress = progress.toInt()
            // The posted block reads exportProgress when it runs, not when it was posted, so two
            // quick updates can both report the later value.
            mHandler?.post {
                notifyJobProgress()
            }
        }
    }

    private fun notifyJobProgress() {
        iExportListener.onExportUpdateProcess(exportProgress)
    }

    fun startExportVideo() {
        exportProgress = 0
        val inputArr = arrayListOf<String>()
        inputArr.add(path)
        val newOutputPath = outPutPath
        when (toolsExportType) {
            ToolsExportType.TRIM_SELECT -> {
                // Keeps one range. For example, trimStartTime 2000 and trimEndTime 5000 give an
                // input from 2,000,000 to 5,000,000.
                val trimJobDesc = AmJobDesc(AppContextHolder.getAppContext(), newOutputPath)
                trimJobDesc.inputs.add(
                    AmJobDesc.AmJobInput(
                        path,
                        trimStartTime * 1000L,
                        trimEndTime * 1000L
                    )
                )
                // The three trim branches use the same VideoEncSetting values.
                val audioVideoTrim = VideoEncSetting()
                audioVideoTrim.rcmode = 0
                audioVideoTrim.crf = 22
                runner = AmFFmpegCmdRunner()
                runner.startAudioVideoTrim(
                    trimJobDesc,
                    audioVideoTrim
                )
            }
            // Keeps everything outside the selection as two inputs. With start 2000 and end 5000
            // they are 0 to 2,000,000 and 5,000,000 to Long.MAX_VALUE.
            ToolsExportType.TRIM_DELETE_SELECT -> {
                val trimJobDesc = AmJobDesc(AppContextHolder.getAppContext(), newOutputPath)
                trimJobDesc.inputs.add(AmJobDesc.AmJobInput(path, 0, trimStartTime * 1000L))
                trimJobDesc.inputs.add(
                    AmJobDesc.AmJobInput(
                        path,
                        trimEndTime * 1000L,
                        Long.MAX_VALUE
                    )
                )
                val audioVideoTrim = VideoEncSetting()
                audioVideoTrim.rcmode = 0
                audioVideoTrim.crf = 22
                runner = AmFFmpegCmdRunner()
                runner.startAudioVideoTrim(
                    trimJobDesc,
                    audioVideoTrim
                )
            }
            // Adds one input per list entry, in list order. When the list is null, nothing here
            // runs.
            ToolsExportType.MULTI_TRIM -> {
                mediaClipTrimList?.let {
                    val trimJobDesc = AmJobDesc(AppContextHolder.getAppContext(), newOutputPath)
                    it.forEach { trim ->
                        trimJobDesc.inputs.add(
                            AmJobDesc.AmJobInput(
                                path,
                                trim.startTime * 1000L,
                                trim.endTime * 1000L
                            )
                        )
                    }
                    val audioVideoTrim = VideoEncSetting()
                    audioVideoTrim.rcmode = 0
                    audioVideoTrim.crf = 22
                    runner = AmFFmpegCmdRunner()
                    runner.startAudioVideoTrim(
                        trimJobDesc,
                        audioVideoTrim
                    )
                }

            }
            ToolsExportType.COMPRESS -> {
                // Cached media info is refreshed only when width or height is zero. The first
                // attempt reads the scoped-storage resolved path; d0_2.readVideoInfo is tried with
                // the raw path only if a dimension is still zero.
                if (MediaInfoHolder.videoMediaInfo.width == 0 || MediaInfoHolder.videoMediaInfo.height == 0) {
                    val ready = VoiceChangeState.ready
                    MediaInfoHolder.videoMediaInfo =
                        VideoMediaInfo(ScopedStorageURI.resolveStoragePath(path, false))
                }
                if (MediaInfoHolder.videoMediaInfo.width == 0 || MediaInfoHolder.videoMediaInfo.height == 0) {
                    MediaInfoHolder.videoMediaInfo = d0_2.readVideoInfo(path, MediaInfoHolder.videoMediaInfo)
                }
                // the appContext needed for compression is never set
                throw UninitializedPropertyAccessException("lateinit property appContext has not been initialized")
            }
            // Takes a single range, like TRIM_SELECT, but calls startVideoTrim with no
            // VideoEncSetting.
            ToolsExportType.TO_AUDIO -> {
                val toAudioJobDesc = AmJobDesc(AppContextHolder.getAppContext(), newOutputPath)
                toAudioJobDesc.inputs.add(
                    AmJobDesc.AmJobInput(
                        path,
                        trimStartTime * 1000L,
                        trimEndTime * 1000L
                    )
                )
                runner = AmFFmpegCmdRunner()
                runner.startVideoTrim(toAudioJobDesc)
            }
            ToolsExportType.TRIM_COMPRESS -> {
                // size is the smaller of streamType and width. For example, streamType 1280 and
                // width 720 give 720, which passes the check below and continues.
                val mediaSourceInfo = MediaSourceInfo(path)
                val size = if (mediaSourceInfo.streamType > mediaSourceInfo.width)
                    mediaSourceInfo.width
                else
                    mediaSourceInfo.streamType
                if (size > 720) {
                    // the appContext needed for compression is never set
                    throw UninitializedPropertyAccessException("lateinit property appContext has not been initialized")
                }
                val width = mediaSourceInfo.streamType
                val height = mediaSourceInfo.width

                // 构建压缩信息
                val compressDesc = AmFFmpegCmdRunner.AmCompressDesc(AppContextHolder.getAppContext(), newOutputPath)

                compressDesc.inputs.add(
                    AmJobDesc.AmJobInput(
                        path,
                        trimStartTime * 1000L,
                        trimEndTime * 1000L
                    )
                )
                compressDesc.videoEncSetting.width = width
                compressDesc.videoEncSetting.height = height
                // setDefaultCompress and setFastEnc run after width and height are set on
                // videoEncSetting.
                compressDesc.setDefaultCompress(mediaSourceInfo)

                compressDesc.videoEncSetting.setFastEnc(false)

                runner = AmFFmpegCmdRunner()
                runner.startCompress(compressDesc, false)
            }
            ToolsExportType.TO_GIF -> {
                val mediaSourceInfo = MediaSourceInfo(path)
                // 构建压缩信息
                val compressDesc = AmFFmpegCmdRunner.AmCompressDesc(AppContextHolder.getAppContext(), newOutputPath)
                // An end before the start, or one that is not positive, becomes the source
                // duration. With start 1000, end 0 and durationMs 8000, the input spans 1,000,000
                // to 8,000,000. The field keeps the new value for later calls.
                if (trimEndTime < trimStartTime || trimEndTime <= 0) {
                    trimEndTime = mediaSourceInfo.durationMs.toInt()
                }
                compressDesc.inputs.add(
                    AmJobDesc.AmJobInput(
                        path,
                        trimStartTime * 1000L,
                        trimEndTime * 1000L
                    )
                )
                compressDesc.videoEncSetting.width = mediaSourceInfo.streamType
                compressDesc.videoEncSetting.height = mediaSourceInfo.width
                runner = AmFFmpegCmdRunner()
                // Apart from the dimensions and this second argument, the call matches
                // TRIM_COMPRESS.
                runner.startCompress(compressDesc, true)
            }
            else -> {
            }
        }
        // The listener is attached before startJob, so callbacks from the job's start reach this
        // object.
        runner.jobListener = this
        runner.startJob()
    }


    /**
     * Any exception is printed and swallowed, including when runner was never assigned. In that
     * case onExportStop is not called.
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
