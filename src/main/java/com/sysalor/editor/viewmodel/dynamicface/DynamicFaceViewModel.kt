/*
 * Runs FFmpeg media jobs on the IO dispatcher and suspends until each one finishes, writing every
 * output into the shared dynamicDir folder. It also exposes the face-material feed and the like
 * action from DynamicFaceRepository. Each media method builds a timestamped destination path,
 * describes the job, and attaches a JobListener inside suspendCancellableCoroutine before starting
 * the job. The caller then resumes with the output path when the job ends, or with a fallback
 * value on failure. clearFiles creates the folder when it is missing; the job methods do not
 * create it.
 */
package com.sysalor.editor.viewmodel.dynamicface

import io.reactivex.Observable
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.FileUtil
import com.sysalor.editor.EditorLib
import com.sysalor.editor.bean.DynamicFaceInfoBean
import com.sysalor.editor.repository.dynamicface.DynamicFaceRepository
import hl.productor.pelrenor.ffmpeg.AVClipItem
import hl.productor.pelrenor.ffmpeg.AVMuxTaskDescriptor
import hl.productor.pelrenor.ffmpeg.AmAVConverter
import hl.productor.pelrenor.ffmpeg.AmFFmpegCmdRunner
import hl.productor.pelrenor.ffmpeg.AmJobDesc
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import hl.productor.pelrenor.ffmpeg.FFmpegJob
import hl.productor.pelrenor.ffmpeg.JobListener

class DynamicFaceViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Picks the output extension and file-name prefix in demuxer.
     */
    enum class Format {
        MP3, MP4
    }

    companion object

    /**
     * Working folder for all job outputs; it ends with a slash, so file names are appended
     * directly.
     */
    @JvmField
    val dynamicDir: String = EditorLib.context.filesDir.absolutePath + "/dynamic/"

    // 清理文件
    suspend fun clearFiles() = withContext(Dispatchers.IO) {
        val file = File(dynamicDir)
        // An existing folder is handed to FileUtil.deleteDir with false; a missing one is created
        // so later jobs have somewhere to write.
        if (file.exists()) {
            FileUtil.deleteDir(file, false)
        } else {
            file.mkdirs()
        }
    }

    // 解码Uri
    suspend fun decodeUri(context: Context?, uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
        // A null context yields null without attempting any decode.
        context ?: return@withContext null
        BitmapUtil.decodeUri(context, uri)
    }

    // 拆分
    suspend fun demuxer(media: String, format: Format): String = withContext(Dispatchers.IO) {
        // An empty or missing input returns an empty path instead of starting a job, so callers
        // must check for it.
        if (media.isEmpty() || !FileUtil.isFileExist(media)) {
            return@withContext ""
        }

        // For example, MP3 at time 1000 gives dynamicDir + "dynamic_music_1000.mp3", and MP4 gives
        // "dynamic_video_1000.mp4".
        val dst = if (format == Format.MP3) {
            dynamicDir + "dynamic_music_" + System.currentTimeMillis() + ".mp3"
        } else {
            dynamicDir + "dynamic_video_" + System.currentTimeMillis() + ".mp4"
        }
        val desc = AmJobDesc(dynamicDir, dst)
        desc.inputs.add(AmJobDesc.AmJobInput(media))

        val runner = AmFFmpegCmdRunner()
        if (format == Format.MP3) {
            runner.startVideoTrim(desc)
        } else {
            runner.startAudioTrim(desc)
        }

        // The listener is set before startJob so no end or failure callback is missed. The
        // coroutine resumes with dst on job end, or with an empty path when an event reports
        // failure; events that are not failures are ignored.
        suspendCancellableCoroutine {
            runner.jobListener = object : JobListener {
                override fun onJobProgress(job: FFmpegJob?, progress: Long, duration: Long) {
                }

                override fun onJobEnd(job: FFmpegJob?) {
                    it.resume(dst)
                }

                override fun onJobEvent(job: FFmpegJob?, failed: Boolean, message: String?) {
                    if (failed) {
                        it.resume("")
                    }
                }
            }
            runner.startJob()
        }
    }

    // 动态人脸素材
    val dynamicNet: Observable<MutableList<DynamicFaceInfoBean>>
        get() = DynamicFaceRepository.instance.getDynamicMaterial()

    // 喜欢素材
    suspend fun likeMaterial(materialId: String) {
        // Suspends until the repository call returns, with no dispatcher switch here.
        DynamicFaceRepository.instance.likeMaterial(materialId)
    }

    // 添加音乐
    suspend fun mergeVideo(video: String, music: String): String = withContext(Dispatchers.IO) {
        // An empty or missing video path is returned unchanged, so the caller keeps the original
        // video.
        if (video.isEmpty() || !FileUtil.isFileExist(video)) {
            return@withContext video
        }

        val dst = dynamicDir + "/merge_dynamic_" + System.currentTimeMillis() + ".mp4"
        val desc = AmJobDesc(dynamicDir, dst)
        // The music is added as a job input, while the video is passed to AmAVConverter as a
        // separate input.
        desc.inputs.add(AmJobDesc.AmJobInput(music))
        val input = AmJobDesc.AmJobInput(video)
        val converter = AmAVConverter(desc, input)

        suspendCancellableCoroutine {
            converter.jobListener = object : JobListener {
                override fun onJobProgress(job: FFmpegJob?, progress: Long, duration: Long) {
                }

                override fun onJobEnd(job: FFmpegJob?) {
                    it.resume(dst)
                }

                override fun onJobEvent(job: FFmpegJob?, failed: Boolean, message: String?) {
                    if (failed) {
                        // On failure this returns the original video path rather than an empty
                        // one, unlike demuxer and music.
                        it.resume(video)
                    }
                }
            }
            converter.startConversion()
        }
    }

    // 混合
    suspend fun music(videoPath: String, musicPath: String): String = withContext(Dispatchers.IO) {
        // Unlike the other jobs, there is no existence check here; both paths are used as given.
        val dst = dynamicDir + "dynamic_output_" + System.currentTimeMillis() + ".mp4"

        val task = AVMuxTaskDescriptor((dynamicDir), dst, -1L)
        // 音频
        task.setAudioItem(AVClipItem(musicPath, 0))
        // 视频
        task.setVideoItem(AVClipItem(videoPath, 1))

        val runner = AmFFmpegCmdRunner()
        // startMux only prepares the task; the job is launched by startJob once the listener is
        // attached.
        runner.startMux(task)

        suspendCancellableCoroutine {
            runner.jobListener = object : JobListener {
                override fun onJobProgress(job: FFmpegJob?, progress: Long, duration: Long) {
                }

                override fun onJobEnd(job: FFmpegJob?) {
                    it.resume(dst)
                }

                override fun onJobEvent(job: FFmpegJob?, failed: Boolean, message: String?) {
                    if (failed) {
                        it.resume("")
                    }
                }
            }
            runner.startJob()
        }
    }
}
