package com.sysalor.material.bean

import android.net.Uri

import com.sysalor.material.util.UndoRedoLinkedList

import java.io.Serializable

data class FileDirectoryBean(
    var fileType: Int,
    var path: String,
    var titleName: String,
    var uri: Uri? = null,

    var folderCount: Int = 0, //The amount of folders that the bottom layer has
    var typefaceFileCount: Int = 0 //Number of fonts in the current directory
) : Serializable, UndoRedoLinkedList.Entry {

    /**
     * Required by UndoRedoLinkedList.Entry; this bean holds only plain values, so there is nothing
     * to release.
     */
    override fun onDestroy() {

    }

    /**
     * Allowed values of fileType, which is a plain Int that nothing here range-checks.
     */
    companion object {

        const val FILE_TYPE_FOLDER = 0 //这个就是文件夹
        const val FILE_TYPE_TYPEFACE = 1 //这个是字体
    }

}
