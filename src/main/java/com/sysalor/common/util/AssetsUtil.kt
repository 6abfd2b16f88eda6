package com.sysalor.common.util

import android.content.Context
import java.io.File
import java.io.IOException

/**
 * Reading bundled assets and copying asset folders onto the device.
 */
object AssetsUtil {

    /** The asset's text, or null when it cannot be read. */
    @JvmStatic
    fun getAssetsFile(context: Context, assetPath: String): String? {
        return try {
            context.assets.open(assetPath).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Copies the asset folder, with everything under it, to destPath; a plain asset file is copied
     * to destPath itself. True when every file was copied.
     */
    @JvmStatic
    fun copyAssetsDirToPhone(context: Context, assetPath: String, destPath: String): Boolean {
        return try {
            val children = context.assets.list(assetPath)
            if (children.isNullOrEmpty()) {
                val dest = File(destPath)
                dest.parentFile?.mkdirs()
                context.assets.open(assetPath).use { input ->
                    dest.outputStream().use { output -> input.copyTo(output) }
                }
                true
            } else {
                File(destPath).mkdirs()
                children.all { child ->
                    copyAssetsDirToPhone(context, "$assetPath/$child", destPath + File.separator + child)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
