/*
 * Returns the receiving fragment itself, with no wrapping or copy.
 */
package com.sysalor.editor.fragment.remove

import androidx.fragment.app.Fragment

fun Fragment.fragmentOwner() = this
