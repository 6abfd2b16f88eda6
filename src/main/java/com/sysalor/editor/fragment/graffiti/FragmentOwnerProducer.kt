/*
 * Returns the same wrapped fragment on each call, serving as an owner provider.
 */
package com.sysalor.editor.fragment.graffiti

import androidx.fragment.app.Fragment

// owner generatr
class FragmentOwnerProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
