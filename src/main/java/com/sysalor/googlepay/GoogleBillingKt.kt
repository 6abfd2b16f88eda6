/*
 * Top-level log function called by the client callbacks; Java sees it as GoogleBillingKt.log.
 */
@file:JvmName("GoogleBillingKt")

package com.sysalor.googlepay

/**
 * 日志输出已关闭，仅读取调试开关
 */
fun log(tag: String, message: String) {
    GoogleBilling.debug
}
