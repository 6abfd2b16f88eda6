package com.sysalor.editor.bean

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.j_2
import com.bumptech.glide.request.RequestOptions
import com.sysalor.common.util.BitmapUtil
import com.sysalor.material.bean.MaterialLoadSealed

/**
 * Decodes any material source to a bitmap. BitmapMaterial returns the caller's own instance, not a
 * copy. Null is possible wherever BitmapUtil fails to decode.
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

            // A color has no natural size, so it is always drawn as a fixed 1000x1000 bitmap here.
            BitmapUtil.createBitmap(1000, 1000, this.color)

        }
    }
}

/**
 * Only the File and Uri branches differ from getBitmap. They call the real-size and source-size
 * decoders; every other source decodes exactly as in getBitmap.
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
 * Width and height reach only the Res, File, Uri and Color branches. Bitmap, Drawable and Assets
 * sources come back at their own size, so callers must not assume the result matches the request.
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
 * The receiver is taken as a resource id. Any other Int yields a ResMaterial that will fail to
 * load.
 */
fun Int.toMaterialSealed(): MaterialLoadSealed = MaterialLoadSealed.ResMaterial(this)

/**
 * Builds a Glide request for each source type. Drawable and Assets sources skip the disk cache;
 * every other type uses the default caching.
 */
fun loadMaterial(context: Context, materialLoadSealed: MaterialLoadSealed): RequestBuilder<Drawable> {
    return when (materialLoadSealed) {
        is MaterialLoadSealed.ResMaterial -> {
            Glide.b(context).b(context).load(materialLoadSealed.resId)
        }

        is MaterialLoadSealed.FileMaterial -> {
            Glide.b(context).b(context).load(materialLoadSealed.filePath)
        }

        is MaterialLoadSealed.UriMaterial -> {
            Glide.b(context).b(context).load(materialLoadSealed.uri)
        }

        is MaterialLoadSealed.BitmapMaterial -> {
            Glide.b(context).b(context).load(materialLoadSealed.bitmap)
        }

        is MaterialLoadSealed.DrawableMaterial -> {
            // The request is typed as Drawable first, so the drawable is passed through F rather
            // than load.
            Glide.b(context)
                .b(context)
                .`as`(Drawable::class.java)
                .F(materialLoadSealed.drawable)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
        }

        is MaterialLoadSealed.AssetsMaterial -> {
            // Assets load through their uri, not fileName as in the bitmap helpers.
            Glide.b(context)
                .b(context)
                .load(materialLoadSealed.uri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
        }

        is MaterialLoadSealed.ColorMaterial -> {
            Glide.b(context).b(context).load(materialLoadSealed.color)
        }
    }
}

/**
 * When crop is true, each branch repeats the plain request and adds the j_2 transform. When crop
 * is false, it delegates to the plain loadMaterial, so both variants stay in step.
 */
fun loadMaterial(
    context: Context,
    materialLoadSealed: MaterialLoadSealed,
    crop: Boolean
): RequestBuilder<Drawable> {
    return if (crop) {
        when (materialLoadSealed) {
            is MaterialLoadSealed.ResMaterial -> {
                Glide.b(context).b(context).load(materialLoadSealed.resId)
                    .apply(RequestOptions.bitmapTransform(j_2()))
            }

            is MaterialLoadSealed.FileMaterial -> {
                Glide.b(context).b(context).load(materialLoadSealed.filePath)
                    .apply(RequestOptions.bitmapTransform(j_2()))
            }

            is MaterialLoadSealed.UriMaterial -> {
                Glide.b(context).b(context).load(materialLoadSealed.uri)
                    .apply(RequestOptions.bitmapTransform(j_2()))
            }

            is MaterialLoadSealed.BitmapMaterial -> {
                Glide.b(context).b(context).load(materialLoadSealed.bitmap)
                    .apply(RequestOptions.bitmapTransform(j_2()))
            }

            is MaterialLoadSealed.DrawableMaterial -> {
                Glide.b(context).b(context)
                    .`as`(Drawable::class.java)
                    .F(materialLoadSealed.drawable)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.bitmapTransform(j_2()))
            }

            is MaterialLoadSealed.AssetsMaterial -> {
                Glide.b(context).b(context).load(materialLoadSealed.uri)
                    .apply(RequestOptions.bitmapTransform(j_2()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            }

            is MaterialLoadSealed.ColorMaterial -> {
                Glide.b(context).b(context).load(materialLoadSealed.color)
                    .apply(RequestOptions.bitmapTransform(j_2()))
            }
        }
    } else {
        loadMaterial(context, materialLoadSealed)
    }
}
