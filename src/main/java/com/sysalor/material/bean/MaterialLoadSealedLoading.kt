/*
 * Turns any MaterialLoadSealed variant into a bitmap, either right away through BitmapUtil or
 * lazily as a Glide request builder. The three decode functions differ mainly in which variants
 * get the requested size. decodeBitmap sizes only Uri and Color, decodeBySize also sizes Res and
 * File, and decodeSource sizes none. Each `when` is an exhaustive expression over the sealed type
 * without an else branch, so a new variant will not compile until all five functions handle it.
 */
package com.sysalor.material.bean

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.sysalor.common.util.BitmapUtil

/**
 * Width and height reach only the Uri decoder and the color fill, so Res, File, Assets and
 * Drawable decode at whatever size BitmapUtil picks. With the defaults, a ColorMaterial yields a
 * 1000x1000 bitmap.
 */
fun decodeBitmap(context: Context, sealed: MaterialLoadSealed, width: Int = 1000, height: Int = 1000): Bitmap? {
    return when (sealed) {
        is MaterialLoadSealed.ResMaterial -> {
            BitmapUtil.decodeResource(context, sealed.resId)
        }
        is MaterialLoadSealed.FileMaterial -> {
            BitmapUtil.decodeFile(context, sealed.filePath)
        }
        is MaterialLoadSealed.UriMaterial -> {
            BitmapUtil.decodeUriAndCorrectDirection(context, sealed.uri, width, height)
        }
        is MaterialLoadSealed.BitmapMaterial -> {
            // This is the material's own bitmap instance, not a copy, so recycling the result also
            // recycles the bitmap held by the material.
            sealed.bitmap
        }
        is MaterialLoadSealed.DrawableMaterial -> {
            BitmapUtil.drawableToBitmap(sealed.drawable)
        }
        is MaterialLoadSealed.AssetsMaterial -> {
            BitmapUtil.decodeAsset(context, sealed.fileName)
        }
        is MaterialLoadSealed.ColorMaterial -> {
            BitmapUtil.createBitmap(width, height, sealed.color)
        }
    }
}

/**
 * This has no default size, and it passes the size to the Res, Uri and File decoders. Drawable and
 * Assets still ignore it. Uri goes through plain decodeUri rather than
 * decodeUriAndCorrectDirection.
 */
fun MaterialLoadSealed.decodeBySize(context: Context, width: Int, height: Int): Bitmap? {
    return when (val it = this) {
        is MaterialLoadSealed.ResMaterial -> {
            BitmapUtil.decodeResource(context, it.resId, width, height)
        }
        is MaterialLoadSealed.UriMaterial -> {
            BitmapUtil.decodeUri(context, it.uri, width, height)
        }
        is MaterialLoadSealed.BitmapMaterial -> {
            it.bitmap
        }
        is MaterialLoadSealed.FileMaterial -> {
            BitmapUtil.decodeFile(context, it.filePath, width, height)
        }
        is MaterialLoadSealed.DrawableMaterial -> {
            BitmapUtil.drawableToBitmap(it.drawable)
        }
        is MaterialLoadSealed.AssetsMaterial -> {
            BitmapUtil.decodeAsset(context, it.fileName)
        }
        is MaterialLoadSealed.ColorMaterial -> {
            BitmapUtil.createBitmap(width, height, it.color)
        }
    }
}

/**
 * No size is requested here. File uses decodeBitmapRealSize instead of decodeFile.
 */
fun MaterialLoadSealed.decodeSource(context: Context): Bitmap? {
    return when (val it = this) {
        is MaterialLoadSealed.ResMaterial -> {
            BitmapUtil.decodeResource(context, it.resId)
        }
        is MaterialLoadSealed.UriMaterial -> {
            BitmapUtil.decodeUri(context, it.uri)
        }
        is MaterialLoadSealed.BitmapMaterial -> {
            it.bitmap
        }
        is MaterialLoadSealed.FileMaterial -> {
            BitmapUtil.decodeBitmapRealSize(context, it.filePath)
        }
        is MaterialLoadSealed.DrawableMaterial -> {
            BitmapUtil.drawableToBitmap(it.drawable)
        }
        is MaterialLoadSealed.AssetsMaterial -> {
            BitmapUtil.decodeAsset(context, it.fileName)
        }
        is MaterialLoadSealed.ColorMaterial -> {
            // Because there is no size to use, colors fill a fixed 1000x1000 bitmap, the same as
            // decodeBitmap's defaults.
            BitmapUtil.createBitmap(1000, 1000, it.color)
        }
    }
}

/**
 * This only builds the Glide request; nothing loads until the caller calls into() or submit().
 * Assets load by getUri(), not by the fileName the decoders use.
 */
fun loadAsBitmap(context: Context, sealed: MaterialLoadSealed): RequestBuilder<Bitmap> {
    return when (sealed) {
        is MaterialLoadSealed.ResMaterial -> {
            Glide.with(context).asBitmap().load(sealed.resId)
        }
        is MaterialLoadSealed.FileMaterial -> {
            Glide.with(context).asBitmap().load(sealed.filePath)
        }
        is MaterialLoadSealed.UriMaterial -> {
            Glide.with(context).asBitmap().load(sealed.uri)
        }
        is MaterialLoadSealed.BitmapMaterial -> {
            Glide.with(context).asBitmap().load(sealed.bitmap)
        }
        is MaterialLoadSealed.ColorMaterial -> {
            // Wrapping the color in a ColorDrawable sends it through Glide's Drawable load path,
            // the same as DrawableMaterial.
            Glide.with(context).asBitmap().load(ColorDrawable(sealed.color))
        }
        is MaterialLoadSealed.DrawableMaterial -> {
            Glide.with(context).asBitmap()
                .load(sealed.drawable)
        }
        is MaterialLoadSealed.AssetsMaterial -> {
            Glide.with(context).asBitmap().load(sealed.getUri())
        }
    }
}

/**
 * This is the Drawable counterpart of loadAsBitmap and uses the same source for each variant, so
 * the two must change together.
 */
fun loadAsDrawable(context: Context, sealed: MaterialLoadSealed): RequestBuilder<Drawable> {
    return when (sealed) {
        is MaterialLoadSealed.ResMaterial -> {
            Glide.with(context).load(sealed.resId)
        }
        is MaterialLoadSealed.FileMaterial -> {
            Glide.with(context)
                .load(sealed.filePath)
        }
        is MaterialLoadSealed.UriMaterial -> {
            Glide.with(context).load(sealed.uri)
        }
        is MaterialLoadSealed.BitmapMaterial -> {
            Glide.with(context)
                .load(sealed.bitmap)
        }
        is MaterialLoadSealed.DrawableMaterial -> {
            Glide.with(context)
                .load(sealed.drawable)
        }
        is MaterialLoadSealed.AssetsMaterial -> {
            Glide.with(context)
                .load(sealed.getUri())
        }
        is MaterialLoadSealed.ColorMaterial -> {
            Glide.with(context)
                .load(ColorDrawable(sealed.color))
        }
    }
}

/**
 * Any Int converts and is treated as a resource id; nothing checks that it names a real resource.
 */
fun Int.toMaterialSealed(): MaterialLoadSealed = MaterialLoadSealed.ResMaterial(this)
