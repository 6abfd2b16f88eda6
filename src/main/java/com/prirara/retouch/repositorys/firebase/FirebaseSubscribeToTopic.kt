/*
 * Keeps the device subscribed to two Firebase Messaging topics, one named by the language code
 * from getLanguage and one by the code from getVersionCode, and leaves the previously stored
 * topics when they differ. It writes a stored value only when none existed; after a change,
 * registerFirebaseToken saves the new values under the same keys. Unsubscribing relies on those
 * keys still holding the old values, so this must run before registerFirebaseToken overwrites
 * them.
 */
package com.prirara.retouch.repositorys.firebase

import app.util.AppHelpers
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.SPUtil
import com.google.firebase.messaging.FirebaseMessaging
import logging.LogPrintUtil

suspend fun FirebaseMessageRepository.firebaseSubscribeToTopic(){
    val topicLanguageCode = getLanguage()
    val versionCode = getVersionCode(AppUtil.getAppVersionName(AppHelpers.getApp())).toString()
    // 记录上次订阅过的语言和版本号
    val lastTopicVersionName = SPUtil.getSP(SP_LAST_TOPIC_VERSION_NAME, "0") ?: "0"
    val lastTopicLanguageCode = SPUtil.getSP(SP_LAST_TOPIC_LANGUAGE_CODE, "") ?: ""
    LogPrintUtil.setTag("firebase").e("语言：$topicLanguageCode")
    LogPrintUtil.setTag("firebase").e("版本号：$versionCode")
    // An empty stored language means no earlier language topic was recorded, so there is nothing
    // to leave.
    if (lastTopicLanguageCode.isEmpty()) {
        SPUtil.setSP(SP_LAST_TOPIC_LANGUAGE_CODE, topicLanguageCode)
    } else {
        if (lastTopicLanguageCode != topicLanguageCode) {
            LogPrintUtil.setTag("firebase").e("语言更改，解除" + lastTopicLanguageCode + " 语言的订阅")
            FirebaseMessaging.getInstance().unsubscribeFromTopic(lastTopicLanguageCode)
        }
    }
    if (lastTopicVersionName == "0") {
        //上一次还没保存过版本号
        SPUtil.setSP(SP_LAST_TOPIC_VERSION_NAME, versionCode)
    } else {
        if (lastTopicVersionName != versionCode) {
            //如果版本号不一样，需要解除现有版本订阅
            LogPrintUtil.setTag("firebase").e("版本更新，解除" + lastTopicVersionName + " 版本的订阅")
            FirebaseMessaging.getInstance().unsubscribeFromTopic(lastTopicVersionName)
        }
    }
    // Both subscriptions are requested on every call, even when the topics have not changed.
    FirebaseMessaging.getInstance().subscribeToTopic(topicLanguageCode)
    FirebaseMessaging.getInstance().subscribeToTopic(versionCode)
    LogPrintUtil.setTag("firebase").e("增加订阅主题:$topicLanguageCode, $versionCode")
}
