package com.obsavel.libenjoyvideoeditor.tool;

/**
 * The change to the timeline's effects after which the player refreshed them.
 */
public enum EffectOperateType {
    Add,
    Update,
    Delete
}
