/*
 * Wraps the receiver fragment in a lambda that returns that same fragment on every call.
 */
package com.sysalor.editor.fragment.dynamicface

import androidx.fragment.app.Fragment

fun Fragment.fragmentOwnerProducer(): () -> Fragment = { this }
