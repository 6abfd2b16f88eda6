package com.sysalor.editor.fragment.dynamicface

internal suspend fun DynamicFaceFragment.initViewSequence() {
    // Clears view-model state first so earlier results cannot carry into the new setup.
    dynamicViewModel.clear()
    initLoading()
    initMaterial()
    initDynamicView()
}
