package com.obsavel.libenjoyvideoeditor.aeengine

import java.io.Serializable

/**
 * One effect of a template: its configuration file, relative to the template's aspect folder
 * (starting with a separator).
 */
open class EffectConfig(
    var configPath: String = ""
) : Serializable
