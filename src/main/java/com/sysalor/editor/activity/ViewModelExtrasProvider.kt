package com.sysalor.editor.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** Uses the producer's extras if it yields any, else the activity's default ones. */
fun ComponentActivity.viewModelCreationExtras(extrasProducer: (() -> CreationExtras)?): CreationExtras {
    // When a producer is given, its result always wins; the defaults are used only without one.
    return extrasProducer?.invoke()
        ?: defaultViewModelCreationExtras
}
