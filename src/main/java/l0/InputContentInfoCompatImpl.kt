package l0

import android.content.ClipDescription
import android.net.Uri

/**
 * Content committed from a keyboard: its content uri, description, link uri and the platform
 * object; [c] asks for read permission on the content. It has the members of androidx.core's
 * InputContentInfoCompat.InputContentInfoCompatImpl, which is not public.
 */
interface InputContentInfoCompatImpl {
    fun getContentUri(): Uri?

    fun c()

    fun getLinkUri(): Uri?

    fun getInputContentInfo(): Any?

    fun getDescription(): ClipDescription?
}
