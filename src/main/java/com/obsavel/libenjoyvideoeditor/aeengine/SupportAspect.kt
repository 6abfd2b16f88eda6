/*
 * Pairs an aspect string with a path in a Java-serializable data class.
 */
package com.obsavel.libenjoyvideoeditor.aeengine

import java.io.Serializable

data class SupportAspect(

    val aspect: String,
    val path: String

) : Serializable
