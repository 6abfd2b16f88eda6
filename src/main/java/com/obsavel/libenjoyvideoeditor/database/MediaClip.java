package com.obsavel.libenjoyvideoeditor.database;

import com.obsavel.libenjoyvideoeditor.database.entity.FxFilterEntity;
import com.obsavel.libenjoyvideoeditor.database.entity.FxTransEntityNew;

import java.io.Serializable;

import hl.productor.fxlib.MediaType;

/**
 * One clip of a video project: the file, its kind (mediaType 0 video, 1 image), times in
 * milliseconds (duration, the trim startTime..endTime with 0..0 meaning untrimmed, and its place on
 * the whole timeline), display size (video_w/h, rotated) and stored size (video_*_real), its
 * thumbnail, the clip's own edits and the transition into it.
 */
public class MediaClip implements Serializable {
    public int id;
    public int serialUUID;
    public int index;
    public String path;
    public String cacheImagePath;
    public long fileSize;
    public int mediaType = -1;
    public MediaType mediaClipType = MediaType.Unknown;
    public long duration;
    public long startTime;
    public long endTime;
    public long gVideoStartTime;
    public long gVideoEndTime;
    public int video_w;
    public int video_h;
    public int video_w_real;
    public int video_h_real;
    public int video_w_real_cache_image;
    public int video_h_real_cache_image;
    public int video_rotate;
    public int lastRotation;
    public int maxWidthHeight;
    public int minWidthHeight;
    public float scale = 1.0f;
    public int ffVideoRate;
    public int videoVolume = 100;
    public boolean isMute;
    public boolean isCameraClip;
    public boolean isVideoReverse;
    public boolean isVideoCollageClip;
    public boolean isAppendClip;
    public boolean isAppendCover;
    /** 0 when the clip could be made; 1 too many pixels, 2 neither video nor image. */
    public int errCode;
    public FxFilterEntity fxFilterEntity = new FxFilterEntity();
    public FxTransEntityNew fxTransEntityNew;
}
