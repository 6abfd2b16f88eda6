package com.sysalor.material.util.download

/**
 * How a material download is done: whether downloaded materials start a free-use period, and the
 * prefix of its analytics events.
 */
class Config {
    var isGiveFreeUseDate: Boolean = true
    var analPrefix: String = ""
}
