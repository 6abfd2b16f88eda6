/*
 * Returns the image function list straight from the shared ImageRepository instance, with no
 * filtering or caching here.
 */
package com.sysalor.editor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.sysalor.editor.bean.ImageFunBean
import com.sysalor.editor.repository.ImageRepository

class ImageViewModel : AndroidViewModel {

    constructor(application: Application) : super(application)

    fun getFunList(): List<ImageFunBean> = ImageRepository.getInstance().getFunList()
}
