/*
 * Gathers media clips and all overlay lists (sounds, voices, six sticker lists, texts, 3D effects,
 * mosaics, filters) into one Serializable container; each list starts empty, and serializing it
 * works only if every stored element is Serializable.
 */
package com.obsavel.libenjoyvideoeditor.database

import com.obsavel.libenjoyvideoeditor.database.entity.FxFilterEntity
import com.obsavel.libenjoyvideoeditor.database.entity.FxStickerEntity
import com.obsavel.libenjoyvideoeditor.database.entity.FxU3DEntity
import com.obsavel.libenjoyvideoeditor.database.entity.MosaicParameter
import com.obsavel.libenjoyvideoeditor.database.entity.SoundEntity
import com.obsavel.libenjoyvideoeditor.database.entity.TextEntity

import java.io.Serializable
import java.util.ArrayList

/** 多媒体的集合 */
class MediaCollection() : Serializable {
    internal var clipArray: ArrayList<MediaClip> = ArrayList()
    /**
     * Public like voiceList, which holds the same SoundEntity type, so an entry's list cannot be
     * told from its type.
     */
    var soundList: ArrayList<SoundEntity> = ArrayList()
    var voiceList: ArrayList<SoundEntity> = ArrayList()
    internal var drawStickerList: ArrayList<FxStickerEntity> = ArrayList()
    internal var waterMarkStickerList: ArrayList<FxStickerEntity> = ArrayList()
    internal var stickerList: ArrayList<FxStickerEntity> = ArrayList()
    internal var gifStickerList: ArrayList<FxStickerEntity> = ArrayList()
    internal var videoStickerList: ArrayList<FxStickerEntity> = ArrayList()
    internal var markStickerList: ArrayList<FxStickerEntity> = ArrayList()
    internal var textList: ArrayList<TextEntity> = ArrayList()
    internal var fxU3DEntityList: ArrayList<FxU3DEntity> = ArrayList()
    /**
     * Declared val, so this list can be filled or cleared but never replaced; fxMosaicList below
     * is a var holding FxU3DEntity.
     */
    internal val mosaicList: ArrayList<MosaicParameter> = ArrayList()
    internal var fxMosaicList: ArrayList<FxU3DEntity> = ArrayList()
    internal var filterList: ArrayList<FxFilterEntity> = ArrayList()
}
