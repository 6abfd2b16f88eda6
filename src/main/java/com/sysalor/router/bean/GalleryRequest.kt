/*
 * Carries gallery selection settings as a Serializable value; extraData is transient, so Java
 * serialization drops it and a deserialized copy holds null there.
 */
package com.sysalor.router.bean

import android.content.Intent
import androidx.annotation.Keep
import com.sysalor.common.bean.GalleryImage
import java.io.Serializable

@Keep
data class GalleryRequest(
    var min: Int = 1,
    var max: Int = 1,
    var clickPos: Int = 0,
    @Transient var extraData: Intent? = null,
    var simpleImage: MutableList<GalleryImage> = mutableListOf()
): Serializable
