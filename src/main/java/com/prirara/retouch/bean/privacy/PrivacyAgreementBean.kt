/*
 * Holds agreement and privacy version and date strings as one serializable record.
 */
package com.prirara.retouch.bean.privacy

import java.io.Serializable

data class PrivacyAgreementBean(
    var agreementVersion: String,
    var privacyDate: String,
    var agreementDate: String,
    var privacyVersion: String
) : Serializable
