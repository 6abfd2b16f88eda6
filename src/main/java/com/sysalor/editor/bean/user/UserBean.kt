package com.sysalor.editor.bean.user

/**
 * The reply to creating a user: the id the server assigned.
 */
class UserBean : BaseBean() {
    var data: String? = null
}
