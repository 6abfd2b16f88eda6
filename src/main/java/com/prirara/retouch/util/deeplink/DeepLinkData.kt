package com.prirara.retouch.util.deeplink

/**
 * The verified deep link the server returns for a copied link: the same fields a link's query
 * carries (deepAct, type, h5Url).
 */
data class DeepLinkData(
    var deepAct: String? = null,
    var type: String? = null,
    var h5Url: String? = null,
)
