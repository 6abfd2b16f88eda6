/*
 * Holds a process-wide Context for the editor module and derives storage folders from it,
 * preferring the first external app-specific directory and falling back to internal storage. init
 * must run before any other member, because every other method reads the lateinit context.
 */
package com.sysalor.editor

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.ContextCompat
import com.sysalor.router.service.analysis.AnalysisWrap
import com.brarazo.image.Image
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
object EditorLib {
    /**
     * Renaming the JVM accessors to appContext stops the generated getter from clashing with the
     * explicit getContext() below. Reading it before init throws
     * UninitializedPropertyAccessException.
     */
    @get:JvmName("appContext") @set:JvmName("appContext") lateinit var context: Context

    @JvmStatic
    fun init(context: Context) {
        this.context = context
        // Image.init runs on GlobalScope, which is tied to no screen, so init returns before it
        // finishes.
        GlobalScope.launch {
            Image.init()
        }
    }

    @JvmStatic
    fun getContext(): Context {
        return context
    }

    @JvmStatic
    fun getFilesDir(): File {
        val externalFilesDirs = ContextCompat.getExternalFilesDirs(context, null)
        if (externalFilesDirs.isNotEmpty()) {
            val filesDir = externalFilesDirs[0]
            if (filesDir != null) {
                return filesDir
            }
        }
        return context.filesDir
    }

    @JvmStatic
    fun getCacheDir(): File {
        val externalCacheDirs = ContextCompat.getExternalCacheDirs(context)
        if (externalCacheDirs.isNotEmpty()) {
            val cacheDir = externalCacheDirs[0]
            if (cacheDir != null) {
                return cacheDir
            }
        }
        return context.cacheDir
    }

    suspend fun selfAnalysis(vararg events: String) {
        try {
            AnalysisWrap.uploadAnalysis(*events)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
