package com.obsavel.libenjoyvideoeditor.database.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The theme of a project: which engine draws its effects (1 sticker or text effects from folders,
 * 2 text effects) and the effects themselves.
 */
public class FxThemeU3DEntity implements Serializable {
    public int fxThemeId;
    public int engineType;
    public String u3dThemePath;
    public ArrayList<FxThemeU3DEffectEntity> u3dThemeEffectArr = new ArrayList<>();
}
