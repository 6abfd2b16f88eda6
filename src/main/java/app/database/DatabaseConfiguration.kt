package app.database

import android.content.Context
import androidx.room.y_2

/**
 * Options are fixed at construction; name may be null.
 */
class DatabaseConfiguration constructor(
    val context: Context,
    val name: String?,
    val callback: y_2,
    val allowMainThreadQueries: Boolean,
    val multiInstanceInvalidation: Boolean
) {
}
