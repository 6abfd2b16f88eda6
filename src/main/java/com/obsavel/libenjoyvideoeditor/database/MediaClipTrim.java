/*
 * Holds a clip's original duration and a start/end trim range and moves them across Android
 * Parcels. The preview bitmap is never written, so it is null in any instance rebuilt from a
 * Parcel.
 */
package com.obsavel.libenjoyvideoeditor.database;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableCreator;

public class MediaClipTrim implements Parcelable {
    public int duration = 0; // 原始时长
    public int startTime = 0; // 开始时间
    public int endTime = 0; // 结束时间
    public Bitmap bitmap; // 示例图片

    public MediaClipTrim() {
        super();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order duration, startTime, endTime must match the read order in the Parcel
        // constructor.
        parcel.writeInt(this.duration);
        parcel.writeInt(this.startTime);
        parcel.writeInt(this.endTime);
    }

    public MediaClipTrim(Parcel in) {
        duration = in.readInt();
        startTime = in.readInt();
        endTime = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<MediaClipTrim> CREATOR = new ParcelableCreator(18);
}
