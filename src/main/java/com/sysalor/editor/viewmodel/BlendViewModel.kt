/*
 * ViewModel that asks BlendRepository for blend modes, either as a plain list or for a background
 * and foreground bitmap pair. The image, sticker and text variants differ only in passing 2, 1 or
 * 0 to the repository.
 */
package com.sysalor.editor.viewmodel

import android.app.Application
import android.graphics.Bitmap

import androidx.lifecycle.AndroidViewModel

import com.sysalor.editor.bean.BlendBean
import com.sysalor.editor.repository.BlendRepository

class BlendViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The no-argument overload takes no bitmaps, unlike the three variants below.
     */
    fun getBlendModes(): List<BlendBean?> = BlendRepository.getInstance().getBlendModes()

    fun getImageBlendModes(bg: Bitmap, fg: Bitmap): List<BlendBean?> {
        return BlendRepository.getInstance().getBlendModes(bg, fg, 2)
    }

    fun getStickerBlendModes(bg: Bitmap, fg: Bitmap): List<BlendBean?> {
        return BlendRepository.getInstance().getBlendModes(bg, fg, 1)
    }

    fun getTextBlendModes(bg: Bitmap, fg: Bitmap): List<BlendBean?> {
        return BlendRepository.getInstance().getBlendModes(bg, fg, 0)
    }
}
