/*
 * Describes where a piece of material is loaded from, with one subclass per source: a resource id,
 * file path, Uri, asset file name, Bitmap, color int or Drawable. Because the class is sealed, a
 * when over it can cover every source without an else branch. Each source value is a var, so a
 * holder can be repointed after it is created.
 */
package com.sysalor.material.bean

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri

import java.io.Serializable

/**
 * 加载素材的密闭类
 */
sealed class MaterialLoadSealed: Serializable {
    /**
     * 资源加载
     * resId：资源id
     */
    class ResMaterial(var resId: Int): MaterialLoadSealed()

    /**
     * 本地文件加载
     * filePath：文件路径
     */
    class FileMaterial(var filePath: String): MaterialLoadSealed()

    /**
     * uri加载
     * uri：uri
     */
    class UriMaterial(var uri: android.net.Uri?): MaterialLoadSealed()

    /**
     * assets文件加载
     * fileName：文件名
     */
    class AssetsMaterial(var fileName: String): MaterialLoadSealed() {
        fun getUri(): android.net.Uri {
            return android.net.Uri.parse("file:///android_asset/$fileName")
        }
    }

    /**
     * Bitmap加载
     * bitmap：bitmap
     */
    class BitmapMaterial(var bitmap: Bitmap): MaterialLoadSealed()

    /**
     * 颜色加载
     * color：颜色
     */
    class ColorMaterial(var color: Int): MaterialLoadSealed()

    /**
     * 图标加载
     * Drawable：图标
     */
    class DrawableMaterial(var drawable: Drawable): MaterialLoadSealed()
}
