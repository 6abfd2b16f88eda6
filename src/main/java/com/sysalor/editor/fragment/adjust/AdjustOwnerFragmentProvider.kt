/*
 * Wraps one fixed fragment as a function that returns it on every call.
 */
package com.sysalor.editor.fragment.adjust

import androidx.fragment.app.Fragment

internal class AdjustOwnerFragmentProvider(private val owner: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment = owner
}
