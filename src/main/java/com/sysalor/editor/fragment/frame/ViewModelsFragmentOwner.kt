/*
 * Producer that always returns the fragment it was built with.
 */
package com.sysalor.editor.fragment.frame

import androidx.fragment.app.Fragment

internal class ViewModelsFragmentOwner(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
