package com.sysalor.editor.fragment.remove

import androidx.lifecycle.lifecycleScope
import com.sysalor.router.service.remote.wrap.RemoteConfigServiceWrap
import kotlinx.coroutines.launch

suspend fun MelnoTroFragment2.initView1() {
    // Defaults to true when remote config gives no value.
    vipSwitch = RemoteConfigServiceWrap.getBoolean("ai_remove_vip_switch", true)
    initClickView()
    // The editor view is set up once the container has been laid out
    binding?.flContainer?.post {
        // Runs in the fragment's lifecycle scope, so it is cancelled with it.
        lifecycleScope.launch {
            initEditorView()
        }
    }
    // These run before the posted editor setup above.
    initSeekBar()
    initMotionLayout()
    initRemoveGuide()
}
