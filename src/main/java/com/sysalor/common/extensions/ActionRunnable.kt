/*
 * Runnable that, for type 0, sets a View's visibility, with visible true meaning GONE; any other
 * type passes the flag to an ExoPlayer audio dispatcher's skipSilenceEnabledChanged.
 */
package com.sysalor.common.extensions

import android.view.View

import com.google.android.exoplayer2.audio.AudioRendererEventListener

class ActionRunnable<TARGET: Any>(private val type:Int, private val target: TARGET, private val visible:Boolean):
    Runnable {
    override fun run() {
        when(type){
            0->
                (target as View).visibility = if (visible) View.GONE else  View.VISIBLE
            else->
                (target as AudioRendererEventListener.EventDispatcher).skipSilenceEnabledChanged(visible)
        }

    }
}
