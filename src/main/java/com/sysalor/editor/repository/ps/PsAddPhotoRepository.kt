/*
 * Lists one folder and turns each matching image file into a GalleryImage, emitted as a single
 * list. Directories sort ahead of files, and names decide the order within each kind.
 */
package com.sysalor.editor.repository.ps

import io.reactivex.Observable
import android.net.Uri
import com.sysalor.common.bean.GalleryImage
import java.io.File
import java.util.Collections

class PsAddPhotoRepository {
    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance") val instance: PsAddPhotoRepository by lazy { PsAddPhotoRepository() }
    }

    fun getAddPhoto(file: File): Observable<List<GalleryImage>> {
        val result = mutableListOf<GalleryImage>()
        // listFiles returns null when the path is not a readable directory, which falls back to an
        // empty result.
        val files = file.listFiles() ?: emptyArray()
        val fileList = mutableListOf(*files)
        // Directories first, then by name
        Collections.sort(fileList, object : Comparator<File> {
            // For example, "b.PNG", "dir" and "a.PNG" sort to "dir", "a.PNG", "b.PNG".
            override fun compare(o1: File, o2: File): Int = when {
                o1.isDirectory && o2.isFile -> -1
                o1.isFile && o2.isDirectory -> 1
                else -> o1.name.compareTo(o2.name)
            }
        })
        fileList.forEach {
            // The check is case sensitive and looks anywhere in the absolute path, so "x.png" is
            // skipped.
            if (it.absolutePath.contains(".PNG", false)) {
                val image = GalleryImage()
                image.uri = Uri.fromFile(it)
                image.path = it.absolutePath
                result.add(image)
            }
        }
        // The list is built at call time, before any subscription, and mode 0 sends it once.
        return Observable.create(ListEmitter(result, 0))
    }
}
