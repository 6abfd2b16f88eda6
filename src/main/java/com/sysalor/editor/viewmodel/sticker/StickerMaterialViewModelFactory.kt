/*
 * Always builds a StickerMaterialViewModel from the stored tab and application, whatever
 * modelClass is requested.
 */
package com.sysalor.editor.viewmodel.sticker

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sysalor.editor.bean.sticker.StickerTabBean

class StickerMaterialViewModelFactory(
    var stickerTabBean: StickerTabBean,
    var application: Application
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return StickerMaterialViewModel(stickerTabBean, application) as T
    }
}
