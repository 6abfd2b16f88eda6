/*
 * Holds one caption's full state: its time window, text and font, colour and alpha, position and
 * rotation, style flags, gradient fill and gradient outline, a rolling motion entity, a list of
 * drag moves, and subtitle template paths with size and edit time. The constructor sets both
 * gradient directions to the ordinal of LEFT_TO_RIGHT, which is 0.
 */
package com.obsavel.libenjoyvideoeditor.database.entity;

import android.graphics.Color;
import android.graphics.Typeface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FxTextEntity implements Serializable {
    public static final long serialVersionUID = 1;
    public int uuid = 1;
    public int id;
    public float startTime;            //显示的开始时间
    public float endTime;              //显示结束时间
    public String content;                  //显示的文本内容
    public float textFontSize;         //大小
    public int textColor;             //颜色
    public int textAlpha;             //透明度
    public float textPosX;      //文字的X，Y坐标
    public float textPosY;
    public int textRotation;       //文字的旋转角度
    public Typeface typeFace;
    public String textFontType;  //字体名称
    public boolean isBold;         //粗体
    public boolean isSkew;         //斜体
    public boolean isShadow = false;         // 添加文字阴影，开关
    /**
     * Kept apart from content; the printout shows only content.
     */
    public String text;

    public float spacing = 0.0f;    // 行距

    public int textAlign;

    /**
     * Kept apart from textFontSize; the printout shows only textFontSize.
     */
    public float textSize;          // 文字大小

    /**
     * Null until assigned, since no default motion entity is created.
     */
    public FxDynalTextEntity fxDynalTextEntity;

    //移动特效所需要的参数信息
    public List<FxMoveDragEntity> moveDragList = new ArrayList<>();

    public int effectMode = 0;
    public int mirrorType = 0;
    //字幕渐变
    public int direction;
    /**
     * These two colours are the ends of the fill gradient, whose direction field holds an enum
     * ordinal.
     */
    public int startColor;
    public int endColor;
    public float scale;
    //字幕描边
    public int outline_direction;
    /**
     * The outline width defaults to 0, and the outline colour defaults to opaque black from
     * Android Color.
     */
    public int outline_width = 0;
    public int outline_color = Color.BLACK;
    public int outline_startcolor;
    public int outline_endcolor;
    public String subtitleU3dPath;
    public String subtitleTextPath;
    public int subtitleIsFadeShow;

    //字幕height
    public float subtitleHeight;
    public float subtitleWidth;
    public float subtitleEditorTime;

    /**
     * Fields store ordinal() ints, not constants, so reordering these eight values changes the
     * meaning of stored directions.
     */
    public enum GRADIENTS_DIRECTION {
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT,
        LEFTTOP_TO_RIGHTBOTTOM,
        LEFTBOTTOM_TO_RIGHTTOP,
        RIGHTTOP_TO_LEFTBOTTOM,
        RIGHTBOTTOM_TO_LEFTTOP,
        TOP_TO_BOTTOM,
        BOTTOM_TO_TOP
    }

    public FxTextEntity() {
        // Both directions are kept as int 0, not as the enum, so serialized instances carry only
        // that number.
        direction = GRADIENTS_DIRECTION.LEFT_TO_RIGHT.ordinal();
        outline_direction = GRADIENTS_DIRECTION.LEFT_TO_RIGHT.ordinal();
    }


    @Override
    public String toString() {
        // Only content, timing, font size, colour, position, rotation and font name are printed.
        StringBuilder strInfoBuilder = new StringBuilder("TextEntity Object Info:\n");
        strInfoBuilder.append("content:").append(content).append("\n");
        strInfoBuilder.append("startTime:").append(startTime).append("\n");
        strInfoBuilder.append("endTime:").append(endTime).append("\n");
        strInfoBuilder.append("textFontSize:").append(textFontSize).append("\n");
        strInfoBuilder.append("textColor:").append(textColor).append("\n");
        strInfoBuilder.append("textPosX:").append(textPosX).append("\n");
        strInfoBuilder.append("textPosY:").append(textPosY).append("\n");
        strInfoBuilder.append("textRotation:").append(textRotation).append("\n");
        strInfoBuilder.append("textFontType:").append(textFontType).append("\n");
        return strInfoBuilder.toString();
    }


}
