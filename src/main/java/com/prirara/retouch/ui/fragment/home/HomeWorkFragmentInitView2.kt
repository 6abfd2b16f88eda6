/*
 * Registers a callback that starts the invite-friend launcher with an empty input.
 */
package com.prirara.retouch.ui.fragment.home

suspend fun HomeWorkFragment.initView2() {
    draftViewModel.showInviteFriend {
        inviteFriendLauncher.launch("")
    }
}
