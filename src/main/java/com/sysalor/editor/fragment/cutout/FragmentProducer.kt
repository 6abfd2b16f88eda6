/*
 * Returns the fragment instance it was built with on every call.
 */
package com.sysalor.editor.fragment.cutout

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
