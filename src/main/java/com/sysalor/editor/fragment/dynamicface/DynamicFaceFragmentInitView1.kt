package com.sysalor.editor.fragment.dynamicface

internal suspend fun DynamicFaceFragment.initViewSequence() {
    // Clears the view model's working files first so earlier results cannot carry into the new setup.
    dynamicViewModel.clearFiles()
    initLoading()
    initMaterial()
    initDynamicView()
}
