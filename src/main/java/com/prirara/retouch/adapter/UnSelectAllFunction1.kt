/*
 * Clears the selection at the index held in the shared IntRef and returns that index. The index is
 * read when the function is called, and the list argument is ignored.
 */
package com.prirara.retouch.adapter

import com.prirara.retouch.bean.BaseMaterial
import kotlin.jvm.internal.Ref

private class UnSelectAllFunction1<M : BaseMaterial>(
    private val adapter: MaterialAdapter<M>,
    private val position: Ref.IntRef
) : (List<BaseMaterial>) -> Int {
    override fun invoke(it: List<BaseMaterial>): Int {
        adapter.data[position.element].isSelected = false
        return position.element
    }
}
