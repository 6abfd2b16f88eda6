package com.prirara.retouch.ui.activity

// Empty callback used by onCreate
internal val onCreateBooleanCallback: (Boolean) -> Unit = {}
