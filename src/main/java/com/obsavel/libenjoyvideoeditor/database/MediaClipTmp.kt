package com.obsavel.libenjoyvideoeditor.database

import com.obsavel.libenjoyvideoeditor.database.entity.SoundEntity

import hl.productor.fxlib.MediaType

import java.io.Serializable

import mediainfo.BackgroundInfo
import mediainfo.EditInfo
import mediainfo.FxMediaInfo
import mediainfo.NewEngineInfo

/**
 * 临时配置
 */
data class MediaClipTmp(
        //轨道序号
        @JvmField internal var index: Int = 0,
        //源文件地址
        @JvmField internal var path: String? = null,
        //文件缩略图路径
        @JvmField internal var cacheImagePath: String? = null,
        //文件大小
        @JvmField internal var fileSize: Long = 0,
        //是否静音
        @JvmField internal var isMute: Boolean = false,
        //文件类型
        @JvmField internal var mediaType: MediaType = MediaType.Unknown,
        //文件播放时长
        @JvmField internal var duration: Long = 0,
        //文件剪切开始时间
        @JvmField internal var startTime: Long = 0,
        //文件剪切结束时间
        @JvmField internal var endTime: Long = 0,
        //文件宽度
        @JvmField internal var mediaWidth: Int = 0,
        //文件高度
        @JvmField internal var mediaHeight: Int = 0,
        //视频音量
        @JvmField internal var videoVolume: Int = 100,

        //指向视频编辑
        @JvmField internal var editInfo: EditInfo? = null,
        //裁剪模式信息
        @JvmField internal var bgInfo: BackgroundInfo? = null,
        @JvmField internal var fxMediaInfo: FxMediaInfo? = null,
        @JvmField internal var newEngineInfo: NewEngineInfo? = null,
        @JvmField internal var videoSound: SoundEntity? = null,
) : Serializable
