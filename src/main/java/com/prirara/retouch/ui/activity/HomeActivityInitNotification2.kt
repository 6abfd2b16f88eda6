package com.prirara.retouch.ui.activity

// Empty callback used by initNotification
internal val secondNotificationCallback: () -> Unit = {}
