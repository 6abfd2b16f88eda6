/*
 * Pairs an order ID with an AnimateBean template; toString prints only the template, so order_id
 * never appears in that output.
 */
package com.sysalor.router.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class OrderBean(
    var order_id: String = "",
    var Template: AnimateBean = AnimateBean(),
) :Serializable{
    override fun toString(): String {
        return Template.toString()
    }
}
