/*
 * Turns a MaterialLoadSealed source into either a decoded Bitmap or a Glide request for a
 * Drawable. Each function switches on the source subtype with a when expression that must be
 * exhaustive, so a new subtype has to be handled in every function before the code compiles. The
 * three bitmap helpers differ only in their calls for Res, File, Uri and Color sources. The
 * request builders add disk-cache and center-crop options on top of a plain load.
 */
package com.sysalor.editor.bean

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.sysalor.common.util.BitmapUtil
import com.sysalor.material.bean.MaterialLoadSealed

/**
 * Decodes with BitmapUtil's default calls. A Bitmap source is returned as the same instance rather
 * than a copy, and a color always becomes a 1000 by 1000 bitmap, whatever size it is shown at.
 */
fun MaterialLoadSealed.getBitmap(context: Context): Bitmap? {

    return when (this) {

        is MaterialLoadSealed.ResMaterial -> {

            BitmapUtil.decodeResource(context, this.resId)

        }

        is MaterialLoadSealed.FileMaterial -> {

            BitmapUtil.getDecodeBitmap(context, this.filePath)

        }

        is MaterialLoadSealed.UriMaterial -> {

            BitmapUtil.getDecodeBitmap(context, this.uri)

        }

        is MaterialLoadSealed.BitmapMaterial -> {

            this.bitmap

        }

        is MaterialLoadSealed.DrawableMaterial -> {

            BitmapUtil.drawableToBitmap(this.drawable)

        }

        is MaterialLoadSealed.AssetsMaterial -> {

            BitmapUtil.decodeAsset(context, this.fileName)

        }

        is MaterialLoadSealed.ColorMaterial -> {

            BitmapUtil.createBitmap(1000, 1000, this.color)

        }
    }
}

/**
 * Matches getBitmap(context) except for File and Uri sources, which use BitmapUtil's real-size and
 * source-size decoders instead of the default ones. Every other branch is identical, including the
 * fixed 1000 by 1000 color bitmap.
 */
fun MaterialLoadSealed.getBitmapBySourceSize(context: Context): Bitmap? {

    return when (this) {

        is MaterialLoadSealed.ResMaterial -> {

            BitmapUtil.decodeResource(context, this.resId)

        }

        is MaterialLoadSealed.FileMaterial -> {

            BitmapUtil.getDecodeBitmapRealSize(context, this.filePath)

        }

        is MaterialLoadSealed.UriMaterial -> {

            BitmapUtil.getDecodeBitmapSourceSize(context, this.uri)

        }

        is MaterialLoadSealed.BitmapMaterial -> {

            this.bitmap

        }

        is MaterialLoadSealed.DrawableMaterial -> {

            BitmapUtil.drawableToBitmap(this.drawable)

        }

        is MaterialLoadSealed.AssetsMaterial -> {

            BitmapUtil.decodeAsset(context, this.fileName)

        }

        is MaterialLoadSealed.ColorMaterial -> {

            BitmapUtil.createBitmap(1000, 1000, this.color)

        }
    }
}

/**
 * Passes width and height only to the Res, File, Uri and Color branches. Bitmap, Drawable and
 * Assets sources are built without the requested size, so callers must not assume the result is
 * width by height. For example, a ColorMaterial with width 200 and height 100 passes 200 and 100
 * to createBitmap instead of 1000 and 1000.
 */
fun MaterialLoadSealed.getBitmap(context: Context, width: Int, height: Int): Bitmap? {

    return when (this) {

        is MaterialLoadSealed.ResMaterial -> {

            BitmapUtil.decodeResource(context, this.resId, width, height)

        }

        is MaterialLoadSealed.FileMaterial -> {

            BitmapUtil.decodeFile(context, this.filePath, width, height)

        }

        is MaterialLoadSealed.UriMaterial -> {

            BitmapUtil.getDecodeBitmap(context, this.uri, width, height)

        }

        is MaterialLoadSealed.BitmapMaterial -> {

            this.bitmap

        }

        is MaterialLoadSealed.DrawableMaterial -> {

            BitmapUtil.drawableToBitmap(this.drawable)

        }

        is MaterialLoadSealed.AssetsMaterial -> {

            BitmapUtil.decodeAsset(context, this.fileName)

        }

        is MaterialLoadSealed.ColorMaterial -> {

            BitmapUtil.createBitmap(width, height, this.color)

        }
    }
}

/**
 * Lets an Int resource id be used wherever a MaterialLoadSealed is expected, by wrapping it as a
 * ResMaterial.
 */
fun Int.toMaterialSealed(): MaterialLoadSealed = MaterialLoadSealed.ResMaterial(this)

/**
 * Returns a Glide request that has not been started; the caller still picks the target, for
 * example with into(). Drawable and Assets sources turn off Glide's disk cache, and a color is
 * loaded as a ColorDrawable instead of being decoded.
 */
fun loadMaterial(context: Context, materialLoadSealed: MaterialLoadSealed): RequestBuilder<Drawable> {
    return when (materialLoadSealed) {
        is MaterialLoadSealed.ResMaterial -> {
            Glide.with(context).load(materialLoadSealed.resId)
        }

        is MaterialLoadSealed.FileMaterial -> {
            Glide.with(context).load(materialLoadSealed.filePath)
        }

        is MaterialLoadSealed.UriMaterial -> {
            Glide.with(context).load(materialLoadSealed.uri)
        }

        is MaterialLoadSealed.BitmapMaterial -> {
            Glide.with(context).load(materialLoadSealed.bitmap)
        }

        is MaterialLoadSealed.DrawableMaterial -> {
            // The request is typed as Drawable first, then the drawable itself is loaded.
            Glide.with(context)
                .`as`(Drawable::class.java)
                .load(materialLoadSealed.drawable)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
        }

        is MaterialLoadSealed.AssetsMaterial -> {
            Glide.with(context)
                .load(materialLoadSealed.getUri())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
        }

        is MaterialLoadSealed.ColorMaterial -> {
            Glide.with(context).load(ColorDrawable(materialLoadSealed.color))
        }
    }
}

/** The same request, with the context as the receiver. */
@JvmName("contextLoadMaterial")
fun Context.loadMaterial(materialLoadSealed: MaterialLoadSealed): RequestBuilder<Drawable> = loadMaterial(this, materialLoadSealed)

/**
 * With crop true, each branch adds a CenterCrop bitmap transform to the same load and cache
 * options as the two-argument loadMaterial. With crop false, the call simply delegates to that
 * overload, so any change to cache options must be made in both functions.
 */
fun loadMaterial(
    context: Context,
    materialLoadSealed: MaterialLoadSealed,
    crop: Boolean
): RequestBuilder<Drawable> {
    return if (crop) {
        when (materialLoadSealed) {
            is MaterialLoadSealed.ResMaterial -> {
                Glide.with(context).load(materialLoadSealed.resId)
                    .apply(RequestOptions.bitmapTransform(CenterCrop()))
            }

            is MaterialLoadSealed.FileMaterial -> {
                Glide.with(context).load(materialLoadSealed.filePath)
                    .apply(RequestOptions.bitmapTransform(CenterCrop()))
            }

            is MaterialLoadSealed.UriMaterial -> {
                Glide.with(context).load(materialLoadSealed.uri)
                    .apply(RequestOptions.bitmapTransform(CenterCrop()))
            }

            is MaterialLoadSealed.BitmapMaterial -> {
                Glide.with(context).load(materialLoadSealed.bitmap)
                    .apply(RequestOptions.bitmapTransform(CenterCrop()))
            }

            is MaterialLoadSealed.DrawableMaterial -> {
                // The disk-cache option and the CenterCrop transform are applied as two separate
                // RequestOptions, and both take effect on the same request.
                Glide.with(context)
                    .`as`(Drawable::class.java)
                    .load(materialLoadSealed.drawable)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.bitmapTransform(CenterCrop()))
            }

            is MaterialLoadSealed.AssetsMaterial -> {
                Glide.with(context).load(materialLoadSealed.getUri())
                    .apply(RequestOptions.bitmapTransform(CenterCrop()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            }

            is MaterialLoadSealed.ColorMaterial -> {
                Glide.with(context).load(ColorDrawable(materialLoadSealed.color))
                    .apply(RequestOptions.bitmapTransform(CenterCrop()))
            }
        }
    } else {
        loadMaterial(context, materialLoadSealed)
    }
}
