/*
 * Always returns the fragment it was built with, as a function.
 */
package com.sysalor.editor.fragment.atmosphere

import androidx.fragment.app.Fragment

class ThisFragmentProvider(private val thisViewModels: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
