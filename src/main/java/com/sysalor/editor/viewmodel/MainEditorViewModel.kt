/*
 * Holds main editor screen state: the input image Uri as LiveData and an analysis bean created on
 * first use. It also passes calls through to the shared MainEditorRepository for function lists,
 * recommendations and saved order ids. All four analysis setters follow one pattern: skip empty
 * names, create the bean if needed, then set one field. Any setter may therefore run first, and
 * later calls fill the same bean.
 */
package com.sysalor.editor.viewmodel

import io.reactivex.Observable
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysalor.common.bean.EditorAnalysisBean
import com.sysalor.common.bean.RecommendAppBean
import com.sysalor.editor.bean.FunItemBean
import com.sysalor.editor.repository.MainEditorRepository

class MainEditorViewModel : ViewModel() {
    val inputImageUri = MutableLiveData<Uri>()

    /**
     * Stays null until some setter gets a non-empty name, so readers must handle null.
     */
    var editorAnalysisBean: EditorAnalysisBean? = null

    fun mainFunLists(recommendAppBean: RecommendAppBean?): List<FunItemBean> {
        val funItemBeans = MainEditorRepository.getInstance().mainFunLists(recommendAppBean)
        // Sorts the list in place by ascending position, so positions 3, 1, 2 become 1, 2, 3.
        // Lists of zero or one item skip the sort.
        if (funItemBeans.size > 1) {
            funItemBeans.sortBy { it.position }
        }
        return funItemBeans
    }

    /**
     * 获取推荐数据
     */
    val recommendApps: Observable<List<RecommendAppBean>>
        get() = MainEditorRepository.getInstance().getRecommendGroups()

    /**
     * Like recommendApps, this getter asks the repository on every access and keeps no copy here.
     */
    val temporaryRecommend: RecommendAppBean?
        get() = MainEditorRepository.getInstance().getTemporaryRecommend()

    fun saveOrderIds(list: MutableList<Int>) {
        MainEditorRepository.getInstance().saveOrderIds(list)
    }

    /**
     * 设置第一个分析数据
     */
    fun setAnalysisFrame(functionName: String?) {
        // TextUtils.isEmpty treats null and an empty string alike. Either one leaves the bean
        // unchanged and, if it is still absent, uncreated.
        if (TextUtils.isEmpty(functionName)) {
            return
        }
        if (editorAnalysisBean == null) {
            editorAnalysisBean = EditorAnalysisBean()
        }
        editorAnalysisBean?.analysisFrame = functionName
    }

    /**
     * 设置第二个分析数据
     */
    fun setAnalysisFilter(functionName: String?) {
        if (TextUtils.isEmpty(functionName)) {
            return
        }
        if (editorAnalysisBean == null) {
            editorAnalysisBean = EditorAnalysisBean()
        }
        editorAnalysisBean?.analysisFilter = functionName
    }

    /**
     * 设置第三个分析数据
     */
    fun setAnalysisAtmosphere(functionName: String?) {
        if (TextUtils.isEmpty(functionName)) {
            return
        }
        if (editorAnalysisBean == null) {
            editorAnalysisBean = EditorAnalysisBean()
        }
        editorAnalysisBean?.analysisAtmosphere = functionName
    }

    /**
     * 设置第四个分析数据
     */
    fun setAnalysisReplaceSky(functionName: String?) {
        if (TextUtils.isEmpty(functionName)) {
            return
        }
        if (editorAnalysisBean == null) {
            editorAnalysisBean = EditorAnalysisBean()
        }
        editorAnalysisBean?.analysisReplaceSky = functionName
    }
}
