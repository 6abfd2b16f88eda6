/*
 * Holds one tutorial video's text, URL, local path and flags, passed by Java serialization or
 * Android Parcel. A parcel carries only the five strings and isDownloading, so the other fields
 * come back as null or false.
 */
package com.sysalor.router.bean

import android.os.Parcel
import android.os.Parcelable
import com.sysalor.material.bean.MaterialLoadSealed
import java.io.Serializable

data class TutorialBean(
    //视频介绍
    var videoTitle: String, //视频标题
    var videoDesc: String, //视频简介
    var videoName: String?, //视频名称
    var videoUrl: String, //视频下载地址
    var videoLocalPath: String? = "",//视频本地路径
    var firstFrameMaterialLoadSealed: MaterialLoadSealed? = null,//视频第一帧对象
    var isDownloading: Boolean = false,
    var isClick: Boolean = false,
) : Serializable, Parcelable {
    /**
     * Declared outside the primary constructor, so the data class's equals, hashCode and copy
     * ignore it.
     */
    var finish: Boolean = false // 下载完成

    /**
     * Reads in writeToParcel's order; a null title, description or URL becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),//videoName
        parcel.readString() ?: "",
        parcel.readString(),
        null,
        parcel.readByte() != 0.toByte(),
        false
    )

    /**
     * Field order here must match the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoTitle)
        parcel.writeString(videoDesc)
        parcel.writeString(videoName)
        parcel.writeString(videoUrl)
        parcel.writeString(videoLocalPath)
        parcel.writeByte(if (isDownloading) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TutorialBean> {
        override fun createFromParcel(parcel: Parcel): TutorialBean {
            return TutorialBean(parcel)
        }

        override fun newArray(size: Int): Array<TutorialBean?> {
            return arrayOfNulls(size)
        }
    }


}
