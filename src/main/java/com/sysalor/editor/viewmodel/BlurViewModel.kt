/*
 * ViewModel for the blur tool that exposes BlurRepository's funList property.
 */
package com.sysalor.editor.viewmodel

import android.app.Application

import com.sysalor.editor.bean.BlurFunBean
import com.sysalor.editor.repository.BlurRepository

class BlurViewModel(application: Application) : ICutViewModel(application){

    fun getFunList(): List<BlurFunBean> = BlurRepository.getInstance().funList
}
