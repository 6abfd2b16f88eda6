/*
 * Supplies text editing data from the shared TextRepository. Emoticons come as a Single built with
 * the application context from getApplication(), and the two function lists are returned just as
 * the repository builds them.
 */
package com.sysalor.editor.viewmodel

import io.reactivex.Single
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.sysalor.editor.bean.EmoticonsBean
import com.sysalor.editor.bean.TextFunBean
import com.sysalor.editor.repository.TextRepository

class TextViewModel : AndroidViewModel {

    constructor(application: Application) : super(application)

    fun getEmoticonsData(): Single<List<EmoticonsBean>> =
        TextRepository.getInstance().getEmotionsData(getApplication()) as Single<List<EmoticonsBean>>

    fun getFunList(): List<TextFunBean> = TextRepository.getInstance().getFunList()

    fun getFunList2(): List<TextFunBean> = TextRepository.getInstance().getFunList2()
}
