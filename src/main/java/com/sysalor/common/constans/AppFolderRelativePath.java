/*
 * Declares storage-relative folder paths for the app's saved images, first as constants on an
 * annotation type and again on its nested Companion, whose values are built from APP_FOLDER_ROOT.
 */
package com.sysalor.common.constans;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

/**
 * Retention only affects where the annotation is applied; the String constants are still ordinary
 * compile-time constants.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AppFolderRelativePath {

    @NotNull String APP_FOLDER_ROOT = "DCIM/ImageX";
    @NotNull String Background = "DCIM/ImageX/Background/";
    @NotNull String DiyDoutu = "DCIM/ImageX/diyDoutu/";
    @NotNull String Doutu = "DCIM/ImageX/Doutu/";
    @NotNull String IdPhoto = "DCIM/ImageX/IdPhoto/";
    @NotNull String InternalDirectoryShareImageFolder = "Pictures/ShareImage/";
    @NotNull String Materials = "DCIM/ImageX/Materials/";
    /**
     * MyWorks and APP_FOLDER_ROOT lack the trailing slash the other paths have, so joining a file
     * name to them needs an added separator.
     */
    @NotNull String MyWorks = "DCIM/ImageX/MyWorks";
    @NotNull String PS = "DCIM/ImageX/ps/";
    @NotNull Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        //APP 根目录
        public static final @NotNull String APP_FOLDER_ROOT = "DCIM/ImageX";

        //我的作品
        public static final @NotNull String MyWorks = "DCIM/ImageX/MyWorks";

        //证件照
        public static final @NotNull String IdPhoto = APP_FOLDER_ROOT + "/IdPhoto/";

        //素材
        public static final @NotNull String Materials = APP_FOLDER_ROOT + "/Materials/";
        /**
         * Built by concatenation: APP_FOLDER_ROOT "DCIM/ImageX" plus "/Doutu/" gives
         * "DCIM/ImageX/Doutu/", which equals the outer Doutu. A change here must be repeated in
         * the outer copy to keep both in step.
         */
        public final static @NotNull String Doutu = APP_FOLDER_ROOT + "/Doutu/";
        /**
         *  应用内分享图片保存目录
         */
        public static final @NotNull String InternalDirectoryShareImageFolder = "Pictures/ShareImage/";
        //背景
        public static final @NotNull String Background = APP_FOLDER_ROOT + "/Background/";
        //自定义表情
        public static final @NotNull String DiyDoutu = APP_FOLDER_ROOT + "/diyDoutu/";
        //PS编辑
        public static final @NotNull String PS = APP_FOLDER_ROOT + "/ps/";

        public static final Companion INSTANCE = new Companion();
    }
}
