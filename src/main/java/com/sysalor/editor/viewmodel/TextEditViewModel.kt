/*
 * Holds one MutableLiveData per text styling setting, covering fill, gradient, alpha, outline,
 * background, shadow, strikethrough and underline. Each one is typed as Any, so the code that sets
 * a value and the code that observes it must agree on its concrete type, or a cast will fail at
 * the observer.
 */
package com.sysalor.editor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * 功能：跨fragment通信viewModel,
 */
class TextEditViewModel : AndroidViewModel {

    /**
     * These fields are var. Assigning a new MutableLiveData to one leaves observers attached to
     * the old instance, so they stop getting updates until they observe the new one.
     */
    var textColorLiveData = MutableLiveData<Any>()
    var textGradientColorLiveData = MutableLiveData<Any>()
    var textColorAlphaLiveData = MutableLiveData<Any>()
    var outlineColorLiveData = MutableLiveData<Any>()
    var outlineSizeLiveData = MutableLiveData<Any>()
    var selectStrokeAlphaLiveData = MutableLiveData<Any>()
    var selectBgColorLiveData = MutableLiveData<Any>()
    var selectColorLiveData = MutableLiveData<Any>()
    var selectShaderBitmapLiveData = MutableLiveData<Any>()
    var selectImageBitmapLiveData = MutableLiveData<Any>()
    var backgroundColorAlpha = MutableLiveData<Any>()

    var shadowStateLiveData = MutableLiveData<Any>()
    var selectShadowColorLiveData = MutableLiveData<Any>()
    var shadowXLiveData = MutableLiveData<Any>()
    var shadowYLiveData = MutableLiveData<Any>()
    var shadowAlphaLiveData = MutableLiveData<Any>()

    var selectGradientColorLiveData = MutableLiveData<Any>()
    var selectTextColorLiveData = MutableLiveData<Any>()
    var selectStrokeColorLiveData = MutableLiveData<Any>()
    var selectStyleLiveData = MutableLiveData<Any>()

    var selectDeleteLineLiveData = MutableLiveData<Any>()
    var selectDeleteLineColorLiveData = MutableLiveData<Any>()
    var selectDeleteLineAlphaLiveData = MutableLiveData<Any>()
    var selectUnderLineColorLiveData = MutableLiveData<Any>()
    var selectUnderLineAlphaLiveData = MutableLiveData<Any>()

    constructor(application: Application) : super(application)
}
