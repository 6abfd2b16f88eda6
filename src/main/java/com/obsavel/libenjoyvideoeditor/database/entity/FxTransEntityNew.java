package com.obsavel.libenjoyvideoeditor.database.entity;

import java.io.Serializable;

/**
 * The transition into a clip: a built-in one by id (-1 none) or an effect folder, lasting duration
 * seconds.
 */
public class FxTransEntityNew implements Serializable {
    public int transId = -1;
    public String effectPath;
    public float duration = 1.0f;
}
