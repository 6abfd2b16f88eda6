package com.prirara.retouch.ui.dialog.ad.rewardedad

import app.ui.LayoutBinding

/*
 * The rewarded-ad dialogs' bindings (LayoutBinding kinds 6 and 7) by role: the action (get-VIP
 * include or retry button) in extra, the close button in second; kind 6 keeps the watch row in
 * first and the two description texts in third and fourth.
 */
internal val LayoutBinding.actionView: Any? get() = extra
internal val LayoutBinding.closeView: Any? get() = second
internal val LayoutBinding.secondaryActionView: Any? get() = first
internal val LayoutBinding.primaryTextView: Any? get() = third
internal val LayoutBinding.secondaryTextView: Any? get() = fourth
