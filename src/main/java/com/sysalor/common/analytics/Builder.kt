/*
 * Collects an event name, a label and string parameters through chained setters. apply then passes
 * all three to the AnalysisManager backend and does nothing if none is set. Event and label stay
 * empty strings unless set.
 */
package com.sysalor.common.analytics

import android.content.Context

class Builder {
    private var event: String = ""
    private var label: String = ""
    val params = hashMapOf<String, String>()

    init {
        params.clear()
    }

    /**
     * Parts are joined with "_", so ("a", "b") gives "a_b". Called with one String, the non-vararg
     * overload below is chosen instead.
     */
    fun setEvent(vararg event: String): Builder {
        val stringBuilder = StringBuilder()
        for (i in event.indices) {
            if (i != event.size - 1) {
                stringBuilder.append(event[i])
                stringBuilder.append("_")
            } else {
                stringBuilder.append(event[i])
            }
        }
        this.event = stringBuilder.toString()
        return this
    }

    fun setEvent(event: String): Builder {
        this.event = event
        return this
    }

    fun setLabel(label: String): Builder {
        this.label = label
        return this
    }

    fun addParams(key: String, value: String): Builder {
        // A repeated key overwrites its earlier value.
        params[key] = value
        return this
    }

    fun apply(context: Context) {
        AnalysisManager.analyst?.analysis(context, event, label, params)
    }
}
