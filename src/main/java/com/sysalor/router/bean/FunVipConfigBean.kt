/*
 * Holds one FunBean per feature key; every entry starts from a default FunBean, except dynamicFace
 * and radicalContrast, which start with payment_method set to 4.
 */
package com.sysalor.router.bean

import androidx.annotation.Keep

@Keep
data class FunVipConfigBean(
    var hsl: FunBean = FunBean(),
    var pingjie: FunBean = FunBean(),
    var ptu: FunBean = FunBean(),
    var removeobject: FunBean = FunBean(),
    var zimu: FunBean = FunBean(),
    var meifa: FunBean = FunBean(),
    var meixing: FunBean = FunBean(),
    var cartoon: FunBean = FunBean(),
    var dynamicFace: FunBean = FunBean(payment_method = 4),
    var radicalContrast: FunBean = FunBean(payment_method = 4),
)
