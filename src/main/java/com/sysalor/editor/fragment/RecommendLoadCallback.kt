/*
 * An Rx Consumer that fills or removes the recommended-app placeholder in EditorHomeFragment's
 * function list, where recommendIndex holds that placeholder's adapter position and -1 means there
 * is none. Type 0 receives a loaded list; any other type ignores the value and removes the
 * placeholder.
 */
package com.sysalor.editor.fragment

import com.sysalor.common.bean.RecommendAppBean
import com.sysalor.editor.bean.FunItemBean
import kotlin.jvm.internal.Ref

class RecommendLoadCallback(
    private val fragment: EditorHomeFragment,
    private val recommendIndex: Ref.IntRef,
    private val type: Int
) : io.reactivex.functions.Consumer<Any> {

    override fun accept(value: Any) {
        when (type) {
            0 -> {
                val list = value as List<*>
                if (list.isNotEmpty()) {
                    val size = fragment.funAdapter?.data?.size ?: 0
                    // The index is checked against the adapter's data size before use, and only
                    // the first bean of a non-empty list is attached.
                    if (recommendIndex.element >= 0 && size > recommendIndex.element) {
                        val bean: FunItemBean? = fragment.funAdapter?.data?.get(recommendIndex.element)
                        bean?.recommendAppBean = list[0] as RecommendAppBean
                        fragment.funAdapter?.notifyItemChanged(recommendIndex.element)
                        return
                    }
                }
                // No recommendation available: drop the placeholder item
                val element = recommendIndex.element
                if (element != -1) {
                    fragment.funAdapter?.removeAt(element)
                }
            }
            else -> {
                val element = recommendIndex.element
                if (element != -1) {
                    fragment.funAdapter?.removeAt(element)
                }
            }
        }
    }
}
