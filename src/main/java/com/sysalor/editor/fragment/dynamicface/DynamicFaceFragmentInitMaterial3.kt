/*
 * Reads the remote-config flag "animate_music_switch" through the wrapper, passing true as the
 * default value.
 */
package com.sysalor.editor.fragment.dynamicface

import com.sysalor.router.service.remote.wrap.RemoteConfigServiceWrap

internal suspend fun DynamicFaceFragment.animateMusicSwitchEnabled(): Boolean {
    return RemoteConfigServiceWrap.getBoolean("animate_music_switch", true)
}
