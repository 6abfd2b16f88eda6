package l0

import android.content.ClipDescription
import android.net.Uri

/**
 * Content committed from a keyboard: its content uri [a], description, link uri [d] and the
 * platform object [f]; [c] asks for read permission on the content.
 */
interface g {
    fun a(): Uri?

    fun c()

    fun d(): Uri?

    fun f(): Any?

    fun getDescription(): ClipDescription?
}
