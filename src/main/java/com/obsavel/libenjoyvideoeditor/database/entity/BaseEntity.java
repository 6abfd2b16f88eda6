/*
 * Stores a segment's own start and end together with its start and end on the whole-video timeline
 * as longs, and offers a printout of those four times.
 */
package com.obsavel.libenjoyvideoeditor.database.entity;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * @ClassName BaseEntity
 */
public class BaseEntity implements Serializable {
    public long start_time;             //开始的时间
    public long end_time;               //结束的时间
    public long gVideoStartTime;        //相对总视频的开始时间
    public long gVideoEndTime;          //相对总视频的结束时间
    private final long serialVersionUID = 1;

    public BaseEntity() {
    }

    /**
     * Returns the per-instance value 1 set at construction.
     */
    public final long getSerialVersionUID() {
        return this.serialVersionUID;
    }

    @Override
    @NotNull
    public String toString() {
        // The printout leaves out the serial version field.
        return "BaseEntity(start_time=" + this.start_time + ", end_time=" + this.end_time + ", gVideoStartTime=" + this.gVideoStartTime + ", gVideoEndTime=" + this.gVideoEndTime + ')';
    }
}
