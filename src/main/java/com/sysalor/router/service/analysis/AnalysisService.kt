/*
 * A single suspending call that takes a type string and returns nothing.
 */
package com.sysalor.router.service.analysis

interface AnalysisService {

    suspend fun uploadAnalysis(type: String)
}
