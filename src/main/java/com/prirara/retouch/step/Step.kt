/*
 * Holds one serializable step, a page id with its Params, and compares both fields.
 */
package com.prirara.retouch.step

import com.brarazo.gles.params.Params
import java.io.Serializable

data class Step(var pageId: Int = 10, var params: Params) : Serializable {
    fun compare(step: Step): Boolean {
        return pageId == step.pageId && params == step.params
    }
}
