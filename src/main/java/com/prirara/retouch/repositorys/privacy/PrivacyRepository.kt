/*
 * Joins the agreement and privacy versions from the remote "PrivacyAgreementSwitch" config bean
 * into one version string, and returns "0000" when no such bean is stored.
 */
package com.prirara.retouch.repositorys.privacy

import com.prirara.retouch.bean.privacy.PrivacyAgreementBean
import com.prirara.retouch.repositorys.remote.AppRemoteConfigs

class PrivacyRepository {
    suspend fun getPrivacyInfo(): String {
        val bean = AppRemoteConfigs.instance.getBean("PrivacyAgreementSwitch", PrivacyAgreementBean::class.java)
        val agreementVersion = bean?.agreementVersion
        val privacyVersion = bean?.privacyVersion
        // Without a remote config the version falls back to "0000"
        return if (bean != null) agreementVersion + privacyVersion else "0000"
    }
}
