/*
 * Callback taking a Boolean that ignores it and does nothing.
 */
package com.prirara.retouch.ui.fragment.home

object InitProjectDraftAdapter2Callback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
