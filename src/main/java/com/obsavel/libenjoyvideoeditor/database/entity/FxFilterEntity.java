package com.obsavel.libenjoyvideoeditor.database.entity;

/**
 * A colour filter on a clip or a time range: a built-in one by id (-1 none) or a lookup file
 * ("" none), at a strength of 0..1.
 */
public class FxFilterEntity extends BaseEntity {
    public int filterId = -1;
    public String filterPath = "";
    public float filterPower = 1.0f;
}
