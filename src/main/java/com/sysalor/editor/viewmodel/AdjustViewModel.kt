/*
 * ViewModel for the adjust screen that forwards three list requests to ColorRepository and
 * AdjustRepository and keeps no state.
 */
package com.sysalor.editor.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.sysalor.editor.bean.AdjustFunBean
import com.sysalor.editor.bean.ColorBean
import com.sysalor.editor.bean.ColorChannelBean
import com.sysalor.editor.repository.AdjustRepository
import com.sysalor.editor.repository.ColorRepository

class AdjustViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Fetched again from the repository on every call; nothing is cached here.
     */
    fun getColors(): List<ColorBean> = ColorRepository.getInstance().getColors()

    fun getColorChannels(): List<ColorChannelBean> = AdjustRepository.getInstance().getColorChannels()

    fun getAdjustFunList(): List<AdjustFunBean> = AdjustRepository.getInstance().getAdjustFunList()
}
