/*
 * Defines the art texture presets as two enums. The outer one lists four subjects, each with an
 * icon, an R.string name, a subject id, a text background value, a preview drawable, a type and a
 * color list. The nested ArtContRastEnum lists fifteen halo presets, each building its icon Bitmap
 * through BitmapUtil.createGradientBitmap from an ArttUtil color list when that enum is first
 * initialized. Every preset also copies HALO's text background value, so initializing the nested
 * enum first initializes the outer one. Apart from that copied value, presets link to subjects
 * only through the int subjectId.
 */
package com.sysalor.editor.bean;

import android.graphics.Bitmap;

import com.sysalor.common.util.BitmapUtil;
import com.sysalor.editor.R;
import com.sysalor.editor.util.ArttUtil;

/**
 * 艺术质感资源
 */
public enum ArtContRastSubjectEnum {

    /**
     * Constructor order is icon, name, subjectId, textBgColor, res, type, colors, and every
     * subject passes R.drawable.art1 as res, 0 as type and an empty colors array. HALO_SUBJECT and
     * the other ids are declared further down, but as constant variables their values are fixed at
     * compile time, so using them here before their declaration is legal.
     */
    HALO(R.drawable.eft_halo, R.string.edit_texture_halo, ArtContRastSubjectEnum.HALO_SUBJECT, R.color.e_product_vip_btn_color,
            R.drawable.art1, 0, new String[]{}),
    SWATCHES(R.drawable.eft_swatches, R.string.edit_texture_swatches, ArtContRastSubjectEnum.SWATCHES_SUBJECT, R.color.e_texture_swatches_bg_color,
            R.drawable.art1, 0, new String[]{}),
    LEAK(R.drawable.eft_blend_screen_leak, R.string.edit_texture_leak, ArtContRastSubjectEnum.LEAK_SUBJECT, R.color.e_texture_leak_bg_color,
            R.drawable.art1, 0, new String[]{}),
    /**
     * SPOT has ordinal 3 but subjectId 4, so ordinal() and getSubjectId() give different numbers
     * for it.
     */
    SPOT(R.drawable.eft_blend_screen_spot, R.string.edit_texture_spot, ArtContRastSubjectEnum.SPOT_SUBJECT, R.color.e_texture_spot_bg_color,
            R.drawable.art1, 0, new String[]{});

    private int icon;
    private int name;
    private int subjectId;
    /**
     * Holds the R.color value exactly as passed; nothing here resolves it through a Context,
     * unlike DoubleExposureBean, which stores the result of ContextCompat.getColor.
     */
    private int textBgColor;
    private int res;
    private int type;
    private String[] colors;

    ArtContRastSubjectEnum(int icon, int name, int subjectId, int textBgColor, int res, int type, String[] colors) {
        this.icon = icon;
        this.name = name;
        this.subjectId = subjectId;
        this.textBgColor = textBgColor;
        this.res = res;
        this.type = type;
        this.colors = colors;
    }

    public String[] getColors() {
        return colors;
    }

    public int getIcon() {
        return icon;
    }

    public int getName() {
        return name;
    }

    public int getRes() {
        return res;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getTextBgColor() {
        return textBgColor;
    }

    public int getType() {
        return type;
    }

    /**
     * Enum constants are single shared instances, so any setter here changes that constant for
     * every user in the process until it is set again.
     */
    public void setColors(String[] colors) {
        this.colors = colors;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setTextBgColor(int textBgColor) {
        this.textBgColor = textBgColor;
    }

    public void setType(int type) {
        this.type = type;
    }

    //上层光晕
    private static final int HALO_SUBJECT = 0;
    //软色
    private static final int SWATCHES_SUBJECT = 1;
    //漏光
    private static final int LEAK_SUBJECT = 2;
    //斑点
    private static final int SPOT_SUBJECT = 4;

    public enum ArtContRastEnum {

        /**
         * Arguments map to subjectId 0, an icon from createGradientBitmap(20, 20,
         * getColorInt(ART1COLOR), getColorFloat(null), 2), name "Art01", sourceId and res both
         * R.drawable.art1, textBgColor copied from HALO, type 2 and colors ART1COLOR.
         */
        HALO_1(HALO_SUBJECT, BitmapUtil.createGradientBitmap(20, 20, ArttUtil.getColorInt(ArttUtil.ART1COLOR),//颜色
                ArttUtil.getColorFloat(null), 2),
                "Art01", R.drawable.art1, ArtContRastSubjectEnum.HALO.getTextBgColor(), R.drawable.art1, 2, ArttUtil.ART1COLOR),
        HALO_2(HALO_SUBJECT, BitmapUtil.createGradientBitmap(20, 20, ArttUtil.getColorInt(ArttUtil.ART2COLOR),//颜色
                ArttUtil.getColorFloat(null), 2),
                "Art02", R.drawable.art2, ArtContRastSubjectEnum.HALO.getTextBgColor(), R.drawable.art2, 2, ArttUtil.ART2COLOR),
        HALO_3(HALO_SUBJECT, BitmapUtil.createGradientBitmap(20, 20, ArttUtil.getColorInt(ArttUtil.ART3COLOR),//颜色
                ArttUtil.getColorFloat(null), 2),
                "Art03", R.drawable.art3, ArtContRastSubjectEnum.HALO.getTextBgColor(), R.drawable.art3, 2, ArttUtil.ART3COLOR),
        HALO_4(HALO_SUBJECT, BitmapUtil.createGradientBitmap(20, 20, ArttUtil.getColorInt(ArttUtil.ART4COLOR),//颜色
                ArttUtil.getColorFloat(null), 2),
                "Art04", R.drawable.art4, ArtContRastSubjectEnum.HALO.getTextBgColor(), R.drawable.art4, 2, ArttUtil.ART4COLOR),
        HALO_5(HALO_SUBJECT, BitmapUtil.createGradientBitmap(20, 20, ArttUtil.getColorInt(ArttUtil.ART5COLOR),//颜色
                ArttUtil.getColorFloat(null), 2),
                "Art05", R.drawable.art5, ArtContRastSubjectEnum.HALO.getTextBgColor(), R.drawable.art5, 2, ArttUtil.ART5COLOR),
        /**
         * HALO_SUBJECT + 1 evaluates to 1, so HALO_6 to HALO_10 form a second group; these five
         * pass a fixed three-entry positions array {0, 0.5, 1} in place of getColorFloat(null).
         */
        HALO_6(HALO_SUBJECT + 1, BitmapUtil.createGradientBitmap(20, 20, ArttUtil.getColorInt(ArttUtil.ART6COLOR),//颜色
                new float[]{0f, 0.5f, 1f}, 2),
                "Art06", R.drawable.art6, ArtContRastSubjectEnum.HALO.getTextBgColor(), R.drawable.art6, 2, ArttUtil.ART6COLOR),
        HALO_7(HALO_SUBJECT + 1, BitmapUtil.createGradientBitmap(20, 20, ArttUtil.getColorInt(ArttUtil.ART7COLOR),//颜色
                new float[]{0f, 0.5f, 1f}, 2),
                "Art07", R.drawable.art7, ArtContRastSubjectEnum.HALO.getTextBgColor(), R.drawable.art7, 2, ArttUtil.ART7COLOR),
        HALO_8(HALO_SUBJECT + 1, BitmapUtil.createGradientBitmap(20, 20, ArttUtil.getColorInt(ArttUtil.ART8COLOR),//颜色
                new float[]{0f, 0.5f, 1f}, 2),
                "Art08", R.drawable.art8, ArtContRastSubjectEnum.HALO.getTextBgColor(), R.drawable.art8, 2, ArttUtil.ART8COLOR),
        HALO_9(HALO_SUBJECT + 1, BitmapUtil.createGradientBitmap(20, 20, ArttUtil.getColorInt(ArttUtil.ART9COLOR),//颜色
                new float[]{0f, 0.5f, 1f}, 2),
                "Art09", R.drawable.art9, ArtContRastSubjectEnum.HALO.getTextBgColor(), R.drawable.art9, 2, ArttUtil.ART9COLOR),
        HALO_10(HALO_SUBJECT + 1, BitmapUtil.createGradientBitmap(20, 20, ArttUtil.getColorInt(ArttUtil.ART10COLOR),//颜色
                new float[]{0f, 0.5f, 1f}, 2),
                "Art10", R.drawable.art10, ArtContRastSubjectEnum.HALO.getTextBgColor(), R.drawable.art10, 2, ArttUtil.ART10COLOR),
        /**
         * HALO_SUBJECT + 2 evaluates to 2 for HALO_11 to HALO_15, which pass a four-entry
         * positions array {0, 0.4, 0.8, 1}.
         */
        HALO_11(HALO_SUBJECT + 2, BitmapUtil.createGradientBitmap(20, 20, ArttUtil.getColorInt(ArttUtil.ART11COLOR),//颜色
                new float[]{0f, 0.4f, 0.8f, 1f}, 2),
                "Art11", R.drawable.art11, ArtContRastSubjectEnum.HALO.getTextBgColor(), R.drawable.art11, 2, ArttUtil.ART11COLOR),
        HALO_12(HALO_SUBJECT + 2, BitmapUtil.createGradientBitmap(20, 20, ArttUtil.getColorInt(ArttUtil.ART12COLOR),//颜色
                new float[]{0f, 0.4f, 0.8f, 1f}, 2),
                "Art12", R.drawable.art12, ArtContRastSubjectEnum.HALO.getTextBgColor(), R.drawable.art12, 2, ArttUtil.ART12COLOR),
        HALO_13(HALO_SUBJECT + 2, BitmapUtil.createGradientBitmap(20, 20, ArttUtil.getColorInt(ArttUtil.ART13COLOR),//颜色
                new float[]{0f, 0.4f, 0.8f, 1f}, 2),
                "Art13", R.drawable.art13, ArtContRastSubjectEnum.HALO.getTextBgColor(), R.drawable.art13, 2, ArttUtil.ART13COLOR),
        HALO_14(HALO_SUBJECT + 2, BitmapUtil.createGradientBitmap(20, 20, ArttUtil.getColorInt(ArttUtil.ART14COLOR),//颜色
                new float[]{0f, 0.4f, 0.8f, 1f}, 2),
                "Art14", R.drawable.art14, ArtContRastSubjectEnum.HALO.getTextBgColor(), R.drawable.art14, 2, ArttUtil.ART14COLOR),
        HALO_15(HALO_SUBJECT + 2, BitmapUtil.createGradientBitmap(20, 20, ArttUtil.getColorInt(ArttUtil.ART15COLOR),//颜色
                new float[]{0f, 0.4f, 0.8f, 1f}, 2),
                "Art15", R.drawable.art15, ArtContRastSubjectEnum.HALO.getTextBgColor(), R.drawable.art15, 2, ArttUtil.ART15COLOR);

        private String effect;
        /**
         * All fifteen icon bitmaps are created together when this enum initializes and stay
         * referenced by the constants; setIcon replaces the shared Bitmap for every user.
         */
        private Bitmap icon;
        private String name;
        private int subjectId;
        private int sourceId;
        /**
         * Carries HALO's R.color value unchanged, because the outer getTextBgColor returns its
         * stored field as is.
         */
        private int textBgColor; //软色文字背景颜色
        private String[] colors;
        private int type;
        private int res; //本地资源

        /**
         * Parameter order differs from the outer enum: subjectId comes first and the Bitmap icon
         * second, and sourceId and res are separate parameters even though every constant passes
         * the same drawable for both.
         */
        ArtContRastEnum(int subjectId, Bitmap icon, String name, int sourceId, int textBgColor, int res, int type, String[] colors) {
            this.icon = icon;
            this.name = name;
            this.subjectId = subjectId;
            this.sourceId = sourceId;
            this.textBgColor = textBgColor;
            this.colors = colors;
            this.type = type;
            this.res = res;
        }

        /**
         * Returns the ArttUtil color array itself, so writing into it changes the data seen by any
         * other code holding that array.
         */
        public String[] getColors() {
            return colors;
        }

        public Bitmap getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public int getRes() {
            return res;
        }

        public int getSourceId() {
            return sourceId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public int getTextBgColor() {
            return textBgColor;
        }

        public int getType() {
            return type;
        }

        public void setColors(String[] colors) {
            this.colors = colors;
        }

        public void setIcon(Bitmap icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRes(int res) {
            this.res = res;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public void setTextBgColor(int textBgColor) {
            this.textBgColor = textBgColor;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
