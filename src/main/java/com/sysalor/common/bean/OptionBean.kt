/*
 * A serializable unit count with payment option text; count defaults to -1.
 */
package com.sysalor.common.bean

import java.io.Serializable

data class OptionBean(
    var count: Int = -1,
    var payment_options: String = ""
) : Serializable
