package com.obsavel.libenjoyvideoeditor.database.entity;

import java.util.ArrayList;

/**
 * A 3D (or mosaic) effect on the video: its effect folder, the time range of BaseEntity and the
 * sounds it plays.
 */
public class FxU3DEntity extends BaseEntity {
    public int id;
    public String u3dFxPath;
    public ArrayList<FxU3DSoundEntity> u3dFxSoundArr = new ArrayList<>();
}
