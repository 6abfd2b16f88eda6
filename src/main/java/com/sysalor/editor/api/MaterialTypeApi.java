/*
 * Type-key constants used to request tutorial, guide, text-template and VIP-config material.
 */
package com.sysalor.editor.api;

import org.jetbrains.annotations.NotNull;

public final class MaterialTypeApi {

    /**
     * Keep these values exactly as the server expects, since they are sent as request keys.
     */
    @NotNull
    public static final String NEW_FUNCTION_GUIDE = "new_function_guide";

    @NotNull
    public static final String TEXT_TEMPLATE_API = "TextTemplate";

    /**
     * 马赛克教程
     */
    @NotNull
    public static final String MOSAIC_TUTORIAL = "TutorialsMosaic";

    /**
     * 涂鸦教程
     */
    @NotNull
    public static final String GRAFFITI_TUTORIAL = "TutorialsGraffiti";

    /**
     * 校正图片
     */
    @NotNull
    public static final String TUTORIAL_IMAGES_RECTIFICATION = "TutorialImagesRectification";

    @NotNull
    public static final String VIP_CONFIGS = "vip_top_config";

    @NotNull
    public static final MaterialTypeApi INSTANCE = new MaterialTypeApi();

}
