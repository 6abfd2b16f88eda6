/*
 * Holds crop screen data: function and ratio lists from the CropRepository singleton, the image
 * being cropped as LiveData, and a helper that writes a bitmap under a crop folder off the main
 * thread.
 */
package com.sysalor.editor.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.sysalor.common.util.saveImageToInternalDirectory
import com.sysalor.editor.bean.CropRatioBean
import com.sysalor.editor.bean.FunItemBean
import com.sysalor.editor.repository.CropRepository

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CropViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Read once at construction, unlike the two ratio getters below, which query the repository on
     * every access.
     */
    val cropMainFunLists: ArrayList<FunItemBean> = CropRepository.getInstance().cropMainFunLists

    val cropRatioLists: List<CropRatioBean>
        get() = CropRepository.getInstance().getCropRatioLists()

    val cartoonCropRatioLists: List<CropRatioBean>
        get() = CropRepository.getInstance().getCartoonCropLists()

    val currentCropImageUri: MutableLiveData<Uri> = MutableLiveData()

    fun createCropOutputImageUri(): Uri = CropRepository.getInstance().cropImageOutputUri()

    suspend fun saveImage(directoryName: String, bitmap: Bitmap, compressFormat: Bitmap.CompressFormat): Uri? = withContext(Dispatchers.IO) {
        // With directoryName "poster" this becomes DCIM/crop/poster on Android, where the
        // separator is a slash.
        val relativePath = Environment.DIRECTORY_DCIM + File.separator + "crop" + File.separator + directoryName
        // Runs on Dispatchers.IO and returns the helper's Uri, which can be null; 100 is passed as
        // its last argument.
        saveImageToInternalDirectory(getApplication<Application>(), relativePath, bitmap, compressFormat, 100)
    }
}
