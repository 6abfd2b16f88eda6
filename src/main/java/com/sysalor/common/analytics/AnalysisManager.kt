/*
 * Stores the analytics backend that the helpers forward events to; null until init.
 */
package com.sysalor.common.analytics

object AnalysisManager {
    internal var analyst: IAnalysis? = null

    fun init(analysis: IAnalysis) {
        analyst = analysis
    }
}
