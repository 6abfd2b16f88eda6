/*
 * Adds one to today's showSplashLanguage counter and saves the record; without a record for today,
 * nothing happens.
 */
package com.prirara.retouch.repositorys

internal suspend fun AppDataInfoManager.addShowSplashLanguageData() {
    val todayData = getTodayData()

    if (todayData != null) {
        todayData.showSplashLanguage += 1
        insertAppData(todayData)
    }
}
