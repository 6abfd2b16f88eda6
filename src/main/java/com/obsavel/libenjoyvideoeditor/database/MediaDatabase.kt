/*
 * Holds one editing project: a MediaCollection of clips and overlay lists, plus flags for mode,
 * mute, draft and export state. Clips come in through the addClip variants, addClipToSlideShow and
 * addCoverClip. These build a MediaClip with initMediaClip or createMediaClip, stamp it from the
 * serialUUID counter, put it in clipArray and renumber clips with updateIndex. Image clips built
 * by initMediaClip also start a worker thread that writes a down-sampled cached copy;
 * cacheImageHashMap tracks pending writes and samePathImageArr holds clips waiting on the same
 * cache file, both changed under a lock on cacheImageHashMap. The duration helpers feed the
 * export-size estimate, initVideoExportEnCode sets the global VideoDeviceState hardware flags
 * before export, and deepCopy clones the project by serialization, with a Gson round trip as
 * fallback.
 */
package com.obsavel.libenjoyvideoeditor.database

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.work.d0_2
import aspect.AspectCalculator
import com.bumptech.glide.MediaHelpers
import com.bumptech.glide.VideoDeviceState
import com.google.gson.Gson
import com.obsavel.libenjoyvideoeditor.aeengine.AEThemeConfig
import com.obsavel.libenjoyvideoeditor.database.entity.FxEffectEntity
import com.obsavel.libenjoyvideoeditor.database.entity.FxFilterEntity
import com.obsavel.libenjoyvideoeditor.database.entity.FxProtectWaterMarkEntity
import com.obsavel.libenjoyvideoeditor.database.entity.FxStickerEntity
import com.obsavel.libenjoyvideoeditor.database.entity.FxThemeU3DEntity
import com.obsavel.libenjoyvideoeditor.database.entity.FxTransEntityNew
import com.obsavel.libenjoyvideoeditor.database.entity.FxU3DEntity
import com.obsavel.libenjoyvideoeditor.database.entity.FxU3DSoundEntity
import com.obsavel.libenjoyvideoeditor.database.entity.MosaicParameter
import com.obsavel.libenjoyvideoeditor.database.entity.SoundEntity
import com.obsavel.libenjoyvideoeditor.database.entity.TextEntity
import com.obsavel.libgeneral.log.LogCategory
import config.AppDirConfig
import appcontext.AppContextHolder
import digest.HexUtil
import editor.EditorConfig
import app.editor.export.EditorEngine
import hl.productor.pelrenor.AimaClip
import hl.productor.pelrenor.AimaVideoClip
import hl.productor.pelrenor.AimaVideoTrack
import hl.productor.pelrenor.ffmpeg.ScopedStorageURI
import hl.productor.pelrenor.ffmpeg.VideoEncSetting
import hl.productor.fxlib.MediaType
import app.logging.LogHelper
import media.VideoMediaInfo
import size.OutSize
import app.util.FileUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * deepCopy writes this whole object graph with ObjectOutputStream, so every field reachable from
 * here must serialize; if that throws, deepCopy falls back to the Gson copy instead.
 */
class MediaDatabase : Serializable {
    /**
     * Sums clip lengths in milliseconds in clipArray order. A collage clip does not add: it
     * replaces the running total with the smaller of the total and its own length (its own length
     * while the total is 0). For example, a total of 5000 followed by a 3000 ms collage gives
     * 3000. An image adds its duration, plus its transition when isMiniStartEnable holds. A video
     * adds its trimmed range, or its full duration when it is untrimmed.
     */
    fun getTotalDuration(isMiniStartEnable: Boolean): Long {
        if (mMediaCollection.clipArray.isEmpty()) {
            return 0L
        }
        // Whether the first and last clips are appended clips; this changes which image is treated
        // as first for transitions.
        val isAppendClipBegin = mMediaCollection.clipArray[0].isAppendClip
        val isAppendClipEnd = mMediaCollection.clipArray[mMediaCollection.clipArray.size - 1].isAppendClip
        // Counts only non-collage clips, so the first one seen gets index 0.
        var index = -1
        var duration = 0L
        for (mediaClip in mMediaCollection.clipArray) {
            if (mediaClip.isVideoCollageClip) {
                // Start and end both 0 means the collage was never trimmed, so its full duration
                // counts.
                val collageDuration = if (mediaClip.startTime == 0L && mediaClip.endTime == 0L) {
                    mediaClip.duration
                } else {
                    mediaClip.endTime - mediaClip.startTime
                }
                duration = if (duration != 0L) {
                    duration.coerceAtMost(collageDuration)
                } else {
                    collageDuration
                }
            } else {
                index++
                if (mediaClip.mediaClipType == MediaType.Image) {
                    duration += mediaClip.duration
                    var isTransBegin = false
                    // Without an appended first clip, every image after index 0 may carry a
                    // transition. With one, index 1 (the first real clip) is skipped as well and
                    // only index 2 onward qualify.
                    if (!isAppendClipBegin && index > 0) {
                        isTransBegin = true
                    } else if (isAppendClipBegin && index > 1) {
                        isTransBegin = true
                    }
                    var isTransEnd = true
                    if (isAppendClipEnd && (!isAppendClipEnd || index >= mMediaCollection.clipArray.size - 1)) {
                        isTransEnd = false
                    }
                    if (isMiniStartEnable && isTransBegin && isTransEnd) {
                        val newTrans: FxTransEntityNew? = mediaClip.fxTransEntityNew
                        // A transition counts when it has an id above -1 or an effect path. Its
                        // duration is in seconds and is truncated to whole milliseconds: 0.75 adds
                        // 750.
                        if (newTrans != null && (newTrans.transId > -1 || newTrans.effectPath != null)) {
                            duration += ((newTrans.duration * 1000).toInt()).toLong()
                        }
                    }
                } else if (mediaClip.startTime != 0L || mediaClip.endTime != 0L) {
                    duration += mediaClip.endTime - mediaClip.startTime
                } else {
                    duration += mediaClip.duration
                }
            }
        }
        return duration
    }

    /**
     * Every clip and overlay list lives here. The getters below return these live lists, so
     * changes made through them change the project.
     */
    @JvmField
    val mMediaCollection: MediaCollection = MediaCollection()

    @JvmField
    var isEditorClip = false

    @JvmField
    var videoMode: Int = -1
    /**
     * Value 3 makes isChanged report a change.
     */
    @JvmField
    var videoModeSelect: Int = -1
    @JvmField
    var isComplete: Boolean = false
    @JvmField
    var isCameraAudio: Boolean = false
    /**
     * Flipped by setVideosMute. In isChanged, a true value stops a single plain clip from counting
     * as unchanged.
     */
    @JvmField
    var isVideosMute: Boolean = false
    @JvmField
    var isOpenPIP: Boolean = false
    @JvmField
    var isDraft: Boolean = false
    @JvmField
    var durationBatchType: Int = 0
    @JvmField
    var isDraftMultEditor: Boolean = true

    /**
     * Maps a cache file path to the clip whose worker thread is writing that file. The entry is
     * added before the thread starts and removed when it ends, whether it succeeds, fails or
     * throws; an empty map is what isCachePictrueFinished reports as done.
     */
    @JvmField
    val cacheImageHashMap: HashMap<String, MediaClip> = HashMap<String, MediaClip>()
    /**
     * Clips that asked for a cache path while another clip's write to that path was still pending.
     * The worker copies its result to each matching clip here and then removes it. Created lazily,
     * so it stays null until the first such clip.
     */
    @JvmField
    var samePathImageArr: java.util.ArrayList<MediaClip>? = null
    private var syncCacheFlag = false

    private val TAG = "MediaDatabase"
    /**
     * Next id to hand out; the first clip gets 100000.
     */
    private var serialUUID = 100000
    var isOpenFromVcp: Boolean = false

    /**
     * Post-increment: returns the current value, then advances it, so two calls give 100000 and
     * 100001. Each add method copies the value into both serialUUID and id.
     */
    fun getSerialUUID(): Int {
        return serialUUID++
    }

    internal var version = 0

    var isMusicFade: Boolean = true

    /**
     * Returns false only for a project with one untrimmed, unmuted video clip and nothing else
     * applied. That means: no theme, transition, filter, speed change, reverse, scale, rotation or
     * overlays, with isVideosMute off and a clip that is not a camera clip. Every other case
     * returns true, including any project whose clip count is not exactly 1.
     */
    fun isChanged(): Boolean {
        if (mMediaCollection.clipArray.size == 1) {
            val clip: MediaClip = mMediaCollection.clipArray.get(0)
            if (!this.isEditorClip && !this.autoNobgcolorModeCut && this.videoModeSelect != 3 && mMediaCollection.soundList.size <= 0 && mMediaCollection.voiceList.size <= 0 && mMediaCollection.markStickerList.size <= 0 && mMediaCollection.fxU3DEntityList.size <= 0) {
                // A theme id above 0 counts as a change even when the clip itself is untouched.
                if (this.fxThemeU3DEntity != null && this.fxThemeU3DEntity!!.fxThemeId > 0) {
                    return true
                }
                // mediaType 0 is a video clip. An image clip, or a muted video clip, skips these
                // checks and reaches return true.
                if (clip.mediaType == 0 && !clip.isMute) {
                    if (clip.fxTransEntityNew != null) {
                        if (clip.fxTransEntityNew!!.transId != -1 || clip.fxTransEntityNew!!.effectPath != null) {
                            return true
                        }
                    }
                    //滤镜和播放速率相关
                    val fxFilterEntity: FxFilterEntity = clip.fxFilterEntity
                    // A plain clip has no filter, speed 0, no reverse, scale 1, rotation 0, no
                    // overlays of any kind, and a trim range equal to its full duration.
                    if ((fxFilterEntity.filterId == -1) && (fxFilterEntity.filterPath == "") && clip.ffVideoRate == 0 && !clip.isVideoReverse && clip.scale == 1.0f && clip.lastRotation == 0 && mMediaCollection.stickerList.size == 0 && mMediaCollection.gifStickerList.size == 0 && mMediaCollection.markStickerList.size == 0 && mMediaCollection.drawStickerList.size == 0 && mMediaCollection.textList.size == 0 && mMediaCollection.waterMarkStickerList.size == 0 && mMediaCollection.mosaicList.size == 0 && mMediaCollection.fxMosaicList.size == 0 && (clip.endTime - clip.startTime) == clip.duration) {
                        //静音
                        if (!isVideosMute && !clip.isCameraClip) {
                            return false
                        }
                        // This branch still returns true, but first resets endTime to the full
                        // duration, so calling isChanged can modify the clip.
                        clip.endTime = clip.duration
                    }
                }
            }
        }
        return true
    }

    /**
     * Classifies a video by size. It returns 2 when the path is null or probing gives a negative
     * width, and 1 when the longer side exceeds 4096. It returns 7 when not in slide mode and the
     * shorter side exceeds 1088, and 0 otherwise. A 3840x2160 video gives 7 in normal mode and 0
     * in slide mode.
     */
    private fun checkVideoTypeWH(path: String?, mediaInfo: VideoMediaInfo, isSlide: Boolean): Int {
        if (path == null) return 2
        // The info is probed again only when it has no duration yet; the width check then detects
        // a failed probe.
        if (mediaInfo.duration <= 0) {
            d0_2.readVideoInfo(path, mediaInfo)
            if (mediaInfo.width < 0) return 2
        }
        if (mediaInfo.width * mediaInfo.height <= 2088960) {
            val videoWidth = mediaInfo.width
            val videoHeight = mediaInfo.height
        }
        if (Math.max(
                mediaInfo.width,
                mediaInfo.height
            ) > 4096
        ) {
            return 1
        }
        if (!isSlide) {
            if (Math.min(
                    mediaInfo.width,
                    mediaInfo.height
                ) > 1088
            ) {
                return 7
            }
        }
        return 0
    }

    var videoVolume: Int = 100

    @JvmField
    var isDraftExportSuccessful: Int = -1

    /**
     * Passes the width and the ratio of height to maxWidth to AspectCalculator and returns its
     * computed output size.
     */
    private fun getBestOutSize(
        videoWidth: Int,
        videoHeight: Int,
        maxWidth: Int
    ): OutSize {
        val aspectCal = AspectCalculator(
            videoWidth,
            videoHeight.toDouble() / maxWidth,
            false
        )
        val outSize = aspectCal.outSize

        return outSize
    }

    /**
     * Returns [inSampleSize, targetWidth, targetHeight] for caching an image. The math runs in
     * landscape terms: the image's long and short sides are fitted into the screen's long and
     * short sides, capped at 1920 and 1080. The two target values are swapped back at the end for
     * portrait images.
     */
    private fun getCacheImageDownSampleSize(width: Int, height: Int): IntArray {
        var outWidth: Int
        var outHeight: Int
        val srcBitmapWidth: Int = width
        val srcBitmapHeight: Int = height
        val scBitmapWidth: Int = Math.max(width, height)
        val scBitmapHeight: Int = Math.min(width, height)
        val maxOutSize: Int = Math.max(1920, 1080)
        val minOutSize: Int = Math.min(1920, 1080)
        val sampleSize: IntArray = intArrayOf(1, 1, 1)

        // Taking the max and min of the two screen values makes the result independent of device
        // orientation.
        val firstDimension: Int = VideoDeviceState.screenSize(true)
        val secondDimension: Int = VideoDeviceState.screenSize(false)
        val screenWidth: Int = Math.max(firstDimension, secondDimension)
        val screenHeight: Int = Math.min(firstDimension, secondDimension)
        outWidth = Math.min(screenWidth, maxOutSize)
        outHeight = Math.min(screenHeight, minOutSize)

        // The sample size is the larger truncated ratio. For a 4000x3000 image on a 2340x1080
        // screen, the box is 1920x1080; the ratios 2.08 and 2.77 truncate to 2, so inSampleSize is
        // 2.
        sampleSize[0] = Math.max(
            if (outWidth <= 0) 1 else (scBitmapWidth * 1.0F / outWidth).toInt(),
            if (outHeight <= 0) 1 else (scBitmapHeight * 1.0F / outHeight).toInt()
        )
        // An image smaller than the box truncates to 0; BitmapFactory needs at least 1.
        if (sampleSize[0] == 0) {
            sampleSize[0] = 1
        }
        // Height-limited case: the sampled short side (3000/2=1500) still reaches 1080, so the
        // target is 1080 high and 4000*1080/3000=1440 wide, giving [2,1440,1080].
        if (outHeight <= scBitmapHeight / sampleSize[0]) {
            sampleSize[2] = outHeight
            sampleSize[1] = scBitmapWidth * outHeight / scBitmapHeight
        } else {
            // Width-limited case: only the sampled long side reaches the box width, so the width
            // is pinned to the box and the height is scaled to keep the aspect ratio.
            if (outWidth <= scBitmapWidth / sampleSize[0]) {
                sampleSize[1] = outWidth
                sampleSize[2] = scBitmapHeight * outWidth / scBitmapWidth
            } else if (outWidth > scBitmapWidth / sampleSize[0]) {
                sampleSize[1] = scBitmapWidth / sampleSize[0]
                sampleSize[2] = scBitmapHeight * (scBitmapWidth / sampleSize[0]) / scBitmapWidth
            }
        }
        // A portrait 3000x4000 image turns the landscape result [2,1440,1080] into [2,1080,1440].
        if (srcBitmapWidth < srcBitmapHeight) {
            val temp: Int = sampleSize[1]
            sampleSize[1] = sampleSize[2]
            sampleSize[2] = temp
        }
        return sampleSize
    }


    /**
     * The new range must be longer than 200 ms. Entries are then read in list order: begin falling
     * inside one (ends included) refuses. The first entry that ends after begin decides the
     * answer: there is room only if it starts more than 200 ms after begin. For example, begin
     * 1000 with an entry at 1300-2000 gives 300 > 200, so true. end is used only for the length
     * test.
     */
    fun requestFxU3DSpace(begin: Int, end: Int): Boolean {
        val MIN_DURATION: Int = 200
        if (end - begin <= MIN_DURATION) {
            return false
        }
        if (mMediaCollection.fxU3DEntityList.size == 0) {
            return true
        }
        for (PIPSoundClip in mMediaCollection.fxU3DEntityList) {
            if (begin.toLong() >= PIPSoundClip.gVideoStartTime && begin.toLong() <= PIPSoundClip.gVideoEndTime) {
                return false
            }
            if (PIPSoundClip.gVideoEndTime > begin) {
                return PIPSoundClip.gVideoStartTime - begin > MIN_DURATION
            }
        }
        return true
    }

    /**
     * Same rule as requestFxU3DSpace, over getSoundList() with a 500 ms margin.
     */
    fun requestMusicSpace(begin: Int, end: Int): Boolean {
        val min_duration: Int = 500
        if (end - begin <= min_duration) {
            return false
        }
        if (getSoundList().size == 0) {
            return true
        }
        for (clip in getSoundList()) {
            if (begin.toLong() >= clip.gVideoStartTime && begin.toLong() <= clip.gVideoEndTime) {
                return false
            }
            if (clip.gVideoEndTime > begin) {
                return clip.gVideoStartTime - begin > min_duration
            }
        }
        return true
    }

    /**
     * Same rule as requestFxU3DSpace, over getVoiceList() with a 500 ms margin.
     */
    fun requestAudioSpace(begin: Int, end: Int): Boolean {
        val min_duration: Int = 500
        if (end - begin <= min_duration) {
            return false
        }
        if (getVoiceList().size == 0) {
            return true
        }
        for (clip in getVoiceList()) {
            if (begin.toLong() >= clip.gVideoStartTime && begin.toLong() <= clip.gVideoEndTime) {
                return false
            }
            if (clip.gVideoEndTime > begin) {
                return clip.gVideoStartTime - begin > min_duration
            }
        }
        return true
    }


    /**
     * Checks only that the range is longer than 500 ms; no existing list is consulted.
     */
    fun requestMultipleSpace(begin: Int, end: Int): Boolean {
        val min_duration: Int = 500
        if (end - begin > min_duration) {
            return true
        } else {
            return false
        }
    }

    /**
     * Builds a clip without adding it to the project. A type other than "video" or "image" leaves
     * only the path and file size set. A null mediaInfo leaves a video's dimensions and duration
     * at their defaults.
     */
    private fun initMediaClip(path: String, type: String?, mediaInfo: VideoMediaInfo?, isSlide: Boolean): MediaClip {
        val file = MediaClip()
        file.path = path
        file.fileSize = FileUtils.getFileSize(path)
        if ("video" == type) {
            file.mediaType = 0
            file.mediaClipType = MediaType.Video
            if (mediaInfo != null) {
                // video_w/video_h are the displayed size: a 1920x1080 stream with rotation 90
                // gives video_w 1080 and video_h 1920. The *_real fields keep the stored size.
                if (mediaInfo.rotation % 180 == 0) {
                    file.video_w = mediaInfo.width
                    file.video_h = mediaInfo.height
                } else {
                    file.video_h = mediaInfo.width
                    file.video_w = mediaInfo.height
                }
                file.video_w_real = mediaInfo.width
                file.video_h_real = mediaInfo.height
                file.video_rotate = mediaInfo.rotation
                file.duration = mediaInfo.duration
            }
        } else if ("image" == type) {
            file.mediaType = 1
            file.mediaClipType = MediaType.Image
            // Slide-show images last 15000 ms; other images last 2000 ms.
            if (isSlide) {
                file.duration = 15000L
            } else {
                file.duration = 2000L
            }

            // The returned array is read as [width, height, rotation].
            val imageInfo: IntArray = d0_2.readImageInfo(file.path)
            file.video_w_real = imageInfo[0]
            file.video_h_real = imageInfo[1]
            file.video_rotate = imageInfo[2]
            file.startTime = 0L
            file.endTime = 0L

            // Starts writing, or reuses, the down-sampled cached copy; only images built here go
            // through caching.
            updateCacheImageInfo(file)
        }
        return file
    }

    /**
     * Return codes: 3 when MediaHelpers accepts the path neither as video nor as image; 5 at 60
     * videos; 4 at 500 clips when adding an image; otherwise the result of checkVideoTypeWH.
     */
    fun addClip(path: String, isSlide: Boolean): Int {
        if (!MediaHelpers.isVideoPath(path) && !MediaHelpers.isImagePath(path)) {
            return 3
        }
        var errCode: Int = 0
        // One probe object serves both the video checks and initMediaClip, and it is released on
        // each path shown below.
        val mediaInfo: VideoMediaInfo = VideoMediaInfo(ScopedStorageURI.resolveStoragePath(path, false))
        if (MediaHelpers.isVideoPath(path)) {
            // The limit of 60 counts video clips only, via getClipsSize("video").
            if (getClipsSize("video") >= 60) {
                mediaInfo.release()
                return 5
            }
            errCode = checkVideoTypeWH(path, mediaInfo, isSlide)
            if (errCode != 0) {
                mediaInfo.release()
                return errCode
            }
        } else {
            // For images, the limit of 500 counts all clips, of any type.
            if (mMediaCollection.clipArray.size >= 500) {
                mediaInfo.release()
                return 4
            }
        }
        var mediaClip: MediaClip? = null
        if (MediaHelpers.isVideoPath(path)) {
            // false is passed here, so an image added this way always lasts 2000 ms; isSlide only
            // relaxes the size check in checkVideoTypeWH.
            mediaClip = initMediaClip(path, "video", mediaInfo, false)
        } else {
            mediaClip = initMediaClip(path, "image", mediaInfo, false)
        }
        if (mediaClip == null) {
            return 2
        }
        mediaClip.serialUUID = getSerialUUID()
        mediaClip.id = mediaClip.serialUUID
        mMediaCollection.clipArray.add(mediaClip)
        // Renumbers clip indexes so the new clip gets the next index.
        updateIndex()
        mediaInfo.release()
        return 0
    }

    /**
     * Refuses with 4 once clipArray holds 60 clips of any type. Otherwise it returns
     * createMediaClip's errCode: 2 for an unsupported path, 1 for an oversized video. Unlike
     * addClip(path, isSlide), images added here get no cached copy.
     */
    fun addClip(path: String): Int {
        if (mMediaCollection.clipArray.size >= 60) {
            return 4
        }
        val mediaClip: MediaClip = createMediaClip(path)
        val errCode: Int = mediaClip.errCode
        if (errCode != 0) {
            return errCode
        }
        mediaClip.serialUUID = getSerialUUID()
        mediaClip.id = mediaClip.serialUUID
        mMediaCollection.clipArray.add(mediaClip)
        updateIndex()
        return 0
    }

    /**
     * Same checks as createMediaClip, but it reports any refusal as null instead of an error code,
     * and returns the clip it added. The 60-clip test runs first, so a full project returns null
     * without reading the file.
     */
    fun addClipEntity(path: String): MediaClip? {
        if (mMediaCollection.clipArray.size >= 60) {
            return null
        }
        val file: MediaClip = MediaClip()
        file.path = path
        file.fileSize = FileUtils.getFileSize(path)
        if (!MediaHelpers.isVideoPath(path) && !MediaHelpers.isImagePath(path)) {
            return null
        }
        if (MediaHelpers.isVideoPath(path)) {
            file.mediaType = 0
            file.mediaClipType = MediaType.Video
            val mediaInfo: VideoMediaInfo =
                VideoMediaInfo(ScopedStorageURI.resolveStoragePath(file.path, false))
            // The same pixel-count limit as createMediaClip.
            if (mediaInfo.width * mediaInfo.height > 12746752) {
                mediaInfo.release()
                return null
            }
            if (mediaInfo.rotation % 180 == 0) {
                file.video_w = mediaInfo.width
                file.video_h = mediaInfo.height
            } else {
                file.video_h = mediaInfo.width
                file.video_w = mediaInfo.height
            }
            file.video_w_real = mediaInfo.width
            file.video_h_real = mediaInfo.height
            file.video_rotate = mediaInfo.rotation
            file.duration = mediaInfo.duration
            mediaInfo.release()
        } else {
            file.mediaType = 1
            file.mediaClipType = MediaType.Image
            file.duration = 2000L
            val imageInfo: IntArray = d0_2.readImageInfo(file.path)
            file.video_w_real = imageInfo[0]
            file.video_h_real = imageInfo[1]
            file.video_rotate = imageInfo[2]
            file.startTime = 0L
            file.endTime = 0L
        }
        file.serialUUID = getSerialUUID()
        file.id = file.serialUUID
        mMediaCollection.clipArray.add(file)
        updateIndex()
        return file
    }

    /**
     * Accepts images only, returning 3 for anything else. It has no clip-count limit, and each
     * image lasts 15000 ms and is cached.
     */
    fun addClipToSlideShow(path: String): Int {
        if (!MediaHelpers.isImagePath(path)) {
            return 3
        }

        var mediaClip: MediaClip? = initMediaClip(path, "image", null, true)
        if (mediaClip == null) {
            return 2
        }
        mediaClip.serialUUID = getSerialUUID()
        mediaClip.id = mediaClip.serialUUID
        mMediaCollection.clipArray.add(mediaClip)
        updateIndex()
        return 0
    }


    /**
     * Refuses with 9 once more than 50 clips exist, i.e. from 51 on; below that, addClip's own
     * limits and codes apply.
     */
    fun addImageClipToGif(path: String, isSlide: Boolean): Int {
        if (mMediaCollection.clipArray.size > 50) {
            return 9
        }

        return addClip(path, isSlide)
    }

    /**
     * 同路径下如果进行剪裁,更新所有同路径下的所有片段
     */
    private fun updateCacheImageInfo(clip: MediaClip) {
        val path = clip.path
        // The cache directory is built from AppDirConfig.appDirName and created before any file is
        // named in it.
        val cacheDir: String =
            File.separator + AppDirConfig.appDirName + File.separator + ".imagecache" + File.separator
        FileUtils.createDirectory(cacheDir)
        val timeStart: Long = System.currentTimeMillis()
        val imageWidth: Int = VideoDeviceState.screenSize(true)

        // MD5 of the path as hex; its middle 16 characters name the cache file
        val bytes: ByteArray = path!!.toByteArray(Charsets.UTF_8)
        var digest: ByteArray? = null
        if (bytes.isNotEmpty()) {
            try {
                val messageDigest = MessageDigest.getInstance("MD5")
                messageDigest.update(bytes)
                digest = messageDigest.digest()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                LogHelper.logError(HexUtil.logger.b as LogCategory, "e:" + e.message)
                digest = null
            }
        }
        var md5: String? = null
        if (digest != null && digest.isNotEmpty()) {
            val hex = CharArray(digest.size shl 1)
            var j = 0
            for (b in digest) {
                hex[j++] = HexUtil.hexDigits[(b.toInt() ushr 4) and 0xf]
                hex[j++] = HexUtil.hexDigits[b.toInt() and 0xf]
            }
            md5 = String(hex)
        }
        // A 32-character hex digest is cut to characters 8 through 23.
        val md5Part: String? = md5?.substring(8, 24)

        // The cache name is <16 hex chars>.<VideoDeviceState.screenSize(true) value>.<source
        // extension>. The same image therefore gets a separate file for each value of
        // VideoDeviceState.screenSize(true).
        clip.cacheImagePath =
            cacheDir + md5Part + "." + imageWidth + "." + FileUtils.getFileExtension(path)

        // A file already on disk is reused at once (see the else branch); only missing files are
        // written.
        if (!FileUtils.fileExists(clip.cacheImagePath)) {
            val cacheImagePath: String? = clip.cacheImagePath
            // Check and insert happen under one lock, so only the first clip asking for a cache
            // path starts a worker. Later clips asking for the same path go to samePathImageArr.
            synchronized(cacheImageHashMap) {
            if (!cacheImageHashMap.containsKey(cacheImagePath)) {
                cacheImageHashMap[cacheImagePath!!] = clip
                // Writes the down-sampled copy on a worker thread
                val cacheImageThread: Thread = Thread {
                    try {
                        synchronized(syncCacheFlag as Any) {
                            // The entry is looked up again because clearCachePictrueFinished may
                            // have removed it; a missing entry means nothing is written.
                            val cachedClip: MediaClip? = synchronized(cacheImageHashMap) { cacheImageHashMap.get(cacheImagePath) }
                            if (cachedClip != null) {
                                val outResult: IntArray = saveImageToFile(cachedClip)
                                // outResult[0] is 1 only when the compressed file was written. The
                                // sizes in [1] and [2] become the cached image size.
                                if (outResult[0] == 1) {
                                    //裁剪结束
                                    cachedClip.video_w_real_cache_image = outResult[1]
                                    cachedClip.video_h_real_cache_image = outResult[2]
                                    synchronized(cacheImageHashMap) {
                                    cacheImageHashMap.remove(cacheImagePath)
                                    if (samePathImageArr != null) {
                                        if (samePathImageArr!!.size > 0) {
                                            var i1: Int = 0
                                            i1 = samePathImageArr!!.size - 1
                                            // Runs backwards so removeAt(i1) does not shift
                                            // entries not yet visited. Cache paths are matched
                                            // ignoring case.
                                            while (i1 >= 0) {
                                                val clip1: MediaClip = samePathImageArr!!.get(i1)
                                                if (clip1.cacheImagePath != null && clip1.cacheImagePath.equals(
                                                        cacheImagePath,
                                                        ignoreCase = true
                                                    )
                                                ) {
                                                    clip1.video_w_real_cache_image = outResult[1]
                                                    clip1.video_h_real_cache_image = outResult[2]
                                                    samePathImageArr!!.removeAt(i1)
                                                }
                                                i1--
                                            }
                                        }
                                    }
                                    }
                                } else {
                                    //裁剪失败
                                    cachedClip.cacheImagePath = null
                                    synchronized(cacheImageHashMap) {
                                    cacheImageHashMap.remove(cacheImagePath)
                                    if (samePathImageArr != null) {
                                        if (samePathImageArr!!.size > 0) {
                                            var i1: Int = 0
                                            i1 = samePathImageArr!!.size - 1
                                            while (i1 >= 0) {
                                                val clip1: MediaClip = samePathImageArr!!.get(i1)
                                                if (clip1.cacheImagePath != null && clip1.cacheImagePath.equals(
                                                        cacheImagePath,
                                                        ignoreCase = true
                                                    )
                                                ) {
                                                    // Clips waiting on a failed write also lose their
                                                    // cache path, just as the clip that started it did.
                                                    clip1.cacheImagePath = null
                                                    samePathImageArr!!.removeAt(i1)
                                                }
                                                i1--
                                            }
                                        }
                                    }
                                    }
                                }
                            } else {
                                synchronized(cacheImageHashMap) { cacheImageHashMap.remove(cacheImagePath) }
                            }
                        }
                    } catch (e: Exception) {
                        // Removing the entry on any exception keeps isCachePictrueFinished from
                        // waiting forever.
                        synchronized(cacheImageHashMap) { cacheImageHashMap.remove(cacheImagePath) }
                        e.printStackTrace()
                    }
                }
                cacheImageThread.start()
            } else {
                if (samePathImageArr == null) {
                    samePathImageArr = java.util.ArrayList<MediaClip>()
                }
                samePathImageArr!!.add(clip)
            }
            }
        } else {
            // The rotation is taken from the cached file, which saveImageToFile stamped with
            // FileUtils.writeRotation after writing it.
            val afterImageInfo: IntArray = d0_2.readImageInfo(clip.cacheImagePath)
            clip.video_rotate = afterImageInfo[2]
            clip.video_w_real_cache_image = afterImageInfo[0]
            clip.video_h_real_cache_image = afterImageInfo[1]
            LogHelper.logDebug(
                EditorConfig.logger.b as LogCategory,
                TAG,
                "CacheImage afterWidth-2:" + clip.video_w_real_cache_image + " afterHeight-2:" + clip.video_h_real_cache_image
            )
        }
    }

    /**
     * Returns [written, width, height]; when decoding fails or throws it returns the default
     * [0,1,1]. The image is decoded with getCacheImageDownSampleSize's sample size and scaled to
     * the exact target when its width differs. It is then compressed at quality 85 into
     * cacheImagePath, as PNG for .png sources and JPEG otherwise.
     */
    private fun saveImageToFile(clip: MediaClip): IntArray {
        val result = intArrayOf(0, 1, 1)
        try {
            val options: BitmapFactory.Options = BitmapFactory.Options()
            options.inJustDecodeBounds = false
            val outSize = getCacheImageDownSampleSize(clip.video_w_real, clip.video_h_real)
            options.inSampleSize = outSize[0]
            var bitmap: Bitmap? = BitmapFactory.decodeFile(clip.path, options)
            // Sampling only divides by whole powers, so a 4000x3000 image decoded at 2 is about
            // 2000x1500 and is then scaled to 1440x1080.
            if (bitmap != null && bitmap.width != outSize[1]) {
                val bitmapScale: Bitmap? =
                    Bitmap.createScaledBitmap(bitmap, outSize[1], outSize[2], true)
                // The full-size decode is freed once the scaled copy exists.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle()
                }
                bitmap = bitmapScale
            }
            if (null == bitmap) {
                return result
            }
            var isSuccess: Boolean = false
            if (FileUtils.getFileExtension(clip.path!!).equals("png", ignoreCase = true)) {
                val file = clip.cacheImagePath
                val rotation = clip.video_rotate
                if (file != null) {
                    try {
                        val os: FileOutputStream = FileOutputStream(file, false)

                        isSuccess =
                            bitmap.compress(Bitmap.CompressFormat.PNG, 85, os)
                        try {
                            os.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        isSuccess = false
                        e.printStackTrace()
                    }
                    if (isSuccess) {
                        FileUtils.writeRotation(rotation, file)
                    }
                }
            } else {
                val file = clip.cacheImagePath
                val rotation = clip.video_rotate

                if (file != null) {
                    try {
                        val os: FileOutputStream = FileOutputStream(file, false)

                        isSuccess =
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os)
                        try {
                            os.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        isSuccess = false
                        e.printStackTrace()
                    }
                    if (isSuccess) {
                        FileUtils.writeRotation(rotation, file)
                    }
                }
            }

            if (!bitmap.isRecycled()) {
                bitmap.recycle()
            }
            // Even on a failed write, [1] and [2] hold the target size; callers read them only
            // when [0] is 1.
            result[0] = if (isSuccess) 1 else 0
            result[1] = outSize[1]
            result[2] = outSize[2]
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            return result
        }
    }

    /**
     * True when no cached-image write is pending.
     */
    val isCachePictrueFinished: Boolean
        /**
         * 裁剪图片是否结束
         */
        get() {
            return cacheImageHashMap.size == 0
        }

    /**
     * Drops every pending entry. A worker that has not yet looked up its entry then skips writing;
     * one already writing still finishes.
     */
    fun clearCachePictrueFinished() {
        if (cacheImageHashMap.size > 0) {
            synchronized(cacheImageHashMap) { cacheImageHashMap.clear() }
        }
    }

    /**
     * Numbers clips 0, 1, 2 ... in list order, skipping appended clips and covers, which keep
     * whatever index they had. For example, [cover, A, B] gives A=0 and B=1.
     */
    fun updateIndex() {
        try {
            var index: Int = 0
            for (i in mMediaCollection.clipArray.indices) {
                val destClip: MediaClip = mMediaCollection.clipArray.get(i)
                if (destClip.isAppendClip || destClip.isAppendCover) {
                } else {
                    destClip.index = index++
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Puts a 300 ms image at position 0 and marks it as a cover, so updateIndex,
     * getImageClipAverageDuration and hasVideo pass over it. Because it is built by initMediaClip,
     * it is cached like other images.
     */
    fun addCoverClip(path: String): MediaClip? {
        if (!MediaHelpers.isImagePath(path)) {
            return null
        }

        val mediaClip: MediaClip = initMediaClip(path, "image", null, false)
        mediaClip.duration = 300L
        mediaClip.serialUUID = getSerialUUID()
        mediaClip.id = mediaClip.serialUUID
        mediaClip.isAppendCover = true
        mMediaCollection.clipArray.add(0, mediaClip)

        updateIndex()
        return mediaClip
    }

    /**
     * Reports refusals through errCode instead of returning null: 2 for a path that is neither
     * video nor image, 1 for a video over the pixel limit. Images get a 2000 ms duration but no
     * cached copy.
     */
    fun createMediaClip(path: String): MediaClip {
        val file: MediaClip = MediaClip()
        file.path = path
        file.fileSize = FileUtils.getFileSize(path)
        if (!MediaHelpers.isVideoPath(path) && !MediaHelpers.isImagePath(path)) {
            file.errCode = 2
            return file
        }
        if (MediaHelpers.isVideoPath(path)) {
            file.mediaType = 0
            file.mediaClipType = MediaType.Video
            val mediaInfo: VideoMediaInfo =
                VideoMediaInfo(ScopedStorageURI.resolveStoragePath(file.path, false))
            if (mediaInfo.width * mediaInfo.height > 12746752) {
                mediaInfo.release()
                file.errCode = 1
                return file
            }
            // 显示的 video的宽高总是横向的在上
            if (mediaInfo.rotation % 180 == 0) {
                file.video_w = mediaInfo.width
                file.video_h = mediaInfo.height
            } else {
                file.video_h = mediaInfo.width
                file.video_w = mediaInfo.height
            }
            file.video_w_real = mediaInfo.width
            file.video_h_real = mediaInfo.height
            file.video_rotate = mediaInfo.rotation
            file.duration = mediaInfo.duration

            mediaInfo.release()
        } else {
            file.mediaType = 1
            file.mediaClipType = MediaType.Image
            file.duration = 2000L
            val imageInfo: IntArray = d0_2.readImageInfo(file.path)
            file.video_w_real = imageInfo[0]
            file.video_h_real = imageInfo[1]
            file.video_rotate = imageInfo[2]
            file.startTime = 0L
            file.endTime = 0L
        }
        return file
    }

    /**
     * Copies through a JSON string, so only what Gson writes and reads survives into the copy.
     */
    fun deepClone(): MediaDatabase {
        return Gson().fromJson(Gson().toJson(this), this.javaClass)
    }

    /**
     * Copies by Java serialization into memory and back. A null read returns this object itself,
     * and any exception falls back to deepClone.
     */
    fun deepCopy(): MediaDatabase? {
        val logger = EditorConfig.logger
        LogHelper.logDebug(logger.b as LogCategory, "FxMediaDatabase", "deepCopy begin")
        try {
            val outputStream = ByteArrayOutputStream()
            ObjectOutputStream(outputStream).writeObject(this)
            val inputStream = ByteArrayInputStream(outputStream.toByteArray())
            val copy: Any? = ObjectInputStream(inputStream).readObject()
            if (copy != null) {
                LogHelper.logDebug(logger.b as LogCategory, "FxMediaDatabase", "deepCopy end")
                return copy as MediaDatabase
            }
            return this
        } catch (e: Exception) {
            e.printStackTrace()
            return deepClone()
        }
    }

    /**
     * "image/video" returns the total. "image" counts every clip whose type is not Video, and
     * "video" counts Video clips. Any other non-null string returns the sum. A null type or an
     * empty list returns 0.
     */
    fun getClipsSize(type: String?): Int {
        var imageClipSize: Int = 0
        var videoClipSize: Int = 0
        if (type == null || mMediaCollection.clipArray.size == 0) {
            return 0
        }
        if (type.equals("image/video", ignoreCase = true)) {
            return mMediaCollection.clipArray.size
        }
        var i: Int = 0
        while (i < mMediaCollection.clipArray.size) {
            val clip: MediaClip? = mMediaCollection.clipArray.get(i)
            if (clip != null) {
                if (clip.mediaClipType == MediaType.Video) {
                    videoClipSize += 1
                } else {
                    imageClipSize += 1
                }
            }
            i++
        }
        if (type.equals("image", ignoreCase = true)) {
            return imageClipSize
        } else if (type.equals("video", ignoreCase = true)) {
            return videoClipSize
        }
        return imageClipSize + videoClipSize
    }

    fun getClipList(): java.util.ArrayList<MediaClip> {
        return mMediaCollection.clipArray
    }

    /**
     * Refills the same list object, so lists obtained earlier from getClipList stay in use.
     * Indexes are not renumbered here.
     */
    fun setClipList(clips: java.util.ArrayList<MediaClip>) {
        mMediaCollection.clipArray.clear()
        mMediaCollection.clipArray.addAll(clips)
    }

    fun getFxU3DEntityList(): java.util.ArrayList<FxU3DEntity> {
        return mMediaCollection.fxU3DEntityList
    }

    /**
     * Unlike setClipList, this and the other setters below replace the list reference, so lists
     * fetched earlier stop reflecting the project.
     */
    fun setFxU3DEntityList(fxU3DEntity: java.util.ArrayList<FxU3DEntity>) {
        mMediaCollection.fxU3DEntityList = fxU3DEntity
    }

    fun getSoundList(): java.util.ArrayList<SoundEntity> {
        return mMediaCollection.soundList
    }

    fun setSoundList(sounds: java.util.ArrayList<SoundEntity>) {
        mMediaCollection.soundList = sounds
    }


    fun getMosaicList(): java.util.ArrayList<MosaicParameter> {
        return mMediaCollection.mosaicList
    }

    fun getMosaicFxList(): java.util.ArrayList<FxU3DEntity> {
        return mMediaCollection.fxMosaicList
    }

    fun getStickerList(): java.util.ArrayList<FxStickerEntity> {
        return mMediaCollection.stickerList
    }

    fun setStickerList(stickers: java.util.ArrayList<FxStickerEntity>) {
        mMediaCollection.stickerList = stickers
    }

    val gifStickerList: java.util.ArrayList<FxStickerEntity>
        get() = mMediaCollection.gifStickerList

    val markStickerList: java.util.ArrayList<FxStickerEntity>
        get() = mMediaCollection.markStickerList

    fun getDrawStickerList(): java.util.ArrayList<FxStickerEntity> {
        return mMediaCollection.drawStickerList
    }

    fun setDrawStickerList(draws: java.util.ArrayList<FxStickerEntity>) {
        mMediaCollection.drawStickerList = draws
    }

    val waterMarkStickerList: java.util.ArrayList<FxStickerEntity>
        get() = mMediaCollection.waterMarkStickerList
    val themeStickerList: java.util.ArrayList<FxStickerEntity>?
        get() = null

    fun getVideoStickerList(): java.util.ArrayList<FxStickerEntity> {
        return mMediaCollection.videoStickerList
    }

    fun setVideoStickerList(videos: java.util.ArrayList<FxStickerEntity>) {
        mMediaCollection.videoStickerList = videos
    }


    fun getTotalTextList(): java.util.ArrayList<TextEntity> {
        return mMediaCollection.textList
    }

    fun setTotalTextList(texts: java.util.ArrayList<TextEntity>) {
        mMediaCollection.textList = texts
    }

    fun getFilterList(): java.util.ArrayList<FxFilterEntity> {
        return mMediaCollection.filterList
    }

    fun setFilterList(filters: java.util.ArrayList<FxFilterEntity>) {
        mMediaCollection.filterList = filters
    }

    var effectList: java.util.ArrayList<FxEffectEntity>? = null

    /**
     * Returns null outside 0..size-1, so callers can walk parallel lists without bounds errors.
     */
    fun getClip(index: Int): MediaClip? {
        if (index >= mMediaCollection.clipArray.size || index < 0) {
            return null
        }
        return mMediaCollection.clipArray.get(index)
    }

    @JvmField
    var isSavedMark: Boolean = false

    fun getVoiceList(): java.util.ArrayList<SoundEntity> {
        return mMediaCollection.voiceList
    }

    fun setVoiceList(voices: java.util.ArrayList<SoundEntity>) {
        mMediaCollection.voiceList = voices
    }

    @JvmField
    var background_color = 0


    /**
     * Integer average over non-appended, non-cover image clips, truncated: 2000, 2000 and 3000 ms
     * give 2333. It returns 0 when there are no such images.
     */
    fun getImageClipAverageDuration(): Int {
        var duration = 0L
        var clipCount = 0
        for (mediaClip in mMediaCollection.clipArray) {
            if (mediaClip.isAppendClip || mediaClip.isAppendCover) {
                continue
            } else {
                if (mediaClip.mediaClipType == MediaType.Image) {
                    clipCount++
                    duration += mediaClip.duration
                }
            }
        }
        if (duration == 0L || clipCount == 0) {
            return 0
        }
        return duration.toInt() / clipCount
    }

    /**
     * Toggles isVideosMute, copies this project's videoVolume into the engine's database, then
     * sets each track clip's volume from that database. Track clips are matched to getClip by
     * position j1. A video clip with volume 80 gets 0.8; image clips and positions past the
     * database's clip count are left unchanged.
     */
    fun setVideosMute(mediaController: EditorEngine) {
        isVideosMute = !isVideosMute
        val videoVolume: Int = this.videoVolume
        val mediaDb: MediaDatabase? = mediaController.mediaDatabase

        if (mediaDb != null) {
            mediaDb.videoVolume = videoVolume

            val track1: AimaVideoTrack? = mediaController.track
            val list = track1?.getVideoClips()
            if (list != null) {
                var j1 = 0

                for (e in list) {
                    val c: AimaClip = e as AimaVideoClip

                    val clip: MediaClip? = mediaDb.getClip(j1)
                    if (clip != null) {
                        if (clip.mediaType == 0) {
                            c.setVolume(clip.videoVolume / 100.0)
                        }
                    }
                    j1++
                }
            }
        }
    }

    /**
     * Uses isDraftExportSuccessful as a marker: -1 (never exported) becomes 0 and hardware is
     * tried. A value still at 0 means an earlier attempt did not update it, so both software modes
     * are chosen and both hardware flags are cleared. Any other value takes the hardware path.
     */
    fun initVideoExportEnCode() {
        // VideoDeviceState.savedHwDecode and VideoDeviceState.savedHwEncode take the current VideoDeviceState.hwDecode and VideoDeviceState.hwEncode before those are changed below.
        VideoDeviceState.savedHwDecode = VideoDeviceState.hwDecode
        VideoDeviceState.savedHwEncode = VideoDeviceState.hwEncode
        isSWDecodeMode = false
        isSWEncodeMode = false
        val draftExportSuccessful: Int = this.isDraftExportSuccessful
        if (draftExportSuccessful == -1) {
            this.isDraftExportSuccessful = 0
        } else if (draftExportSuccessful == 0) {
            isSWDecodeMode = true
            isSWEncodeMode = true
        }
        if (isSWDecodeMode) {
            VideoDeviceState.hwEncode = false
        }
        // Hardware path: the loop returns at the first clip large enough. Only if every clip is
        // smaller than 176x144 (long side by short side) are both flags cleared.
        if (!isSWEncodeMode) {
            val clips: java.util.ArrayList<MediaClip> = getClipList()
            val size: Int = clips.size
            for (i in 0 until size) {
                val clip: MediaClip = clips[i]
                val maxWidthHeight: Int = clip.maxWidthHeight
                val minWidthHeight: Int = clip.minWidthHeight
                val max: Int = Math.max(176, 144)
                val min: Int = Math.min(176, 144)
                // A single clip whose long side is at least 176 and short side at least 144 keeps
                // VideoDeviceState.hwDecode and VideoDeviceState.hwEncode as they are. If no clip reaches that size, both are cleared.
                if (maxWidthHeight >= max && minWidthHeight >= min) {
                    return
                }
            }
            VideoDeviceState.hwDecode = false
            VideoDeviceState.hwEncode = false
            return
        }
        // Reached only in software mode; hwEncode was already cleared above.
        VideoDeviceState.hwDecode = false
    }


    internal var musicTotalDuration = 0
    internal var isChangeVideoScale: Boolean = false
    @JvmField
    var autoNobgcolorModeCut: Boolean = false

    var isOneClickEnhance: Boolean = false
    @JvmField
    var isSWDecodeMode: Boolean = false
    @JvmField
    var isSWEncodeMode: Boolean = false

    @JvmField
    var fxProtectWaterMarkEntity: FxProtectWaterMarkEntity? = null
    @JvmField
    var fxThemeU3DEntity: FxThemeU3DEntity? = null

    fun getFxProtectWaterMarkEntity(): FxProtectWaterMarkEntity? {
        return fxProtectWaterMarkEntity
    }

    fun getFxThemeU3DEntity(): FxThemeU3DEntity? {
        return fxThemeU3DEntity
    }

    internal var aeThemeConfig: AEThemeConfig? = null

    var mediaTotalTime: Float = 0f
    @JvmField
    var isUpDurtion: Boolean = false

    /**
     * The U3D theme takes priority over the AE theme config; with neither, the id is 0.
     */
    val themeId: Int
        get() {
            var themeId: Int = 0
            if (fxThemeU3DEntity != null) {
                themeId = fxThemeU3DEntity!!.fxThemeId
            } else if (aeThemeConfig != null) {
                themeId = aeThemeConfig!!.themeId
            }
            return themeId
        }

    @JvmField
    var themeTitle: String? = null
    @JvmField
    var themeTail: String? = null
    @JvmField
    var translationType: Int = 0
    val isSupport1080PExport: Boolean
        get() {
            // Throws while the application context is not initialized.
            AppContextHolder.appContext
            return false
        }

    fun getExportVideoNeedSize(exportMode: Int, exportWidth: Int, exportHeight: Int): Long {
        if (exportWidth != 0 && exportWidth != 0) {
            // Throws while the application context is not initialized.
            AppContextHolder.appContext
        }
        return 0L
    }

    @JvmField
    var isDraftNewOpgl: Boolean = true
    @JvmField
    var load_type: String = ""

    fun deleteAllMusic() {
        getSoundList().clear()
    }

    /**
     * Flattens the sound lists of all U3D entries in list order. It returns null when there are no
     * entries, and an empty list when entries exist but none has sounds.
     */
    val fxSoundEntityList: List<FxU3DSoundEntity>?
        get() {
            if (mMediaCollection.fxU3DEntityList.size > 0) {
                val fxU3DSoundEntities: java.util.ArrayList<FxU3DSoundEntity> =
                    java.util.ArrayList<FxU3DSoundEntity>()
                for (templeSoundEntity in mMediaCollection.fxU3DEntityList) {
                    if (!templeSoundEntity.u3dFxSoundArr.isEmpty()) {
                        fxU3DSoundEntities.addAll(templeSoundEntity.u3dFxSoundArr)
                    }
                }
                return fxU3DSoundEntities
            }
            return null
        }

    /**
     * True only for a video clip that is neither appended nor a cover.
     */
    fun hasVideo(): Boolean {
        for (clip in getClipList()) {
            if (null != clip) {
                if (!clip.isAppendClip && !clip.isAppendCover) {
                    if (clip.mediaType == 0) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * A positive mediaTotalTime is in seconds and wins: 12.5 gives 12500. Otherwise the clip sum
     * from getTotalDuration(true) is used, with transitions counted.
     */
    fun getTotalDuration(): Int {
        val mediaTotalTime: Float = this.mediaTotalTime
        return if (mediaTotalTime <= 0.0f) {
            getTotalDuration(true).toInt()
        } else {
            (1000 * mediaTotalTime).toInt()
        }
    }

    /**
     * Uses the stored (unrotated) size and checks the shorter side, so a 1920x1080 or 1080x1920
     * clip both qualify; appended clips and covers are ignored.
     */
    fun isClip1080PExist(): Boolean {
        for (clip in getClipList()) {
            if (!clip.isAppendClip && !clip.isAppendCover) {
                if (Math.min(clip.video_w_real, clip.video_h_real) >= 1080) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Divides the mode's default bitrate by 8 before any float math and scales it by the duration
     * in seconds: 8,000,000 and 12,500 ms give 12,500,000.
     */
    fun getExportVideoSize(exportMode: Int, exportWidth: Int, exportHeight: Int): Float {
        return VideoEncSetting.getExportHwDefaultBitrateFromMode(
            exportMode,
            exportWidth,
            exportHeight
        ) / 8L * getTotalDuration() / 1000f
    }

    /**
     * Returns the same value as getTotalDuration().
     */
    fun getFilmolaEditor(): Int {
        return getTotalDuration()
    }
}
