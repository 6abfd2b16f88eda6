package com.sysalor.editor.bean.user

import java.io.Serializable

/**
 * The envelope of the app server's replies: a result code (0 for success) and its message.
 */
open class BaseBean : Serializable {
    var code: Int = -1
    var msg: String? = null

    val isSuccess: Boolean
        get() = code == 0
}
