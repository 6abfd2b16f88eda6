/*
 * Wraps a single remote-config boolean lookup in a suspend function for coroutine callers.
 */
package com.sysalor.editor.fragment.dynamicface

import com.sysalor.router.service.remote.wrap.RemoteConfigServiceWrap

/**
 * 读取远程配置 `facedriven_enhance` 的布尔值，默认 false。
 */
suspend fun isFaceDrivenEnhanceEnabled(): Boolean {
    return RemoteConfigServiceWrap.getBoolean("facedriven_enhance", false)
}
