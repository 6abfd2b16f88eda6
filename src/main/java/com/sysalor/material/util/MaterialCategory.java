package com.sysalor.material.util;

/**
 * Material categories as the material server numbers them. The id is what the server, the
 * material database (category_id) and the download folders key on.
 */
public enum MaterialCategory {
    Sticker(1),
    Filter(2),
    Background(3),
    SMALL_BACKGROUND(4),
    BIG_BACKGROUND(5),
    Frame(6),
    COLORFUL_FRAME(7),
    TEMPLATE_FRAME(8),
    ATMOSPHERE(9),
    SMART_ATMOSPHERE(10),
    LABEL_TEXT_TEMPLATE(11),
    INDIVIDUALITY_TEXT_TEMPLATE(12),
    Font(13),
    SHAPE(14),
    Graffiti(15),
    DOUBLE_EXPOSURE(16),
    SPIRAL(17),
    B3D_BACKGROUND(18),
    HD_BACKGROUND(19),
    HDBackground(20),
    PHOTO_MASK(21),
    SKY_TEMPLATE_MATERIAL(22),
    SKY_IMAGE(23),
    Fusion(24),
    FORMAL_WEAR(25),
    CHANGE_FACE(26),
    ART_FILTER(27),
    Tutorial_Video(28);

    public final int categoryid;

    MaterialCategory(int categoryid) {
        this.categoryid = categoryid;
    }

    public String getName() {
        return name();
    }

}
