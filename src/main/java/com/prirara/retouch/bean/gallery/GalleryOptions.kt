/*
 * Serializable gallery settings whose only flag, off by default, controls whether the enter-detail
 * icon shows.
 */
package com.prirara.retouch.bean.gallery

import java.io.Serializable

data class GalleryOptions(var showEnterDetailIcon: Boolean = false): Serializable
