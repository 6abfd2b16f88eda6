/*
 * Adapts a lambda to a MessageQueue idle handler that runs it once, since returning false removes
 * the handler from the queue.
 */
package com.sysalor.common.extensions

import android.os.MessageQueue

class RunnableIdleHandler(private val runnable: () -> Unit) :
    MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        runnable()
        return false
    }

}
